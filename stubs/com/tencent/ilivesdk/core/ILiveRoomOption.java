// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer:
// the options of entering a room. Only the camera and the microphone are acted on here; the
// others are for the live server and are taken without being kept.
package com.tencent.ilivesdk.core;

public class ILiveRoomOption<T extends ILiveRoomOption<T>> {
    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }

    int cameraId;
    boolean autoMic = true;

    public ILiveRoomOption(String hostId) {
    }

    public T cameraId(int cameraId) {
        this.cameraId = cameraId;
        return self();
    }

    public T autoMic(boolean autoMic) {
        this.autoMic = autoMic;
        return self();
    }

    public T autoCamera(boolean autoCamera) {
        return self();
    }

    public T controlRole(String controlRole) {
        return self();
    }

    public T videoMode(int videoMode) {
        return self();
    }

    public T authBits(long authBits) {
        return self();
    }

    public T videoRecvMode(int videoRecvMode) {
        return self();
    }

    public T degreeFix(boolean degreeFix) {
        return self();
    }

    public T autoFocus(boolean autoFocus) {
        return self();
    }

    public T roomDisconnectListener(onRoomDisconnectListener listener) {
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
