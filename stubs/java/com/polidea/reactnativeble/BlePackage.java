// Stand-in for the BLE React Native package: a plain package with no modules, as MainReactPackage (no JS engine runs here).
package com.polidea.reactnativeble;

import com.facebook.react.shell.MainReactPackage;

public class BlePackage extends MainReactPackage {
}
