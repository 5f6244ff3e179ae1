// Stand-in for React Native (see README): createMap gives a plain map-backed WritableMap.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class Arguments {
    public static WritableMap createMap() {
        // React Native gives a WritableNativeMap; this one is a plain LinkedHashMap.
        return new MapBackedWritableMap();
    }

    private static class MapBackedWritableMap extends LinkedHashMap<String, Object> implements WritableMap {
        @Override
        public void putInt(String key, int value) {
            put(key, value);
        }

        @Override
        public void putString(String key, String value) {
            put(key, value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            put(key, value);
        }
    }
}
