// Stand-in for the React Native package jpush-react-native (see README): registers nothing here.
package cn.jpush.reactnativejpush;

import com.facebook.react.shell.MainReactPackage;

public class JPushPackage extends MainReactPackage {
    public JPushPackage(boolean shutdownToast, boolean shutdownLog) {
    }
}
