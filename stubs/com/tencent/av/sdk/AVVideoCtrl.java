// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer:
// the camera control, which exists once the SDK is initialised.
package com.tencent.av.sdk;

public class AVVideoCtrl {
    public interface LocalVideoPreProcessCallback {
    }

    private LocalVideoPreProcessCallback localVideoPreProcessCallback;

    public boolean setLocalVideoPreProcessCallback(LocalVideoPreProcessCallback callback) {
        localVideoPreProcessCallback = callback;
        return true;
    }
}
