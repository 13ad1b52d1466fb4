// Stand-in for the Viro AR/VR React Native package: a plain package with no modules, as MainReactPackage (no JS engine runs here).
package com.viromedia.bridge;

import com.facebook.react.shell.MainReactPackage;

public class ReactViroPackage extends MainReactPackage {
    public enum ViroPlatform {
        GVR
    }

    public ReactViroPackage(ViroPlatform platform) {
    }
}
