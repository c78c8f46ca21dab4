// Stand-in for the SDK's pay manager: only the exit callback type the app implements.
package com.dbtsdk.common.managers;

public class DBTPayManager {

    public interface ExitDelegate {
        void onExit();

        void showExit();
    }
}
