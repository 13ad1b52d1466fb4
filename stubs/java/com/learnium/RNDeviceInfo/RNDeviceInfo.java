// Stand-in for the device-info React Native package: a plain package with no modules, as MainReactPackage (no JS engine runs here).
package com.learnium.RNDeviceInfo;

import com.facebook.react.shell.MainReactPackage;

public class RNDeviceInfo extends MainReactPackage {
}
