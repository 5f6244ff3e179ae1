/*
 * Registers the React Native view "TXLiveView". Each instance is a new AVRootView, which is handed
 * to ILVLiveManager as its video view as soon as it is created.
 */
package com.brivomex.txlive;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.livesdk.ILVLiveManager;

public class TXLiveView extends SimpleViewManager<AVRootView>{
    @Override
    public String getName() {
        return "TXLiveView";
    }

    @Override
    protected AVRootView createViewInstance(ThemedReactContext reactContext) {
        AVRootView avRootView = new AVRootView(reactContext);
        // The live manager renders room video into this view, so the view must be mounted for
        // video to appear.
        ILVLiveManager.getInstance().setAvVideoView(avRootView);
        return avRootView;
    }
}
