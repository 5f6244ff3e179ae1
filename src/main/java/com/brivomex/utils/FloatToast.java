package com.brivomex.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A toast drawn in a PopupWindow over the given view. It is posted to the view's UI thread, so
 * show works from any thread, and it goes away by itself after a short time.
 */
public class FloatToast {
    private static final long DURATION_MS = 2000;

    public void show(final Context context, final String text, final View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(0xCC333333);
                textView.setPadding(32, 16, 32, 16);
                final PopupWindow popupWindow = new PopupWindow(textView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                }, DURATION_MS);
            }
        });
    }
}
