package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.app.Application;

/** Stand-in for the obfuscated utilcode helper that hands out the running Application. */
public final class a_2 {
    public static Application g() {
        return ActivityThread.currentApplication();
    }
}
