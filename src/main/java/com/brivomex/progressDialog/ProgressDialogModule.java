/*
 * Lets JavaScript show and hide a single spinner dialog. The dialog is created lazily on the
 * current activity at the first show, then dropped on dismiss, so the next show builds a fresh one
 * on whatever activity is current then.
 */
package com.brivomex.progressDialog;

import android.app.ProgressDialog;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ProgressDialogModule extends ReactContextBaseJavaModule{
    private ProgressDialog progressDialog;

    public ProgressDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ProgressDialogModule";
    }

    @ReactMethod
    public void show(){
        // Repeated show calls reuse the existing dialog rather than stacking new ones.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(getCurrentActivity());
        }
        progressDialog.show();
    }

    @ReactMethod
    public void dismiss(){
        // Calling dismiss with nothing shown is a no-op.
        if(progressDialog != null){
            progressDialog.dismiss();
            // Clearing the field is what makes the next show create a new dialog.
            progressDialog = null;
        }
    }

}
