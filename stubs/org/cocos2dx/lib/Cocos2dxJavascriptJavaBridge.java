/* Cocos host stand-in (the engine is not rebuilt): keeps and prints the scripts the game would run. */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    public static void evalString(String script) {
        scripts.add(script);
        System.out.println("[Cocos] " + script);
    }
}
