// Stand-in for the React Native package react-native-keep-screen-on (see README): registers nothing here.
package com.gijoehosaphat.keepscreenon;

import com.facebook.react.shell.MainReactPackage;

public class KeepScreenOnPackage extends MainReactPackage {
}
