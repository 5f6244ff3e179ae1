// Stand-in for the React Native package react-native-vector-icons (see README): registers nothing here.
package com.oblador.vectoricons;

import com.facebook.react.shell.MainReactPackage;

public class VectorIconsPackage extends MainReactPackage {
}
