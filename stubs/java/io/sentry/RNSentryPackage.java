// Stand-in for the Sentry React Native package: a plain package with no modules, as MainReactPackage (no JS engine runs here).
package io.sentry;

import com.facebook.react.shell.MainReactPackage;

public class RNSentryPackage extends MainReactPackage {
}
