/*
 * Exposes the update download to React Native JavaScript as "UpdateModule". Its download method
 * passes the link directly to DownloadService.start.
 */
package com.brivomex.update;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * The bridge registers this module under the name that getName returns.
 */
public class UpdateModule  extends ReactContextBaseJavaModule {

    public UpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UpdateModule";
    }

    @ReactMethod
    private void download(String link) {
        DownloadService.start(getReactApplicationContext(), link);
    }
}
