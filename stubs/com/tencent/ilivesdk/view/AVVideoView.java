// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer:
// one member's video in the room view.
package com.tencent.ilivesdk.view;

import com.tencent.av.opengl.ui.GLView;

public class AVVideoView extends GLView {
    public enum ILiveRenderMode {
        SCALE_TO_FIT
    }

    private ILiveRenderMode diffDirectionRenderMode;
    private ILiveRenderMode sameDirectionRenderMode;
    private boolean rotate = true;

    public void setDiffDirectionRenderMode(ILiveRenderMode mode) {
        diffDirectionRenderMode = mode;
    }

    public void setSameDirectionRenderMode(ILiveRenderMode mode) {
        sameDirectionRenderMode = mode;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }
}
