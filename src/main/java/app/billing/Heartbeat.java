/*
 * Keeps a server clock and a repeating heartbeat. init seeds the clock from the device, then posts
 * a task on the main looper that sends a heartbeat message every 6000 ms and reschedules itself.
 * Time packets from the event bus replace the clock with the server's value in seconds, stored as
 * milliseconds for the expiry checks in BillingManager and SubscriptionItem.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import billing.store.TimeResponse;

import com.appsflyer.GameSdk;
import com.appsflyer.socket.WebSocketClient;

import app.events.EventBus;
import app.events.EventListener;
import app.events.EventType;

import messages.HeartbeatMessage;

import protocol.ObjectPacket;

import strings.StringDecoder;

public class Heartbeat implements EventListener {
    private static Heartbeat instance = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static final long HEARTBEAT_INTERVAL_MS = 6000L;

    private long serverTimeMs;

    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            WebSocketClient.getInstance().sendObject(new HeartbeatMessage());
            // Reposting from inside run keeps the cycle going, and each call to init starts
            // another such chain.
            mHandler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL_MS);
        }
    };

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.PACKET_RECEIVED);

        setServerTime((int) (System.currentTimeMillis() / 1000L)); // local time until the server reports its time
        mHandler.postDelayed(heartbeatTask, HEARTBEAT_INTERVAL_MS);
    }

    public static Heartbeat getInstance() {
        if (instance == null) {
            instance = new Heartbeat();
        }
        return instance;
    }

    public void setServerTime(int seconds) {
        // Multiplying by a long avoids int overflow: 3,000,000 seconds becomes 3,000,000,000 ms,
        // which is beyond the int range.
        serverTimeMs = seconds * 1000L;
    }

    public long getServerTime() {
        return serverTimeMs;
    }

    @Override
    public void onEvent(EventType type, Object context) {
        switch (type) {

            case PACKET_RECEIVED: {
                handleEvent((ObjectPacket) context);
                break;
            }
        }
    }

    private void handleEvent(ObjectPacket obj) {
        if (obj.type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            handleTimeResponse(obj.payload);
        }
    }

    private void handleTimeResponse(String payload) {
        TimeResponse res = GameSdk.getGson().fromJson(payload, TimeResponse.class);
        // A non-empty status code means the server sent an error, so the previous time is kept.
        if (!TextUtils.isEmpty(res.statusCode)) {
            return; // error from server
        }

        setServerTime(res.data.time);
    }
}
