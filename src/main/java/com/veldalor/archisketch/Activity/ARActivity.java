/*
 * Runs a React Native app named "Archisketch" inside a plain Activity, using its own
 * ReactNativeHost that loads the packaged JS bundle with developer support off. The activity is
 * itself one of the host's packages, so the JS side gets a ReactExitDelegate module that can end
 * the screen with RESULT_OK. Lifecycle, back-button and menu-key events are forwarded to the
 * ReactInstanceManager that onCreate obtains. Permission requests from JS keep one
 * PermissionListener until it reports the result as handled.
 */
package com.veldalor.archisketch.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.veldalor.archisketch.BuildConfig;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.mkuczera.RNReactNativeHapticFeedbackPackage;
import com.polidea.reactnativeble.BlePackage;
import com.react.rnspinkit.RNSpinkitPackage;
import com.reactlibrary.RNThreadPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.viromedia.bridge.ReactViroPackage;

import io.sentry.RNSentryPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.pgsqlite.SQLitePluginPackage;

public class ARActivity extends Activity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity, ReactPackage {
    private static final String TAG = ARActivity.class.getSimpleName();

    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    @Nullable
    private PermissionListener mPermissionListener;

    /**
     * Host for this activity's React instance. RNThreadPackage receives this same host, and each
     * call to getPackages builds fresh package objects.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(getApplication()) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // The activity is listed first so that its createNativeModules registers
            // ReactExitDelegate. valueOf on BuildConfig.VR_PLATFORM throws
            // IllegalArgumentException if the string matches no ViroPlatform constant.
            return Arrays.<ReactPackage>asList(
                ARActivity.this,
                new MainReactPackage(),
                new SQLitePluginPackage(),
                new RNThreadPackage(mReactNativeHost, new BlePackage()),
                new RNSentryPackage(),
                new RNCWebViewPackage(),
                new RNReactNativeHapticFeedbackPackage(),
                new RNDeviceInfo(),
                new RNSpinkitPackage(),
                new ReactViroPackage(ReactViroPackage.ViroPlatform.valueOf(BuildConfig.VR_PLATFORM))
            );
        }

        @Override
        protected ReactInstanceManager createReactInstanceManager() {
            // Called lazily by getReactInstanceManager. The manager reads index.android.bundle
            // from assets, uses "index" as the entry module and starts in the RESUMED state.
            return ReactInstanceManager.builder()
                .setApplication(ARActivity.this.getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index")
                .addPackages(getPackages())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SoLoader must be initialised before the manager obtained below loads React's native
        // libraries.
        SoLoader.init(this, false);
        // Remote WebView debugging is switched on only for debuggable builds, and only on API 19
        // or later, where setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        mReactRootView = new ReactRootView(this);
        mReactInstanceManager = mReactNativeHost.getReactInstanceManager();

        Intent intent = getIntent();
        Bundle bundle = new Bundle();

        // args.
        if(intent.hasExtra("prev_floorplan")) {
            String floorplan = intent.getStringExtra("prev_floorplan");
            // An extra that exists but cannot be read as a String yields null here, and the screen
            // closes without starting React. The return keeps startReactApplication from running
            // after finish. With no extra at all, React starts with an empty bundle.
            if(null == floorplan) { finish(); return; }
            else { bundle.putString("prev_floorplan", floorplan); }
        }

        // The name must match the component registered on the JS side, and the bundle becomes its
        // initial props.
        mReactRootView.startReactApplication(mReactInstanceManager, "Archisketch", bundle);
        setContentView(mReactRootView);
    }

    /**
     * React calls this because the activity is among the host's packages. The module is an inner
     * class, so it holds this activity.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ReactExitDelegate(reactApplicationContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(null != mReactInstanceManager) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(null != mReactInstanceManager) {
            // Passing this activity as the back-button handler lets the manager call
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The manager is told of the destruction before the root view is unmounted.
        if(null != mReactInstanceManager) {
            mReactInstanceManager.onHostDestroy(this);
        }

        if(null != mReactRootView) {
            mReactRootView.unmountReactApplication();
        }
    }

    @Override
    public void onBackPressed() {
        // JS gets the back press first. If JS does not consume it, the manager calls
        // invokeDefaultOnBackPressed.
        if(null != mReactInstanceManager) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // This calls super directly rather than onBackPressed, which would hand the event back to
        // React and loop.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The MENU key opens React's developer options dialog and is consumed. Other keys get the
        // default handling.
        if((keyCode == KeyEvent.KEYCODE_MENU) && (null != mReactInstanceManager)) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Only one listener is kept, so a new request replaces one that is still waiting. The call
        // below is the platform's two-argument requestPermissions.
        mPermissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A listener that returns false stays registered and also receives later permission
        // results.
        if(null != mPermissionListener && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }

    /**
     * JS sees this module under the name returned by getName. closeWithResult sets RESULT_OK
     * before finishing, so a caller waiting for this activity's result sees success.
     */
    public class ReactExitDelegate extends ReactContextBaseJavaModule {
        public ReactExitDelegate(ReactApplicationContext reactContext) {
            super(reactContext);
        }

        @ReactMethod
        public void closeWithResult() {
            ARActivity.this.setResult(RESULT_OK);
            ARActivity.this.finish();
        }

        @Override
        public String getName() {
            return "ReactExitDelegate";
        }
    }

}
