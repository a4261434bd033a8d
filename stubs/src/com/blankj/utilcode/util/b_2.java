package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Stand-in for the obfuscated utilcode app-info helper: the app's label and version code. */
public final class b_2 {
    public static String b() {
        return a_2.g().getApplicationInfo().loadLabel(a_2.g().getPackageManager()).toString();
    }

    public static int e() {
        try {
            PackageInfo info = a_2.g().getPackageManager().getPackageInfo(a_2.g().getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
