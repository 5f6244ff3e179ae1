// Stand-in for React Native (see README): React Native's native bridge can't run on this JVM.
// It makes one ReactApplicationContext and every package's modules and view managers, calls a
// module's @ReactMethod by name as the bridge would for JS, makes views and passes on the host's
// lifecycle. Like the bridge, it refuses two modules of one name.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                if (nativeModules.put(module.getName(), module) != null) {
                    throw new IllegalStateException("Native module " + module.getName() + " is registered twice");
                }
            }
            for (ViewManager viewManager : reactPackage.createViewManagers(reactContext)) {
                viewManagers.put(viewManager.getName(), viewManager);
            }
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    public Map<String, NativeModule> getNativeModules() {
        return nativeModules;
    }

    public Map<String, ViewManager> getViewManagers() {
        return viewManagers;
    }

    /** Calls a module's @ReactMethod as JS does, non-public ones too, on the calling thread. */
    public void invoke(String moduleName, String methodName, Object... args) {
        NativeModule module = nativeModules.get(moduleName);
        for (Method method : module.getClass().getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                method.setAccessible(true);
                try {
                    method.invoke(module, args);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
        throw new IllegalArgumentException(moduleName + " has no @ReactMethod " + methodName);
    }

    public View createView(String viewManagerName) {
        ThemedReactContext themedContext = new ThemedReactContext(reactContext, reactContext.getCurrentActivity());
        return viewManagers.get(viewManagerName).createView(themedContext);
    }

    public void onHostResume(Activity activity) {
        reactContext.onHostResume(activity);
    }

    public void onHostPause() {
        reactContext.onHostPause();
    }

    public void onHostDestroy() {
        reactContext.onHostDestroy();
    }
}
