/*
 * Forwards SDK callback events to the Cocos2d-x JavaScript side. `report` builds a script by
 * placing the event name and data between decoded text fragments, then evaluates it on the GL
 * thread. Nothing is sent unless `SdkLifecycle` reports started and its activity is a
 * `Cocos2dxActivity`.
 */
package app.cocos;

import android.util.Log;

import com.appsflyer.plugin.JsonCallback;
import com.appsflyer.plugin.SdkLifecycle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import strings.StringDecoder;

public class CocosBridge extends JsonCallback {


	private final String tagName = StringDecoder.decode(new byte[]{}, "");

	@Override
	protected void report(final String event, String data) {

		// Before the lifecycle has started, the event is logged as an error and discarded, not
		// queued.
		if (!SdkLifecycle.getInstance().started) {
			Log.e(StringDecoder.decode(new byte[]{}, ""),
					StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		final String script = StringDecoder.decode(new byte[]{}, "")
				+ event + StringDecoder.decode(new byte[]{}, "")
				+ data + StringDecoder.decode(new byte[]{}, "");

		// For any other activity type the event is silently dropped.
		if (SdkLifecycle.getInstance().activity instanceof Cocos2dxActivity){
			((Cocos2dxActivity) SdkLifecycle.getInstance().activity).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(script);
				}
			});
		}
	}
}
