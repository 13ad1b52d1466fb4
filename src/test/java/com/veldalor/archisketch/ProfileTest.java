/*
 * Robolectric tests of Google and Facebook sign-in, the account screen, profile editing and the
 * photo change, run against the stub server. No provider screen is run: each sign-in clicks its
 * button, takes the for-result intent the activity recorded and feeds back a result intent whose
 * extras stand for what the provider returns. Checks on the server side go through MemberRouter
 * for the stored profile and through plain HTTP to the server's /storage path for files. Failures
 * are forced by setting failingPath or by pointing the "archisketch.server" setting at a /down
 * path. Because the app's work finishes on other threads, results are awaited with waitFor.
 */
package com.veldalor.archisketch;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.veldalor.archisketch.Activity.AccountActivity;
import com.veldalor.archisketch.Activity.FloorPlanActivity;
import com.veldalor.archisketch.Activity.LoginActivity;
import com.veldalor.archisketch.Api.MemberRouter;
import com.veldalor.archisketch.Api.Models.FullProfile;
import com.veldalor.archisketch.Api.Models.OauthSignInRequest;
import com.veldalor.archisketch.Api.Models.OauthSignUpRequest;
import com.veldalor.archisketch.Api.Models.OauthUser;
import com.veldalor.archisketch.Api.Models.OauthUserProfile;
import com.veldalor.archisketch.Api.Models.Results;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserAuth;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.Utils.PreferencesManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Google and Facebook sign-in, the account screen, profile edit and photo. */
public class ProfileTest extends RobolectricBase {
    /**
     * JUnit builds a new instance for each test, so every test signs in as its own new member on a
     * server whose data outlives the test.
     */
    private final String email = "m" + System.nanoTime() + "@mail.test";

    /**
     * Runs after the base class reset, and is also called partway through tests to drop the local
     * session between two sign-ins; it leaves Firebase signed in.
     */
    @Before
    public void signedOut() {
        User.setInstance(null);
        UserProfile.setInstance(null);
        // Also drops the stored login token and any other stored preferences.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).clearData();
    }

    /** Runs what the last click posted: ButterKnife's click debounce is re-enabled from the looper. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void googleNewMemberIsRegisteredWithProviderPhoto() throws Exception {
        LoginActivity login = google();
        // The sign-in completes on other threads, so the result is awaited rather than checked at
        // once.
        waitFor(login::isFinishing);
        assertEquals(RESULT_OK, shadowOf(login).getResultCode());
        int pid = User.getInstance().getPidUser();
        assertEquals(email, User.getInstance().getId());
        // A provider photo is stored under "user_profile_" followed by the new pid, for example
        // "user_profile_12" for pid 12.
        assertEquals("user_profile_" + pid, UserProfile.getInstance().getUriUser());
        // The file has to exist at this path in the bucket, not just be named in the profile.
        assertTrue(storage("example-bucket/user/profile/user_profile_" + pid) != null);
        assertEquals("user_profile_" + pid, detail(pid).getUserProfile().getUriUser());
    }

    @Test
    public void googleReturningMemberWithoutPhotoSignsIn() throws Exception {
        // The method reference evaluates google(null) once and then polls that activity's
        // isFinishing.
        waitFor(google(null)::isFinishing);
        int pid = User.getInstance().getPidUser();
        // Only the local session is dropped, so the second sign-in with the same email reaches an
        // existing member.
        signedOut();
        LoginActivity again = google(null);
        waitFor(again::isFinishing);
        assertEquals(RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(pid, User.getInstance().getPidUser());
        // With no provider photo on either sign-in, the profile keeps "none".
        assertEquals("none", UserProfile.getInstance().getUriUser());
    }

    @Test
    public void googleSignInServerErrorsAreWarned() throws Exception {
        // A failure at either server step leaves the login screen with a notice, no progress bar
        // and no session.
        for (String path : new String[]{"/user/checkid", "/user/oauth_register"}) {
            failingPath = path;
            LoginActivity login = google();
            waitFor(() -> dialogText(login) != null);
            assertTrue(dialogText(login).startsWith(login.getString(R.string.err_sns)));
            assertFalse(login.isShownProgressBar() || login.isFinishing());
        }
        // Neither failed attempt may leave a User behind.
        assertNull(User.getInstance());

        // Signed in, but the profile update or the photo upload fails: warned, then signed in.
        failingPath = "/user_pf/update";
        // Here the failure comes after the member exists, so the notice is followed by a finished,
        // signed-in login screen.
        signedInAfterWarning(google());
        failingPath = null;
        signedOut();
        // Firebase is signed out as well so this sign-in runs through Firebase again.
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = google();
        // The server setting is repointed only once Firebase holds the user, so the steps before
        // that point run against the working server.
        waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        System.setProperty("archisketch.server", server.url() + "/down");
        signedInAfterWarning(login);
        // The stored profile keeps "none", so no photo name reached the server.
        assertEquals("none", detail(User.getInstance().getPidUser()).getUserProfile().getUriUser());
    }

    /**
     * While the notice shows, the screen neither shows progress nor finishes; only the notice
     * button closes it, with a User set.
     */
    private static void signedInAfterWarning(LoginActivity login) {
        waitFor(() -> dialogText(login) != null);
        assertFalse(login.isShownProgressBar() || login.isFinishing());
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("dialog_notice");
        // click idles the looper around the press so the button's listener is let through.
        click(dialog.getDialog().findViewById(R.id.dialog_notice_button));
        assertTrue(login.isFinishing());
        assertNotNull(User.getInstance());
    }

    @Test
    public void cancelledGoogleScreenShowsWarning() {
        LoginActivity login = fromMenu(LoginActivity.class);
        login.findViewById(R.id.sign_google).performClick();
        // A cancelled result with no data has to produce the Google error notice.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, RESULT_CANCELED, null);
        assertTrue(notice(login).startsWith(login.getString(R.string.err_google)));
    }

    @Test
    public void facebookNewMemberSignsIn() throws Exception {
        LoginActivity login = facebook(email);
        waitFor(login::isFinishing);
        assertEquals(RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(email, User.getInstance().getId());
        assertEquals("user_profile_" + User.getInstance().getPidUser(), UserProfile.getInstance().getUriUser());
    }

    @Test
    public void facebookAccountWithoutEmailIsWarned() throws Exception {
        LoginActivity login = facebook(null);
        // An account without email is refused with a notice, before any session is made.
        assertEquals(login.getString(R.string.err_no_email), notice(login));
        assertEquals(null, User.getInstance());
    }

    @Test
    public void accountScreenShowsTabsAndVerifiedEmail() throws Exception {
        // member() leaves a signed-in member whose email is already verified, so the profile area
        // opens the account screen.
        member();
        AccountActivity account = fromMenu(AccountActivity.class);
        TabLayout tabs = account.findViewById(R.id.setting_tablayout);
        assertEquals(Arrays.asList("Edit", "Settings"), visibleTexts(tabs));
        tabs.getTabAt(1).select();
        // Idling lets the Settings page come in before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(email, ((TextView) account.findViewById(R.id.account_email)).getText().toString());
        assertEquals("Complete", ((TextView) account.findViewById(R.id.account_verification)).getText().toString());
        account.findViewById(R.id.setting_account_verification).performClick();
        // With the email already verified, tapping the verification row finishes the account
        // screen.
        assertTrue(account.isFinishing());
    }

    @Test
    public void profileEditIsSavedThenNoChangeIsNoticed() throws Exception {
        int pid = member();
        AccountActivity account = fromMenu(AccountActivity.class);
        ((EditText) account.findViewById(R.id.profile_firstname)).setText("Bea");
        ((EditText) account.findViewById(R.id.profile_lastname)).setText("Kim");
        ((Spinner) account.findViewById(R.id.profile_job_selector)).setSelection(2);
        ((Spinner) account.findViewById(R.id.profile_country_selector)).setSelection(3);
        // Idling lets the spinners' selection listeners run before the save reads them.
        shadowOf(Looper.getMainLooper()).idle();
        account.findViewById(R.id.setting_edit_complete).performClick();
        waitFor(account::isFinishing);
        // The saved values must match both in the local singleton and on the server: job index 2
        // becomes occupation 2, and country index 3 becomes "France" with category 3.
        for (UserProfile profile : new UserProfile[]{UserProfile.getInstance(), detail(pid).getUserProfile()}) {
            assertEquals(Arrays.asList("Bea", "Kim", 2, "France", 3), Arrays.asList(profile.getNameFirst(),
                    profile.getNameLast(), profile.getOccupation(), profile.getCountry(), profile.getCtgCountry()));
        }
        // Even with the local homepage changed to null, saving unchanged fields is reported as no
        // change.
        UserProfile.getInstance().setHomepage(null);
        AccountActivity again = fromMenu(AccountActivity.class);
        again.findViewById(R.id.setting_edit_complete).performClick();
        assertEquals(again.getString(R.string.err_no_change), notice(again));
    }

    @Test
    public void emptyNameIsWarned() throws Exception {
        member();
        AccountActivity account = fromMenu(AccountActivity.class);
        ((EditText) account.findViewById(R.id.profile_firstname)).setText("");
        account.findViewById(R.id.setting_edit_complete).performClick();
        // The empty first name stops the save with a notice, and the screen stays open.
        assertEquals(account.getString(R.string.err_form_not_complete), notice(account));
        assertFalse(account.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoIsCroppedShownAndUploaded() throws Exception {
        int pid = member();
        AccountActivity account = fromMenu(AccountActivity.class);
        Uri output = cropped(account, photo(Color.RED));
        ImageView avatar = account.findViewById(R.id.account_photo);
        // Glide loads the crop asynchronously; the wait holds until its bitmap shows red at (30,
        // 30), a point inside the 64 by 64 photo.
        waitFor(() -> avatar.getDrawable() != null && avatar.getDrawable().getCurrent() instanceof GlideBitmapDrawable
                && ((GlideBitmapDrawable) avatar.getDrawable().getCurrent()).getBitmap().getPixel(30, 30) == Color.RED);

        // With the server setting pointed at a dead path, the save fails with the response error
        // and the screen stays open for another try.
        System.setProperty("archisketch.server", server.url() + "/down");
        account.findViewById(R.id.setting_edit_complete).performClick();
        waitFor(() -> dialogText(account) != null);
        assertEquals(account.getString(R.string.err_response), dialogText(account));
        assertFalse(account.isShownProgressBar() || account.isFinishing());

        System.setProperty("archisketch.server", server.url());
        // click is used here because the earlier press closed ButterKnife's click gate until the
        // looper runs again.
        click(account.findViewById(R.id.setting_edit_complete));
        waitFor(account::isFinishing);
        assertEquals("user_profile_" + pid, UserProfile.getInstance().getUriUser());
        assertEquals("user_profile_" + pid, detail(pid).getUserProfile().getUriUser());
        byte[] stored = storage("example-bucket/user/profile/user_profile_" + pid);
        try (InputStream in = account.getContentResolver().openInputStream(output)) {
            // The bytes on the server equal those now at the crop output, which the app has
            // rewritten since the test wrote PNG bytes there.
            assertArrayEquals(in.readAllBytes(), stored);
        }
        assertTrue("compressed to JPEG", stored[0] == (byte) 0xFF && stored[1] == (byte) 0xD8);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void photoTooDetailedForUploadLimitIsNoticed() throws Exception {
        member();
        AccountActivity account = fromMenu(AccountActivity.class);
        // Pixels of pure colours at random: even at the lowest quality the JPEG stays over the limit.
        int[] pixels = new int[1200 * 1400];
        // A fixed seed gives the same noise on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            int bits = random.nextInt(8);
            // The three low bits of a value from 0 to 7 switch red, green and blue fully on or
            // off; bits 5 (binary 101) give 0xFFFF00FF.
            pixels[i] = 0xFF000000 | ((bits & 1) != 0 ? 0xFF0000 : 0) | ((bits & 2) != 0 ? 0xFF00 : 0) | ((bits & 4) != 0 ? 0xFF : 0);
        }
        Bitmap noise = Bitmap.createBitmap(pixels, 1200, 1400, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the noise the app receives is exactly what was generated.
        noise.compress(Bitmap.CompressFormat.PNG, 100, png);
        cropped(account, png.toByteArray());
        // The over-limit photo is refused with the response error notice as soon as the crop
        // returns.
        assertEquals(account.getString(R.string.err_response), notice(account));
    }

    @Test
    public void noCropAppIsNoticed() throws Exception {
        member();
        AccountActivity account = fromMenu(AccountActivity.class);
        // No crop app is registered for this media URI, so the app finds nothing to handle its
        // crop request.
        pick(account, Uri.parse("content://media/external/images/media/8"));
        assertEquals(account.getString(R.string.err_match_app), notice(account));
    }

    /** Picks a gallery photo, has a crop app write these bytes as the crop and returns where it wrote them. */
    private static Uri cropped(AccountActivity account, byte[] bytes) throws Exception {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ResolveInfo cropApp = new ResolveInfo();
        cropApp.activityInfo = new ActivityInfo();
        cropApp.activityInfo.packageName = "com.example.crop";
        // The package manager is taught to resolve a crop intent for exactly this data and type,
        // which is what the app's own crop request has to match.
        shadowOf(account.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"), cropApp);
        IntentForResult crop = pick(account, picked);
        // The app names where the crop goes in EXTRA_OUTPUT; the test writes there as a crop app
        // would.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = account.getContentResolver().openOutputStream(output)) {
            out.write(bytes);
        }
        shadowOf(account).receiveResult(crop.intent, RESULT_OK, null);
        return output;
    }

    /** Grants the permissions, picks the photo from the gallery and returns the crop request, if any. */
    private static IntentForResult pick(AccountActivity account, Uri photo) {
        // The permissions are granted first so the photo button opens the source dialog instead of
        // asking for them.
        shadowOf(account.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        account.findViewById(R.id.account_change_photo).performClick();
        // Idling lets the photo source dialog fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("dialog_select_photo");
        dialog.getDialog().findViewById(R.id.dialog_photo_gallery).performClick();
        IntentForResult gallery = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(account).receiveResult(gallery.intent, RESULT_OK, new Intent().setData(photo));
        // The app's next for-result start, or null when it started none, as in the no-crop-app
        // test.
        return shadowOf(account).getNextStartedActivityForResult();
    }

    /** A verified Google member on the server, signed in as LoginActivity leaves one; returns its pid. */
    private int member() throws Exception {
        OauthUser user = new OauthUser();
        user.setId(email);
        user.setUserName("Ann Lee");
        OauthUserProfile names = new OauthUserProfile();
        names.setNameFirst("Ann");
        names.setNameLast("Lee");
        // The member is created through the API directly, with the same provider code and uid as
        // the sign-in below.
        MemberRouter.api().oauthSignupUser(new OauthSignUpRequest(user, new UserAuth(null, 2, "uid-" + email), names)).execute();
        // Signing in yields both the pid and the session token the app later sends.
        Results session = MemberRouter.api().oauthSigninUser(new OauthSignInRequest(email, 2, "uid-" + email, "t")).execute().body().getResults();
        int pid = session.getUser().getPidUser();
        FullProfile full = detail(pid);
        // The verified mark is set only on the local copy.
        full.getUser().setEmailVerified();
        User.setInstance(full.getUser());
        UserProfile.setInstance(full.getUserProfile());
        // Saving the token as well leaves the same local state a sign-in through the login screen
        // would.
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setLoginToken(session.getToken());
        return pid;
    }

    private LoginActivity google() throws Exception {
        // The provider photo is a blue PNG placed on the stub server, and its URL is handed to the
        // sign-in as the Google photo.
        return google(put("provider/" + email, photo(Color.BLUE)));
    }

    private LoginActivity google(String photoUrl) {
        LoginActivity login = fromMenu(LoginActivity.class);
        login.findViewById(R.id.sign_google).performClick();
        IntentForResult screen = shadowOf(login).getNextStartedActivityForResult();
        // The click must have started Google's sign-in screen for a result.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, screen.intent.getAction());
        // The result stands for a Google account; a null photo URL means an account without a
        // photo.
        shadowOf(login).receiveResult(screen.intent, RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, email)
                .putExtra(GoogleSignInAccount.EXTRA_GIVEN_NAME, "Ann")
                .putExtra(GoogleSignInAccount.EXTRA_FAMILY_NAME, "Lee")
                .putExtra(GoogleSignInAccount.EXTRA_PHOTO_URL, photoUrl)
                .putExtra(GoogleSignInAccount.EXTRA_ID_TOKEN, "google-" + email));
        return login;
    }

    private LoginActivity facebook(String mail) throws Exception {
        LoginActivity login = fromMenu(LoginActivity.class);
        login.findViewById(R.id.sign_facebook).performClick();
        IntentForResult screen = shadowOf(login).getNextStartedActivityForResult();
        // Facebook's screen is recognised by its request code, not by an action.
        assertEquals(LoginManager.REQUEST_CODE, screen.requestCode);
        shadowOf(login).receiveResult(screen.intent, RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-" + email)
                .putExtra(LoginManager.EXTRA_TOKEN, "fbtoken-" + email)
                .putExtra(LoginManager.EXTRA_FIRST_NAME, "Ann")
                .putExtra(LoginManager.EXTRA_LAST_NAME, "Lee")
                .putExtra(LoginManager.EXTRA_EMAIL, mail)
                .putExtra(LoginManager.EXTRA_PICTURE, put("provider/fb-" + email, photo(Color.BLUE))));
        return login;
    }

    /** Opens the screen the side menu's profile area leads to. */
    private static <T extends Activity> T fromMenu(Class<T> screen) {
        FloorPlanActivity list = Robolectric.buildActivity(FloorPlanActivity.class).setup().get();
        while (shadowOf(list).getNextStartedActivity() != null) ;
        // performClick is called directly, with the menu still closed.
        list.getWindow().getDecorView().findViewById(R.id.menu_layout_profile).performClick();
        return next(list, screen);
    }

    /**
     * Unlike dialogText, this expects the notice to be present and reads it whether or not it is
     * showing.
     */
    private static String notice(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_notice");
        return ((TextView) dialog.getDialog().findViewById(R.id.dialog_notice_text)).getText().toString();
    }

    private static FullProfile detail(int pid) throws Exception {
        // Reads the member's full stored record from the server, for checks that must not rely on
        // local state.
        return MemberRouter.api().getFullUserProfile(pid, "app").execute().body().getResults();
    }

    private static byte[] photo(int color) {
        // A 64 by 64 bitmap in a single colour, encoded as PNG.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** Puts bytes into the stubs server's storage and returns their URL. */
    private static String put(String path, byte[] bytes) throws Exception {
        // A PUT to the stub server's /storage path stores the bytes, which the app can then fetch
        // from the returned URL.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + "/storage/" + path).openConnection();
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, conn.getResponseCode());
        return server.url() + "/storage/" + path;
    }

    private static byte[] storage(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + "/storage/" + path).openConnection();
        // Any status but 200, such as for a missing file, gives null.
        if (conn.getResponseCode() != 200) return null;
        try (InputStream in = conn.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
