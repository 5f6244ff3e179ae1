// Stand-in for the React Native package react-native-device-info (see README): registers nothing here.
package com.learnium.RNDeviceInfo;

import com.facebook.react.shell.MainReactPackage;

public class RNDeviceInfo extends MainReactPackage {
}
