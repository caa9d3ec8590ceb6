package app.cocos;

import android.util.Log;

import com.appsflyer.plugin.d_2;
import com.appsflyer.plugin.e_2;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import strings.StringDecoder;

public class CocosBridge extends e_2 {


	private final String tagName = StringDecoder.decode(new byte[]{}, "");

	@Override
	protected void b(final String event, String data) {

		if (!d_2.aB().gF) {
			Log.e(StringDecoder.decode(new byte[]{}, ""),
					StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		final String script = ""
				+ StringDecoder.decode(new byte[]{}, "")
				+ event + StringDecoder.decode(new byte[]{}, "")
				+ data + StringDecoder.decode(new byte[]{}, "");

		if (d_2.aB().gC instanceof Cocos2dxActivity){
			((Cocos2dxActivity) d_2.aB().gC).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(script);
				}
			});
		}
	}
}
