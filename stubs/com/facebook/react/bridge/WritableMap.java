// Stand-in for React Native (see README): the map that native code sends to JS.
package com.facebook.react.bridge;

public interface WritableMap {
    void putInt(String key, int value);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);
}
