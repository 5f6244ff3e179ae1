// Stand-in for React Native (see README): makes the native views that JS names.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }
}
