// Stand-in for React Native: a native view type a package offers (none in this app).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
