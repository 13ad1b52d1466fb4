// Stand-in for React Native: the host activity's state as the instance manager tracks it.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
