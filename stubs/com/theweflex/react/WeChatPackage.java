// Stand-in for the React Native package react-native-wechat (see README): registers nothing here.
package com.theweflex.react;

import com.facebook.react.shell.MainReactPackage;

public class WeChatPackage extends MainReactPackage {
}
