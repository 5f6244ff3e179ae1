// Stand-in for the React Native package jpush-react-native (see README): registers a JPushModule
// with no methods, so the host sees its name.
package cn.jpush.reactnativejpush;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.shell.MainReactPackage;

import java.util.Collections;
import java.util.List;

public class JPushPackage extends MainReactPackage {
    public JPushPackage(boolean shutdownToast, boolean shutdownLog) {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new ReactContextBaseJavaModule(reactContext) {
            @Override
            public String getName() {
                return "JPushModule";
            }
        });
    }
}
