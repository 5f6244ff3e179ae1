// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer:
// the room's view, a real View; its touches go to video view 0.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class AVRootView extends View {
    private static final int MAX_VIDEO_VIEWS = 4;
    private final AVVideoView[] videoViews = new AVVideoView[MAX_VIDEO_VIEWS];

    public AVRootView(Context context) {
        super(context);
        for (int i = 0; i < MAX_VIDEO_VIEWS; i++) {
            videoViews[i] = new AVVideoView();
        }
    }

    public AVVideoView getViewByIndex(int index) {
        return videoViews[index];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return videoViews[0].dispatchTouchEvent(event) || super.onTouchEvent(event);
    }
}
