// Stand-in for the React Native package react-native-video (see README): registers nothing here.
package com.brentvatne.react;

import com.facebook.react.shell.MainReactPackage;

public class ReactVideoPackage extends MainReactPackage {
}
