// Stand-in for React Native: the activity's own back handling, used when JS does not handle back.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
