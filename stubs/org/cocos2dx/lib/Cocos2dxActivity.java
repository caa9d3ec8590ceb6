/* Cocos host stand-in (the engine is not rebuilt): the game's activity; its GL thread is the
 * calling thread. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
