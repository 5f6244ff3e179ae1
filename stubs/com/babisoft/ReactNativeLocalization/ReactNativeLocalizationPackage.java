// Stand-in for the React Native package react-native-localization (see README): registers nothing here.
package com.babisoft.ReactNativeLocalization;

import com.facebook.react.shell.MainReactPackage;

public class ReactNativeLocalizationPackage extends MainReactPackage {
}
