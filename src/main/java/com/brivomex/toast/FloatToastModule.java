/*
 * Gives JavaScript a show(msg) method that displays a short system toast on the application
 * context. If making or showing that toast throws, it falls back to the custom FloatToast drawn
 * over the current activity's decor view.
 */
package com.brivomex.toast;

import android.widget.Toast;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.brivomex.utils.FloatToast;

public class FloatToastModule extends ReactContextBaseJavaModule{

    private Callback resultCallback = null;

    /**
     * 构造函数
     * @param reactContext
     */
    public FloatToastModule(ReactApplicationContext reactContext){super(reactContext);}

    /**
     * 重写getName
     * @return 返回的字符串用于在js中区分不同的module
     */
    @Override
    public String getName(){
        // JavaScript reaches this module under this name.
        return "FloatToastModule";
    }

    /**
     * 可被JS调用的方法
     * 使用 @ReactMethod 来使得该方法能够被js调用
     * @param msg
     */
    @ReactMethod
    public void show(String msg){
        try {
            // The application context is used, so the toast does not depend on any activity being
            // current.
            Toast.makeText(getReactApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            // JavaScript never sees a failure from this method. On any exception the message is
            // still shown through FloatToast, and the stack trace is only printed.
            FloatToast toast = new FloatToast();
            toast.show(getCurrentActivity(), msg,getCurrentActivity().getWindow().getDecorView());
            e.printStackTrace();
        }
    }

}
