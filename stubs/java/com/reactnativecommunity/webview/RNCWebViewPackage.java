// Stand-in for the WebView React Native package: a plain package with no modules, as MainReactPackage (no JS engine runs here).
package com.reactnativecommunity.webview;

import com.facebook.react.shell.MainReactPackage;

public class RNCWebViewPackage extends MainReactPackage {
}
