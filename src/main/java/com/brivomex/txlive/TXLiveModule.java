/*
 * Bridges a live audio and video room SDK to JavaScript. It covers SDK setup, login, creating,
 * joining and quitting rooms, custom command messages, mic and camera control, and recording.
 * Promise-based calls reject with the error code as a string and a Gson JSON of ErrorData as the
 * message. The private *Native helpers report through TXLiveCallback, so createRoom can inspect an
 * error and retry. Incoming custom messages, forced logout and touches on the first room view
 * reach JavaScript as device events, and host lifecycle changes are forwarded to ILVLiveManager.
 */
package com.brivomex.txlive;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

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
import com.brivomex.txlive.model.ErrorData;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.av.opengl.ui.GLView;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRecordOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVVideoView;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TXLiveModule extends ReactContextBaseJavaModule implements LifecycleEventListener{

    /**
     * The same strings are exported by getConstants and compared against sendCmd's type argument.
     */
    public static final String TYPE_C2C = "TYPE_C2C";
    public static final String TYPE_GROUP = "TYPE_GROUP";

    /**
     * Internal result channel for the *Native helpers. When the SDK call's return flag is nonzero,
     * onError is called with the helper's own name as module and the flag as text for the message.
     */
    public interface TXLiveCallback {
        void onSuccess(Object data);
        void onError(String module, int errCode, String errMsg);
    }

    public TXLiveModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering here is what makes onHostResume, onHostPause and onHostDestroy run.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "TXLiveModule";
    }

    @ReactMethod
    public void initSdk(int sdkAppId,int accountType){
        //屏蔽IM自采集数据
        TIMManager.getInstance().disableBeaconReport();
        // The SDK is initialised with the app id and account type given from JavaScript before the
        // live manager is set up below.
        ILiveSDK.getInstance().initSdk(getReactApplicationContext(), sdkAppId, accountType);
        ILVLiveConfig liveConfig = new ILVLiveConfig();
        // Text and other messages are only logged. Custom commands are forwarded to JavaScript as
        // "onNewCustomMsg" with keys param, cmd and id.
        liveConfig.setLiveMsgListener(
            new ILVLiveConfig.ILVLiveMsgListener(){
                @Override
                public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile){
                    Log.v("xx","onNewTextMsg");
                }

                @Override
                public void onNewCustomMsg(ILVCustomCmd customCmd, String id, TIMUserProfile userProfile){
                    Log.v("xx","onNewCustomMsg: cmd:"+customCmd.getCmd()+" param:"+customCmd.getParam()+" id:"+id);
                    WritableMap event = Arguments.createMap();
                    event.putString("param",customCmd.getParam());
                    event.putInt("cmd",customCmd.getCmd());
                    event.putString("id",id);
                    sendEvent(getReactApplicationContext(),"onNewCustomMsg",event);
                }

                @Override
                public void onNewOtherMsg(TIMMessage message){
                    Log.v("xx","onNewOtherMsg:");
                }
            }
        );
        // The listener reaches the live manager only through this init, so custom messages are
        // forwarded only after initSdk has run.
        ILVLiveManager.getInstance().init(liveConfig);

    }

    /**
     * Emits through the device event emitter, where JavaScript subscribes by eventName; params may
     * be null.
     */
    private void sendEvent(ReactContext reactContext,String eventName,@Nullable WritableMap eventParams){
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName,eventParams);
    }

    @ReactMethod
    public void tlsLogin(final String identifier, String userSig, final Promise promise) {
        // The forced-offline listener is installed before login, so a later kick-out reaches
        // JavaScript as "onForceOffline".
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
            @Override
            public void onForceOffline(int error, String message) {
                Log.v("xx","onForceOffline "+ error + " " + message);
                sendOnForceOfflineEvent(error,message);
            }
        });
        ILiveLoginManager.getInstance().tlsLogin(identifier, userSig, new ILiveCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Resolves with the SDK's string result unchanged.
                promise.resolve(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ErrorData errorData = new ErrorData(module,errCode,errMsg);
                Gson gson = new Gson();
                String json = gson.toJson(errorData);
                Log.v("xx","json:"+json);
                // For example, errCode 1003 rejects with code "1003", and the message holds the
                // module, code and text as JSON.
                promise.reject(String.valueOf(errCode),json);
            }
        });
    }

    @ReactMethod
    public void iLiveLogin(final String identifier, String userSig, final Promise promise) {
        // Same listener setup as tlsLogin, so either login path reports forced offline the same
        // way.
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
            @Override
            public void onForceOffline(int error, String message) {
                Log.v("xx","onForceOffline "+ error + " " + message);
                sendOnForceOfflineEvent(error,message);
            }
        });
        ILiveLoginManager.getInstance().iLiveLogin(identifier, userSig,new ILiveCallBack<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Unlike tlsLogin, this path resolves with the SDK's Integer result.
                promise.resolve(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ErrorData errorData = new ErrorData(module,errCode,errMsg);
                Gson gson = new Gson();
                String json = gson.toJson(errorData);
                Log.v("xx","json:"+json);
                promise.reject(String.valueOf(errCode),json);
            }
        });
    }

    /**
     * The event carries keys error and message, as received from the status listener.
     */
    private void sendOnForceOfflineEvent(int error, String message){
        WritableMap event = Arguments.createMap();
        event.putInt("error",error);
        event.putString("message",message);
        sendEvent(getReactApplicationContext(),"onForceOffline",event);
    }

    @ReactMethod
    public void createRoom(final int roomId, final Promise promise){
        // The JavaScript entry point always starts with one retry allowed.
        createRoom(roomId, promise, true);
    }

    /**
     * With retry true, one quit-and-recreate cycle is allowed. For example, a first failure with
     * 1003 quits the room and calls again with retry false; a second 1003 then rejects the
     * promise.
     */
    private void createRoom(final int roomId, final Promise promise, final boolean retry){
        createRoomNative(roomId, new TXLiveCallback() {
            @Override
            public void onSuccess(Object data) {
                promise.resolve(data);
                // The touch listener is attached only after the room exists and the promise is
                // resolved.
                registerTouchListener();
            }

            @Override
            public void onError(String module, final int errCode, String errMsg) {
                // For these two codes the room is quit and created once more with the same
                // promise. If that retry hits the same codes, the promise is rejected.
                if(retry && (errCode == 1003 || errCode == 8010)){ //重新创建房间，先退出房间再创建房间
                    quitRoomNative(new TXLiveCallback() {

                        @Override
                        public void onSuccess(Object data) {
                            // Re-entering createRoom means a later success still resolves the
                            // original promise and registers the touch listener.
                            createRoom(roomId, promise, false);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // If quitting fails, the promise is rejected with the quit error, not
                            // the original create error.
                            promiseReject(promise, module, errCode,errMsg);
                        }
                    });
                }else{
                    promiseReject(promise, module, errCode,errMsg);
                }
            }
        });
    }

    /**
     * Attaches to view index 0 of the room view and sends the raw getAction value as
     * "liveRoomTouchListener". On multi-touch events that value carries the pointer index bits.
     * Returning false leaves the touch unconsumed.
     */
    private void registerTouchListener(){
        ILiveRoomManager.getInstance().getRoomView().getViewByIndex(0).setOnTouchListener(new GLView.OnTouchListener() {
            @Override
            public boolean onTouch(GLView glView, MotionEvent motionEvent) {
                Log.v("XXXXX","onTouch motionEvent:"+motionEvent);
                WritableMap event = Arguments.createMap();
                event.putInt("action",motionEvent.getAction());
                sendEvent(getReactApplicationContext(),"liveRoomTouchListener",event);
                return false;
            }
        });
    }

    @ReactMethod
    private void joinRoom(final String host,final int roomId,final Promise promise){
        // Joins as an audio member of the room owned by host. On success the first view is already
        // set up for display, and the touch listener is attached after the promise resolves.
        joinRoomNative(host, roomId, new TXLiveCallback() {
            @Override
            public void onSuccess(Object data) {
                promise.resolve(data);
                registerTouchListener();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                promiseReject(promise, module, errCode,errMsg);
            }
        });
    }

    @ReactMethod
    public void quitRoom(final Promise promise){
        // Used directly from JavaScript, without the pre-quit cleanup that createRoom's retry
        // relies on.
        quitRoomNative(new TXLiveCallback() {
            @Override
            public void onSuccess(Object data) {
                promise.resolve(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                promiseReject(promise, module, errCode,errMsg);
            }
        });
    }

    /**
     * 发送自定义文本消息
     *
     * @param type 发送文本类型
     * @param param   文本消息
     * @param destId  文本消息接收者
     */
    @ReactMethod
    public void sendCmd(String type,final int cmd, final String param, final String destId, final Promise promise) {
        // Message building and sending run on the current activity's UI thread; the promise is
        // settled from inside that runnable.
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 构造消息
                ILVCustomCmd msg = new ILVCustomCmd();
                msg.setCmd(cmd);
                // A null or empty param is left unset on the message instead of being sent as
                // empty text.
                if (!TextUtils.isEmpty(param)) {
                    msg.setParam(param);
                }
                // Only TYPE_C2C uses destId. TYPE_GROUP ignores it, and any other type string
                // leaves the message type unset.
                if (type.equals(TYPE_C2C)) {
                    msg.setType(ILVText.ILVTextType.eC2CMsg);
                    msg.setDestId(destId);
                } else if (type.equals(TYPE_GROUP)) {
                    msg.setType(ILVText.ILVTextType.eGroupMsg);
                }

                // 发送消息
                int flag = ILVLiveManager.getInstance().sendCustomCmd(msg, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // Resolves with true when the SDK returns data and false when it returns
                        // null.
                        promise.resolve(data!=null);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ErrorData errorData = new ErrorData(module,errCode,errMsg);
                        Gson gson = new Gson();
                        promise.reject(String.valueOf(errCode),gson.toJson(errorData));
                    }
                });
                // A nonzero return means the send was refused at once. The rejection then carries
                // only the code, with the other ErrorData fields left at their defaults.
                if(flag != 0){
                    ErrorData errorData = new ErrorData();
                    errorData.setErrCode(flag);
                    Gson gson = new Gson();
                    promise.reject(String.valueOf(flag),gson.toJson(errorData));
                }
                Log.v("xx","sendCmd flag:"+flag);
            }
        });
    }

    @ReactMethod
    public void enableMic(final boolean flag){
        // Mic switching is done on the UI thread; true turns the microphone on and false turns it
        // off.
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ILiveRoomManager.getInstance().enableMic(flag);
            }
        });
    }

    @ReactMethod
    public void switchCamera(String cameraId){
        // Only "FRONT_CAMERA" (id 0) and "BACK_CAMERA" (id 1) are acted on. Any other string does
        // nothing.
        if(cameraId.equals("FRONT_CAMERA")){
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ILiveRoomManager.getInstance().switchCamera(0);
                }
            });
        } else if(cameraId.equals("BACK_CAMERA")){
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ILiveRoomManager.getInstance().switchCamera(1);
                }
            });
        }

    }

    @ReactMethod
    public void toggleCamera(){
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any current id other than 0 switches to 0, so an unexpected id ends on the front
                // camera.
                int currentCamera = ILiveRoomManager.getInstance().getCurCameraId();
                if(currentCamera == 0){
                    ILiveRoomManager.getInstance().switchCamera(1);
                }else {
                    ILiveRoomManager.getInstance().switchCamera(0);
                }
            }
        });
    }

    @ReactMethod
    public void getCurCameraId(Callback callback){
        // Read on the calling thread. For ids other than 0 or 1 the callback is never invoked.
        int id = ILiveRoomManager.getInstance().getCurCameraId();
        if(id == 0){
            callback.invoke("FRONT_CAMERA");
        }else if(id == 1){
            callback.invoke("BACK_CAMERA");
        }
    }

    @ReactMethod
    public void startRecordVideo(String fileName,final Promise promise){
        ILiveRecordOption option = new ILiveRecordOption();
        // The file name given from JavaScript is passed into the record options as is.
        option.fileName(fileName);
        ILiveRoomManager.getInstance().startRecordVideo(option, new ILiveCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                promise.resolve(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ErrorData error = new ErrorData(module,errCode,errMsg);
                Gson gson = new Gson();
                promise.reject(String.valueOf(errCode),gson.toJson(error));
            }
        });
    }

    @ReactMethod
    public void stopRecordVideo(final Promise promise){
        ILiveRoomManager.getInstance().stopRecordVideo(new ILiveCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                Gson gson = new Gson();
                // The list is resolved as a JSON array string, e.g. ["a","b"] becomes
                // "[\"a\",\"b\"]", which JavaScript has to parse.
                promise.resolve(gson.toJson(data));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ErrorData error = new ErrorData(module,errCode,errMsg);
                Gson gson = new Gson();
                promise.reject(String.valueOf(errCode),gson.toJson(error));
            }
        });
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Exported to JavaScript as module constants. The camera values match the ids used by
        // switchCamera and getCurCameraId, and the command numbers are passed through unchanged.
        Map<String, Object> constants = new HashMap<>();
        constants.put(TYPE_C2C, TYPE_C2C);
        constants.put(TYPE_GROUP, TYPE_GROUP);
        constants.put("ILVLIVE_CMD_CUSTOM_LOW_LIMIT",2048);
        constants.put("ILVLIVE_CMD_CUSTOM_UP_LIMIT",2304);
        constants.put("ILVLIVE_CMD_LEAVE", 1794);
        constants.put("ILVLIVE_CMD_ENTER", 1793);
        constants.put("BACK_CAMERA", 1);
        constants.put("FRONT_CAMERA", 0);
        return constants;
    }

    @Override
    public void onHostResume() {
        Log.v("xx","onHostResume");
        // Resume, pause and destroy of the host activity are each forwarded to the live manager.
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    public void onHostPause() {
        Log.v("xx","onHostPause");
        ILVLiveManager.getInstance().onPause();
    }

    @Override
    public void onHostDestroy() {
        Log.v("xx","onHostDestroy");
        ILVLiveManager.getInstance().onDestory();
    }



    /**
     * Runs on the UI thread. Before quitting, it clears any local video pre-process callback on
     * the video controller, when one exists.
     */
    private void quitRoomNative(final TXLiveCallback txLiveCallback){
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //如果设置了视频回调，退出房间前先禁用视频回调
                AVVideoCtrl videoCtrl = ILiveSDK.getInstance().getAvVideoCtrl();
                if (videoCtrl!=null) {
                    videoCtrl.setLocalVideoPreProcessCallback(null);
                }
                int flag = ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.v("xx quitRoomNative","onSuccess");
                        txLiveCallback.onSuccess(data);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        txLiveCallback.onError(module,errCode,errMsg);
                    }
                });
                // For example, a flag of 5 reports onError("quitRoomNative", 5, "5").
                if(flag!=0){
                    txLiveCallback.onError("quitRoomNative", flag,String.valueOf(flag));
                }
            }
        });
    }

    //创建房间的原生代码
    public void createRoomNative(final int roomId, final TXLiveCallback txLiveCallback){

        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The host gets the host role and authority bits, autofocus, camera 0 (front, per
                // getConstants) and the voice chat video mode. Room disconnects are only logged.
                ILVLiveRoomOption hostOption = new ILVLiveRoomOption(
                        ILiveLoginManager.getInstance().getMyUserId())
                        .controlRole(Constants.HOST_ROLE) //角色设置
                        .roomDisconnectListener(new ILiveRoomOption.onRoomDisconnectListener() {
                            @Override
                            public void onRoomDisconnect(int errCode, String errMsg) {
                                Log.v("xx","onRoomDisconnect errCode:"+errCode+" errMsg:"+errMsg);
                            }
                        })              //监听房主断开事件
                        .autoFocus(true)
                        .videoMode(Constants.AUDIO_VOICE_CHAT_MODE)                       //模式设置
                        .authBits(Constants.HOST_AUTH)                     //权限位设置
                        .cameraId(0)            //摄像头设置
                        .videoRecvMode(1)//半自动接收视频模式
                        .degreeFix(true);
                int flag = ILVLiveManager.getInstance().createRoom(roomId, hostOption, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.v("xx","createRoomNative onSuccess");
                        txLiveCallback.onSuccess(data);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        txLiveCallback.onError(module,errCode,errMsg);
                    }
                });
                if(flag!=0){
                    txLiveCallback.onError("createRoomNative", flag,String.valueOf(flag));
                }
            }
        });
    }


    /**
     * Builds options for an audio member, with camera and mic off, the normal member role and
     * authority bits and receive mode 0, then joins on the UI thread.
     */
    public void joinRoomNative(final String hostId, final int roomId, final TXLiveCallback txLiveCallback){
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //构造房间option
                final ILiveRoomOption option = new ILiveRoomOption(hostId)
                        .autoCamera(false)
                        .controlRole(Constants.NORMAL_MEMBER_ROLE)
                        .videoMode(Constants.AUDIO_VOICE_CHAT_MODE)
                        .authBits(Constants.NORMAL_MEMBER_AUTH)
                        .videoRecvMode(0)
                        .autoMic(false)
                        .degreeFix(true);
                joinRoomWithOption(option,roomId,txLiveCallback);
            }
        });
    }

    private void joinRoomWithOption(ILiveRoomOption option, int roomId, final TXLiveCallback txLiveCallback){
        int flag = ILiveRoomManager.getInstance().joinRoom(roomId, option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.v("xx","joinRoomWithOption onSuccess");
                // Before success is reported, the first room view is set to scale-to-fit in both
                // orientations with rotation off.
                AVVideoView videoView = ILiveRoomManager.getInstance().getRoomView().getViewByIndex(0);
                videoView.setDiffDirectionRenderMode(AVVideoView.ILiveRenderMode.SCALE_TO_FIT);
                videoView.setSameDirectionRenderMode(AVVideoView.ILiveRenderMode.SCALE_TO_FIT);
                videoView.setRotate(false);
                txLiveCallback.onSuccess(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                txLiveCallback.onError(module,errCode,errMsg);
            }
        });
        // A nonzero return from joinRoom is reported under module "joinRoomNative".
        if(flag!=0){
            txLiveCallback.onError("joinRoomNative",flag,String.valueOf(flag));
        }
    }

    /**
     * Gives every rejection that goes through the *Native helpers the same shape: the code as a
     * string and the ErrorData JSON as the message.
     */
    private void promiseReject(Promise promise,String module,int errCode,String errMsg){
        ErrorData errorData = new ErrorData(module,errCode,errMsg);
        Gson gson = new Gson();
        Log.v("xx","promiseReject:"+gson.toJson(errorData));
        promise.reject(String.valueOf(errCode),gson.toJson(errorData));
    }
}
