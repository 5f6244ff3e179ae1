// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
