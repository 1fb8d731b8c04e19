// Stand-in (com.snap.adkit.internal is not served): user agent helper.
package com.snap.adkit.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Ta {
    /** The user agent built from the name, the app's version name and the Android release. */
    public static String a(Context context, String name) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return name + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
