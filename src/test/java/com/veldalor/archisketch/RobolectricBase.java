package com.veldalor.archisketch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.veldalor.archisketch.Api.BaseRouter;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.Utils.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against one stubs server, started before the app's first class
 * reads the "archisketch.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {
    protected static final StubServer server = StubServer.start(0);

    /** The app's requests whose path contains this get an HTTP 500 with no body, as from a failing server. */
    protected static String failingPath;

    static {
        // BaseRouter reads the setting when it loads.
        System.setProperty("archisketch.server", server.url());
        BaseRouter.httpClient.addInterceptor(chain -> failingPath != null && chain.request().url().encodedPath().contains(failingPath)
                ? new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500)
                        .message("Server Error").body(ResponseBody.create(MediaType.get("text/plain"), "")).build()
                : chain.proceed(chain.request()));
    }

    /**
     * Static state outlives a test in the shared sandbox: the session singletons, the signed-in
     * Firebase user, PreferencesManager's cached SharedPreferences of an earlier test's context,
     * FileProvider's roots in an earlier test's folders, and ButterKnife's click gate when the
     * message reopening it went with the last test's looper.
     */
    @Before
    public void resetSession() throws ReflectiveOperationException {
        // Set before each test: a test with another sandbox configuration runs its own server.
        System.setProperty("archisketch.server", server.url());
        failingPath = null;
        User.setInstance(null);
        UserProfile.setInstance(null);
        FirebaseAuth.getInstance().signOut();
        java.lang.reflect.Field prefs = PreferencesManager.class.getDeclaredField("mInstance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * Clicks as a user would: ButterKnife's click listeners take one click until the main looper
     * runs the message that lets the next one through.
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the DialogNotice the activity shows, or null when none is showing. */
    protected static String dialogText(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_notice");
        if (dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()) return null;
        return ((TextView) dialog.getDialog().findViewById(R.id.dialog_notice_text)).getText().toString();
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + " but got " + intent,
                intent != null && expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts of every shown TextView, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
