// Stand-in for the JS-thread React Native package: a plain package with no modules, as MainReactPackage (no JS engine runs here).
package com.reactlibrary;

import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

public class RNThreadPackage extends MainReactPackage {
    public RNThreadPackage(ReactNativeHost reactNativeHost, ReactPackage... additionalThreadPackages) {
    }
}
