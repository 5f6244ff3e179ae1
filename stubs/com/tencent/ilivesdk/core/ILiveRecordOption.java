// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer.
package com.tencent.ilivesdk.core;

public class ILiveRecordOption {
    String fileName;

    public ILiveRecordOption fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }
}
