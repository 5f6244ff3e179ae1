// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer.
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.av.sdk.AVVideoCtrl;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private AVVideoCtrl avVideoCtrl;

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId, int accountType) {
        avVideoCtrl = new AVVideoCtrl();
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return avVideoCtrl;
    }
}
