// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer.
package com.tencent.livesdk;

public class ILVText {
    public enum ILVTextType {
        eC2CMsg, eGroupMsg
    }
}
