/*
 * A WebView that loads the bundled editor page and links it to the hosting activity in one of
 * three modes: "create", "edit" or "view". initialize must run before showPage. It works out from
 * the mode whether to expose a JavaScript bridge (every mode but view) and whether to pass data
 * into the page (every mode but create). It then builds the injection script and installs a client
 * that runs that script once the page finishes and hides the activity's progress bar. Messages the
 * page sends through window.postMessage reach onMessage through the bridge and are handed to the
 * ArchiActivity context.
 */
package com.veldalor.archisketch.Utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldalor.archisketch.Activity.ArchiActivity;
import com.veldalor.archisketch.Activity.EditorActivity;
import com.veldalor.archisketch.Activity.FloorPlanDetailActivity;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchisketchWebView extends WebView {

    private static final String TAG = "ArchisketchWebView";

    /**
     * Global name the injected script calls and the name the bridge is registered under; both uses
     * read this constant, so they stay in step.
     */
    protected static final String BRIDGE_NAME = "__WEB_VIEW_BRIDGE";
    private static final String ARCHISKETCH_EDITOR_URL = "file:///android_asset/editor/index.html";

    protected Context mContext;
    protected WebSettings mSettings;
    protected WebViewClient mClient;

    /**
     * True for every mode except "view"; decides whether the bridge is added.
     */
    protected boolean isListeningForMessage;
    /**
     * True for every mode except "create"; decides whether dataToSend is kept for the page.
     */
    protected boolean isSendingMessage;

    protected String mScript;
    protected String mMode;
    protected String mDataToSend;

    public ArchisketchWebView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ArchisketchWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ArchisketchWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * The mode must be non-null, because equals is called on it. mScript is built before
     * createWebViewClient because the client captures it, and mSettings is fetched before
     * addSettings uses it. When no data is kept, mDataToSend stays null and JSONObject.put drops
     * the "data" key instead of writing null.
     */
    public void initialize(String mode, @Nullable String dataToSend) {

        this.mMode = mode;
        isListeningForMessage = !mMode.equals("view");
        isSendingMessage = !mMode.equals("create");

        if (isSendingMessage && dataToSend != null) {
            mDataToSend = dataToSend;
        }

        mScript = getScriptToInject();
        mClient = createWebViewClient();
        mSettings = getSettings();

        addSettings();
        setWebViewClient(mClient);
    }

    /**
     * Call this after initialize; otherwise no client is installed and the script is never
     * injected.
     */
    public void showPage() {
        loadUrl(ARCHISKETCH_EDITOR_URL);
    }

    private void addSettings() {
        mSettings.setDefaultTextEncodingName("utf-8");
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setSupportZoom(true);
        mSettings.setBuiltInZoomControls(false);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setDomStorageEnabled(true);
        mSettings.setAllowFileAccessFromFileURLs(true);
        mSettings.setAllowUniversalAccessFromFileURLs(true);

        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        setScrollbarFadingEnabled(true);

        if (isListeningForMessage) {
            addJavascriptInterface(createWebViewBridge(this), BRIDGE_NAME);
        }

        // Uses a hardware layer from KitKat on and a software layer below it. Remote content
        // debugging is switched on only when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(LAYER_TYPE_HARDWARE, null);

            if ((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                setWebContentsDebuggingEnabled(true);
            }
        } else {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * In view mode the context must be a ContextWrapper whose base is a FloorPlanDetailActivity;
     * in any other mode it must be an EditorActivity itself. Any other context type throws
     * ClassCastException when the page finishes.
     */
    private WebViewClient createWebViewClient() {
        final String script = mScript;
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(script, null);

                if (mMode.equals("view")) {
                    ((FloorPlanDetailActivity) ((ContextWrapper) mContext).getBaseContext()).hideProgressBar();
                } else {
                    ((EditorActivity) mContext).hideProgressBar();
                }
            }
        };
    }

    /**
     * Returns a self-invoking function. launchOptions {"data":{"data":..., "mode":...}} becomes
     * the MessageEvent init object, so listeners read the payload and mode from event.data. If the
     * MessageEvent constructor is unsupported, the script falls back to createEvent and
     * initMessageEvent. The event is dispatched on document, not window.
     */
    protected String getScriptToInject() {
        try {
            JSONObject launchOptions = new JSONObject();

            JSONObject data = new JSONObject();
            data.put("data", mDataToSend);
            data.put("mode", mMode);

            launchOptions.put("data", data);

            String dispatchEvent =
                    "var event;" +
                            "var data = " + launchOptions.toString() + ";" +
                            "try {" +
                            "event = new MessageEvent('message', data);" +
                            "} catch (e) {" +
                            "event = document.createEvent('MessageEvent');" +
                            "event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);" +
                            "}" +
                            "document.dispatchEvent(event);";

            String script = "(function () {";

            // In create and edit modes window.postMessage is replaced, so anything the page posts
            // is stringified and sent to the native bridge. The original is kept as
            // originalPostMessage. Edit mode dispatches the data event first, then replaces
            // postMessage; view mode only dispatches. An unknown mode yields an empty function.
            if (mMode.equals("create")) {
                script += "window.originalPostMessage = window.postMessage;" +
                        "window.postMessage = function(data) {" +
                        BRIDGE_NAME + ".postMessage(String(data));" +
                        "};";
            } else if (mMode.equals("edit")) {
                script += dispatchEvent +
                        "window.originalPostMessage = window.postMessage;" +
                        "window.postMessage = function(data) {" +
                        BRIDGE_NAME + ".postMessage(String(data));" +
                        "};";
            } else if (mMode.equals("view")) {
                script += dispatchEvent;
            }

            script += "})();";

            Log.i(TAG, "Final script: " + script);

            return script;
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so initialize fails instead of loading a page
            // without a script.
            throw new RuntimeException(e);
        }
    }

    private WebViewBridge createWebViewBridge(ArchisketchWebView webView) {
        return new WebViewBridge(webView);
    }

    protected class WebViewBridge {
        ArchisketchWebView mWebView;

        WebViewBridge(ArchisketchWebView webView) {
            mWebView = webView;
        }

        /**
         * WebView calls this on its own background thread, not the UI thread, so onMessage and
         * handleMessage run there too.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            mWebView.onMessage(message);
        }
    }

    /**
     * The context must be an ArchiActivity, otherwise the cast throws.
     */
    public void onMessage(String message) {
        Log.i(TAG, message);
        ((ArchiActivity) mContext).handleMessage(message);
    }
}
