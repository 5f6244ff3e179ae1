// Stand-in for the React Native package react-native-autoheight-webview (see README): registers nothing here.
package com.dscj.autoheightwebview;

import com.facebook.react.shell.MainReactPackage;

public class AutoHeightWebViewPackage extends MainReactPackage {
}
