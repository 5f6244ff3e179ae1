// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer
// can't be had here; this one is kept inside the process.
package com.tencent;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private boolean beaconReport = true;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void disableBeaconReport() {
        beaconReport = false;
    }
}
