// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer:
// a custom command needs a room; one sent C2C to the logged-in user comes back through the
// message listener, as the server would deliver it.
package com.tencent.livesdk;

import android.util.Log;

import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

public class ILVLiveManager {
    private static final ILVLiveManager INSTANCE = new ILVLiveManager();
    private ILVLiveConfig config;

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public int init(ILVLiveConfig config) {
        this.config = config;
        return 0;
    }

    public void setAvVideoView(AVRootView view) {
        ILiveRoomManager.getInstance().initAvRootView(view);
    }

    public int createRoom(int roomId, ILVLiveRoomOption option, ILiveCallBack callBack) {
        return ILiveRoomManager.getInstance().createRoom(roomId, option, callBack);
    }

    public int sendCustomCmd(ILVCustomCmd cmd, ILiveCallBack callBack) {
        if (ILiveRoomManager.getInstance().getRoomId() == 0) {
            return ILiveRoomManager.ERR_NOT_IN_ROOM;
        }
        String myUserId = ILiveLoginManager.getInstance().getMyUserId();
        if (cmd.type == ILVText.ILVTextType.eC2CMsg && myUserId != null && myUserId.equals(cmd.destId)
                && config != null && config.liveMsgListener != null) {
            config.liveMsgListener.onNewCustomMsg(cmd, myUserId, new TIMUserProfile());
        }
        callBack.onSuccess(cmd);
        return 0;
    }

    public void onResume() {
        Log.i("ILVLiveManager", "onResume");
    }

    public void onPause() {
        Log.i("ILVLiveManager", "onPause");
    }

    public void onDestory() {
        Log.i("ILVLiveManager", "onDestory");
        ILiveRoomManager.getInstance().quitRoom(null);
    }
}
