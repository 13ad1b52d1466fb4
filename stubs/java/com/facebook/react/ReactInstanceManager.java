// Stand-in for React Native: creates the context and every package's native modules for a root view, keeps the host's back handler and sends back to the host (no JS engine, so no JS back handler).
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private DefaultHardwareBackBtnHandler mBackBtnHandler;
    private ReactApplicationContext mReactContext;
    private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();

    ReactInstanceManager(Application application, List<ReactPackage> packages, LifecycleState initialState) {
        mApplication = application;
        mPackages = packages;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    // Called by ReactRootView.startReactApplication: the first root view makes the context and the modules.
    void attachRootView(ReactRootView rootView) {
        if (mReactContext != null) return;
        Context base = mApplication != null ? mApplication : rootView.getContext();
        mReactContext = new ReactApplicationContext(base);
        for (ReactPackage reactPackage : mPackages) {
            for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                mNativeModules.put(module.getName(), module);
            }
        }
    }

    public NativeModule getNativeModule(String name) {
        return mNativeModules.get(name);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mBackBtnHandler = defaultBackButtonImpl;
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        mBackBtnHandler = null;
    }

    // No JS back handler exists, so back goes straight to the host's default handling.
    public void onBackPressed() {
        if (mBackBtnHandler != null) mBackBtnHandler.invokeDefaultOnBackPressed();
    }

    // Developer support is off (no packager, no dev menu): nothing to show.
    public void showDevOptionsDialog() {
    }
}
