package com.sk.weichat.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's own version name and compares dotted version strings by numeric segments.
 */
public final class VersionUtils {

    public static String getVersionName(Context context) {

        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo
                    (packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package reports "0".
            return "0";
        }

    }

    public static int compareVersion(String version1, String version2) {

        String[] arr1 = version1.split("\\.");
        String[] arr2 = version2.split("\\.");

        int i = 0;

        // Skips equal leading segments. At the first difference, "1.2.10" vs "1.2.9" compares 10
        // with 9 and returns 1. If one is a prefix, the longer wins, so "1.2" vs "1.2.0" gives -1.
        // A non-numeric differing segment throws NumberFormatException.
        while (i < arr1.length && i < arr2.length && arr1[i].equals(arr2[i]))
            i++;

        if (i < arr1.length && i < arr2.length)
            return Integer.signum(Integer.valueOf(arr1[i]).compareTo(
                    Integer.valueOf(arr2[i])));
        else
            return Integer.signum(arr1.length - arr2.length);

    }
}
