// Stand-in for the React Native package react-native-image-crop-picker (see README): registers nothing here.
package com.reactnative.ivpusic.imagepicker;

import com.facebook.react.shell.MainReactPackage;

public class PickerPackage extends MainReactPackage {
}
