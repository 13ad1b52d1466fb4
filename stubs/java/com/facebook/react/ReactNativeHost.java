// Stand-in for React Native: holds the application's packages and creates its ReactInstanceManager once.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    /**
     * Abstract here; React Native builds this from getPackages by default.
     */
    protected abstract ReactInstanceManager createReactInstanceManager();

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) mReactInstanceManager = createReactInstanceManager();
        return mReactInstanceManager;
    }
}
