// Stand-in for the haptic-feedback React Native package: a plain package with no modules, as MainReactPackage (no JS engine runs here).
package com.mkuczera;

import com.facebook.react.shell.MainReactPackage;

public class RNReactNativeHapticFeedbackPackage extends MainReactPackage {
}
