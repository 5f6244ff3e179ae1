// Stand-in for React Native (see README): the activity that hosts React Native and hands its
// resume, pause and destroy to the ReactInstanceManager.
package com.facebook.react;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {
    private ReactInstanceManager reactInstanceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactInstanceManager = ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactInstanceManager.onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        reactInstanceManager.onHostPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reactInstanceManager.onHostDestroy();
    }
}
