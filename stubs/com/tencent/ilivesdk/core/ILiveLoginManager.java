// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer:
// login succeeds for any non-empty identifier and signature.
package com.tencent.ilivesdk.core;

import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {
    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();
    private TILVBStatusListener userStatusListener;
    private String myUserId;

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
        userStatusListener = listener;
    }

    /**
     * The callback runs on the caller's thread before this method returns, while the real SDK
     * reports the login outcome later, after its server answers.
     */
    public void tlsLogin(String identifier, String userSig, ILiveCallBack<String> callBack) {
        if (login(identifier, userSig, callBack)) {
            callBack.onSuccess(userSig);
        }
    }

    public void iLiveLogin(String identifier, String userSig, ILiveCallBack<Integer> callBack) {
        if (login(identifier, userSig, callBack)) {
            callBack.onSuccess(0);
        }
    }

    private boolean login(String identifier, String userSig, ILiveCallBack<?> callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            callBack.onError(ILiveRoomManager.MODULE, ILiveRoomManager.ERR_INVALID_PARAM, "identifier and signature are required");
            return false;
        }
        myUserId = identifier;
        return true;
    }

    public String getMyUserId() {
        return myUserId;
    }
}
