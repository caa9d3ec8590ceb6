package com.appsflyer;

public class AppState
{
    /** Whether an activity of the game is resumed. */
    public static boolean inForeground = false;
}
