// Stand-in for the React Native package react-native-fs (see README): registers nothing here.
package com.rnfs;

import com.facebook.react.shell.MainReactPackage;

public class RNFSPackage extends MainReactPackage {
}
