// Stand-in for Tencent's live and IM SDK (see README): a live video server, camera and renderer:
// a part of the video view that the renderer draws and that hears touches.
package com.tencent.av.opengl.ui;

import android.view.MotionEvent;

public class GLView {
    public interface OnTouchListener {
        boolean onTouch(GLView glView, MotionEvent motionEvent);
    }

    private OnTouchListener onTouchListener;

    public void setOnTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return onTouchListener != null && onTouchListener.onTouch(this, event);
    }
}
