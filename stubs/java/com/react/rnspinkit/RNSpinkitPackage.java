// Stand-in for the spinner-kit React Native package: a plain package with no modules, as MainReactPackage (no JS engine runs here).
package com.react.rnspinkit;

import com.facebook.react.shell.MainReactPackage;

public class RNSpinkitPackage extends MainReactPackage {
}
