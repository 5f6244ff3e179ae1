// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer:
// a custom command sent to one user or to the room.
package com.tencent.livesdk;

public class ILVCustomCmd {
    private int cmd;
    private String param;
    ILVText.ILVTextType type;
    String destId;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }
}
