// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer:
// it keeps the rooms made in this process, the current room, the camera id (0 front, 1 back),
// the microphone and the recording.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ILiveRoomManager {
    public static final String MODULE = "ILiveSDK";
    public static final int ERR_NOT_IN_ROOM = 1001;
    public static final int ERR_NO_SUCH_ROOM = 1002;
    public static final int ERR_ALREADY_IN_ROOM = 1003;
    public static final int ERR_INVALID_PARAM = 1004;
    public static final int ERR_NOT_RECORDING = 1005;

    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    private final Set<Integer> rooms = new HashSet<>();
    private int roomId;
    private AVRootView roomView;
    private int cameraId;
    private boolean micEnabled;
    private String recordFileName;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    /**
     * Callbacks here fire synchronously before the method returns; the real SDK reports the
     * outcome later, once its server has answered.
     */
    public int createRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        if (this.roomId != 0) {
            callBack.onError(MODULE, ERR_ALREADY_IN_ROOM, "already in room " + this.roomId);
            return 0;
        }
        rooms.add(roomId);
        enter(roomId, option);
        callBack.onSuccess(0);
        return 0;
    }

    /**
     * Only a room made by createRoom in this process can be joined here, while the real SDK looks
     * rooms up on its server and so also finds rooms that other devices made.
     */
    public int joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        if (this.roomId != 0) {
            return ERR_ALREADY_IN_ROOM;
        }
        if (!rooms.contains(roomId)) {
            callBack.onError(MODULE, ERR_NO_SUCH_ROOM, "no room " + roomId);
            return 0;
        }
        enter(roomId, option);
        callBack.onSuccess(0);
        return 0;
    }

    private void enter(int roomId, ILiveRoomOption option) {
        this.roomId = roomId;
        cameraId = option.cameraId;
        micEnabled = option.autoMic;
    }

    public int quitRoom(ILiveCallBack callBack) {
        if (roomId == 0) {
            return ERR_NOT_IN_ROOM;
        }
        roomId = 0;
        recordFileName = null;
        if (callBack != null) {
            callBack.onSuccess(0);
        }
        return 0;
    }

    public int getRoomId() {
        return roomId;
    }

    public void initAvRootView(AVRootView view) {
        roomView = view;
    }

    public AVRootView getRoomView() {
        return roomView;
    }

    public int enableMic(boolean enable) {
        micEnabled = enable;
        return 0;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public int switchCamera(int cameraId) {
        this.cameraId = cameraId;
        return 0;
    }

    public int getCurCameraId() {
        return cameraId;
    }

    public void startRecordVideo(ILiveRecordOption option, ILiveCallBack<Object> callBack) {
        if (roomId == 0) {
            callBack.onError(MODULE, ERR_NOT_IN_ROOM, "not in a room");
            return;
        }
        recordFileName = option.fileName;
        callBack.onSuccess(0);
    }

    public void stopRecordVideo(ILiveCallBack<List<String>> callBack) {
        if (recordFileName == null) {
            callBack.onError(MODULE, ERR_NOT_RECORDING, "not recording");
            return;
        }
        List<String> files = Collections.singletonList(recordFileName);
        recordFileName = null;
        callBack.onSuccess(files);
    }
}
