/*
 * React Native bridge module that lets JavaScript run spoken-text evaluation with the iFlytek SDK.
 * init creates the SDK's single SpeechEvaluator; every other method fetches it again through
 * SpeechEvaluator.getEvaluator instead of keeping a field, so init must run before setParameter or
 * startEvaluating. startEvaluating attaches a listener that turns each SDK callback into a device
 * event of the same name, and final results are parsed from XML into a Result and sent as a Gson
 * JSON string. The module also listens to the host lifecycle and destroys the evaluator when the
 * host is destroyed.
 */
package com.brivomex.iflytek;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.brivomex.txlive.utils.xmlparser.Result;
import com.brivomex.txlive.utils.xmlparser.XmlResultParser;

public class IflytekModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    public IflytekModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Without this registration onHostDestroy would never fire, and the evaluator would
        // outlive the React host.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.IflytekModule.
        return "IflytekModule";
    }

    @ReactMethod
    public void init(final Promise promise) {
        // 使用SpeechEvaluator 对象，可根据回调消息自定义实现UI
        SpeechEvaluator mIse = SpeechEvaluator.createEvaluator(getCurrentActivity(), new InitListener() {
            @Override
            public void onInit(int code) {
                // The promise settles only when the SDK reports its init code: 0 resolves with 0,
                // and any other code, e.g. 5, rejects with "5" as both code and message.
                if(code == 0){
                    promise.resolve(code);
                }else{
                    promise.reject(String.valueOf(code),String.valueOf(code));
                }
            }
        });
        // These defaults go onto the new evaluator right away: the read_word category, UTF-8 text
        // and complete result level; JavaScript can override any of them through setParameter.
        mIse.setParameter("language", "");
        mIse.setParameter("category", "read_word");
        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("result_level", "complete");
    }

    @ReactMethod
    public void setParameter(String key,String value) {
        // Relies on init having already created the evaluator.
        SpeechEvaluator mIse = SpeechEvaluator.getEvaluator();
        mIse.setParameter(key, value);
    }

    @ReactMethod
    public void startEvaluating(final String text,String textParams) {
        SpeechEvaluator mIse = SpeechEvaluator.getEvaluator();
        Log.v("startEvaluating","text:"+text);
        // Each listener callback below emits a device event named after the callback, so
        // JavaScript subscribes to onVolumeChanged, onBeginOfSpeech, onEndOfSpeech, onResult,
        // onError and onEvent.
        mIse.startEvaluating(text, textParams, new EvaluatorListener(){

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                Log.v("SpeechEvaluator","onVolumeChanged:"+volume);
                // Only the volume level is sent as {value}; the raw audio bytes in data are not
                // forwarded.
                WritableMap params = Arguments.createMap();
                params.putInt("value", volume);
                sendEvent(getReactApplicationContext(), "onVolumeChanged", params);
            }

            @Override
            public void onBeginOfSpeech() {
                Log.v("SpeechEvaluator","onBeginOfSpeech:");
                // Null params send the event with no payload.
                sendEvent(getReactApplicationContext(), "onBeginOfSpeech", null);
            }

            @Override
            public void onEndOfSpeech() {
                Log.v("SpeechEvaluator","onEndOfSpeech:");
                sendEvent(getReactApplicationContext(), "onEndOfSpeech", null);
            }

            @Override
            public void onResult(EvaluatorResult evaluatorResult, boolean isLast) {
                XmlResultParser resultParser = new XmlResultParser();
                // Each result the SDK delivers is parsed, and isLast tells JavaScript whether more
                // will follow, e.g. {json: "...", isLast: true} on the final one.
                Result result = resultParser.parse(evaluatorResult.getResultString());
                Gson gson = new Gson();
                String json = gson.toJson(result);
                WritableMap params = Arguments.createMap();
                params.putString("json", json);
                params.putBoolean("isLast", isLast);
                sendEvent(getReactApplicationContext(), "onResult", params);
            }

            @Override
            public void onError(SpeechError speechError) {
                Log.v("SpeechEvaluator","onError:"+speechError.getErrorDescription());
                // The error is sent as {errorCode, errorMsg}, which lets JavaScript branch on the
                // numeric code.
                WritableMap params = Arguments.createMap();
                params.putInt("errorCode", speechError.getErrorCode());
                params.putString("errorMsg", speechError.getErrorDescription());
                sendEvent(getReactApplicationContext(), "onError", params);
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
                Log.v("SpeechEvaluator","onEvent:");
                // Only the event type and the two int arguments cross the bridge; the Bundle is
                // dropped.
                WritableMap params = Arguments.createMap();
                params.putInt("eventType", eventType);
                params.putInt("arg1", arg1);
                params.putInt("arg2", arg2);
                sendEvent(getReactApplicationContext(), "onEvent", params);
            }
        });
    }

    private void sendEvent(ReactContext ctx, String eventName, @Nullable WritableMap params) {
        // Emits through RCTDeviceEventEmitter, which JavaScript receives with
        // DeviceEventEmitter.addListener using the same event name.
        ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @ReactMethod
    public void stopEvaluating() {
        SpeechEvaluator mIse = SpeechEvaluator.getEvaluator();
        // Calling stop before init, or after destroy has run, does nothing here.
        if(mIse != null) {
            mIse.stopEvaluating();
        }
    }

    @ReactMethod
    public void isEvaluating(Callback callback) {
        SpeechEvaluator mIse = SpeechEvaluator.getEvaluator();
        if(callback != null) {
            // Reports false when no evaluator exists, so JavaScript always gets a boolean.
            callback.invoke(mIse != null && mIse.isEvaluating());
        }
    }

    @ReactMethod
    public void destroy() {
        SpeechEvaluator mIse = SpeechEvaluator.getEvaluator();
        if(mIse != null) {
            mIse.destroy();
        }
    }

    /**
     * Pause and resume leave the evaluator alone; only host destruction releases it.
     */
    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        SpeechEvaluator mIse = SpeechEvaluator.getEvaluator();
        // Returns early if init never created an evaluator.
        if (mIse == null) return;
        mIse.destroy();
    }
}
