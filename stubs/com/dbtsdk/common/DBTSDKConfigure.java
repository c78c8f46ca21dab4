// Stand-in for the ad and exit SDK's entry point: the real SDK is not available here.
package com.dbtsdk.common;

import android.app.Activity;

import com.dbtsdk.common.managers.DBTPayManager;

public class DBTSDKConfigure {

    public static void initMainAct(Activity activity) {
    }

    /** Hands the exit back to the app's own dialog. */
    public static void exit(Activity activity, DBTPayManager.ExitDelegate delegate) {
        delegate.showExit();
    }
}
