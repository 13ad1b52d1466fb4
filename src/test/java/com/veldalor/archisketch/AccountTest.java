/*
 * Robolectric tests that drive the account screens end to end against the stub server held in
 * server, whose outbox collects the mails sent. Helpers build state in steps: signupForm fills the
 * form, signUp submits it, signIn waits for one sign-in answer, and signedIn chains sign-up, the
 * verification mail, its link and a sign-in. Each test takes a fresh address from email(), so
 * accounts made earlier never collide, and failingPath is put back to null after each forced
 * failure.
 */
package com.veldalor.archisketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.veldalor.archisketch.Activity.CheckIdActivity;
import com.veldalor.archisketch.Activity.EmailNotVerifiedActivity;
import com.veldalor.archisketch.Activity.EmailSentActivity;
import com.veldalor.archisketch.Activity.FloorPlanActivity;
import com.veldalor.archisketch.Activity.IntroActivity;
import com.veldalor.archisketch.Activity.LoginActivity;
import com.veldalor.archisketch.Activity.PWResetCompleteActivity;
import com.veldalor.archisketch.Activity.ResetPasswordActivity;
import com.veldalor.archisketch.Activity.SignUpCompleteActivity;
import com.veldalor.archisketch.Activity.SigninActivity;
import com.veldalor.archisketch.Activity.SignupActivity;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.Utils.ArchUtils;
import com.veldalor.archisketch.Utils.PreferencesManager;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Response;
import stubserver.StubServer;

/** E-mail sign-up, verification, sign-in, password reset, session restore, logout. */
public class AccountTest extends RobolectricBase {
    /**
     * Every account uses this password; the wrong-password case passes a different one.
     */
    private static final String PW = "secret1";
    private static int count;

    private static String email() {
        return "account" + (++count) + "@example.com";
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The sign-up form from the login screen, filled in (job Contractor, country France), terms ticked. */
    private static SignupActivity signupForm(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_signup);
        SignupActivity signup = next(login, SignupActivity.class);
        type(signup, R.id.signup_firstname, "Ada");
        type(signup, R.id.signup_lastname, "Lovelace");
        type(signup, R.id.signup_email, email);
        type(signup, R.id.signup_pw, PW);
        ((Spinner) signup.findViewById(R.id.signup_job_selector)).setSelection(3);
        ((Spinner) signup.findViewById(R.id.signup_country_selector)).setSelection(3);
        // Spinner selection callbacks are posted to the main looper; idling runs them so the
        // chosen job and country are recorded before the form is used.
        shadowOf(Looper.getMainLooper()).idle();
        // This click ticks the box; clicking it again unticks it, as the terms check in the
        // sign-up test does.
        click(signup, R.id.signup_terms_check);
        return signup;
    }

    private static SignUpCompleteActivity signUp(String email) {
        SignupActivity signup = signupForm(email);
        click(signup, R.id.signup_ok);
        // Sign-up finishes asynchronously, so the test waits rather than checking at once.
        waitFor(signup::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        return next(signup, SignUpCompleteActivity.class);
    }

    private static List<StubServer.Mail> mails(String email) {
        // Only the mails to this address, in outbox order, so get(0) is the first one sent.
        return server.outbox().stream().filter(m -> m.to.equals(email)).collect(Collectors.toList());
    }

    private static void openLink(StubServer.Mail mail) throws Exception {
        // Reading the whole body makes sure the request completes before the test goes on; the
        // sign-in that follows succeeds, so opening the link is what verifies the address.
        try (InputStream in = new URL(mail.link).openStream()) {
            in.readAllBytes();
        }
    }

    /** Signs in from the login screen; returns the sign-in screen after its answer. */
    private static SigninActivity signIn(LoginActivity login, String email, String pw) {
        click(login, R.id.login_signin);
        SigninActivity signin = next(login, SigninActivity.class);
        type(signin, R.id.login_id, email);
        type(signin, R.id.login_pw, pw);
        click(signin, R.id.signin_ok);
        // Stops on whichever answer comes first: success finishes the screen, an error shows a
        // dialog, an unverified address starts EmailNotVerifiedActivity. Peeking leaves that start
        // in place for a later next call.
        waitFor(() -> signin.isFinishing() || dialogText(signin) != null || (shadowOf(signin).peekNextStartedActivity() != null
                && shadowOf(signin).peekNextStartedActivity().getComponent().getClassName().equals(EmailNotVerifiedActivity.class.getName())));
        return signin;
    }

    /** A signed-up, verified and signed-in account, as a completed sign-in leaves it. */
    private static String signedIn() throws Exception {
        String email = email();
        SignUpCompleteActivity complete = signUp(email);
        // confirm_email asks for the verification mail; the screen finishes once it is sent, and
        // that mail is the first for this address.
        click(complete, R.id.confirm_email);
        waitFor(complete::isFinishing);
        openLink(mails(email).get(0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(signIn(login, email, PW).isFinishing());
        return email;
    }

    /**
     * Covers four sign-up refusals and one success: missing field, unticked terms, duplicate
     * address, malformed address. The first two are checked without waiting, so they are refused
     * before any reply; the last two wait for the answer.
     */
    @Test
    public void signUpWarnsThenEndsOnCompleteScreen() {
        String email = email();
        SignupActivity signup = signupForm(email);
        type(signup, R.id.signup_pw, "");
        click(signup, R.id.signup_ok);
        assertEquals(signup.getString(R.string.err_form_not_complete), dialogText(signup));

        signup = signupForm(email);
        // The second click unticks the box signupForm ticked.
        click(signup, R.id.signup_terms_check);
        click(signup, R.id.signup_ok);
        assertEquals(signup.getString(R.string.err_terms_not_agreed), dialogText(signup));

        signUp(email);

        SignupActivity again = signupForm(email);
        click(again, R.id.signup_ok);
        waitFor(() -> dialogText(again) != null);
        assertEquals(again.getString(R.string.err_email_in_use), dialogText(again));

        // A malformed address is refused only after a wait, with the sign-up failure message.
        SignupActivity badAddress = signupForm("ada@");
        click(badAddress, R.id.signup_ok);
        waitFor(() -> dialogText(badAddress) != null);
        assertEquals(badAddress.getString(R.string.err_signup_fail), dialogText(badAddress));
    }

    /**
     * The first confirm runs with the verify request failing: the progress bar goes away and the
     * screen stays. The retry succeeds, and exactly one mail shows that the failed attempt sent
     * none.
     */
    @Test
    public void verificationMailThenPlanList() {
        String email = email();
        SignUpCompleteActivity complete = signUp(email);
        failingPath = "/user/verify_email";
        click(complete, R.id.confirm_email);
        waitFor(() -> !complete.isShownProgressBar());
        assertFalse(complete.isFinishing());

        failingPath = null;
        click(complete, R.id.confirm_email);
        waitFor(complete::isFinishing);
        assertEquals(1, mails(email).size());
        EmailSentActivity sent = next(complete, EmailSentActivity.class);
        click(sent, R.id.main_after_email);
        next(sent, FloorPlanActivity.class);
    }

    @Test
    public void signInWarnsSendsUnverifiedOnThenSignsIn() throws Exception {
        String email = email();
        signUp(email);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        SigninActivity signin = signIn(login, "", "");
        assertEquals(login.getString(R.string.err_no_id), dialogText(signin));
        signin = signIn(login, email, "wrong");
        // startsWith, since the shown message begins with the failure text and may carry more
        // after it.
        assertTrue(dialogText(signin).startsWith(login.getString(R.string.err_signin_fail)));

        signin = signIn(login, email, PW);
        // The right password on an unverified account opens EmailNotVerifiedActivity instead of
        // finishing.
        EmailNotVerifiedActivity notVerified = next(signin, EmailNotVerifiedActivity.class);
        click(notVerified, R.id.verify_email_again);
        waitFor(notVerified::isFinishing);
        next(notVerified, EmailSentActivity.class);
        // signUp alone sent no mail, so the first mail is the one verify-again sent.
        openLink(mails(email).get(0));

        signin = signIn(login, email, PW);
        assertTrue(signin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signin).getResultCode());
        // The saved pid is what IntroActivity later checks to restore the session.
        PreferencesManager prefs = PreferencesManager.getInstance(login);
        assertEquals(email, prefs.getLoginId());
        assertEquals(1, prefs.getLoginType());
        assertTrue(prefs.getPID() > 0);
        assertTrue(prefs.getLoginToken().length() > 0);
        assertEquals(email, User.getInstance().getId());
        assertEquals("Ada", UserProfile.getInstance().getNameFirst());

        // Hands the sign-in result back to the login screen, which then opens the plan list.
        shadowOf(login).receiveResult(signin.getIntent(), Activity.RESULT_OK, null);
        next(login, FloorPlanActivity.class);
    }

    /**
     * Runs the same reset sequence from two entry points, the sign-in screen's find-password link
     * and CheckIdActivity built directly; each ends with one reset mail, hence two.
     */
    @Test
    public void passwordResetMessagesThenPlanList() throws Exception {
        String email = email();
        signUp(email);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_signin);
        SigninActivity signin = next(login, SigninActivity.class);
        click(signin, R.id.signin_find_password);
        resetPassword(next(signin, ResetPasswordActivity.class), email);
        resetPassword(Robolectric.buildActivity(CheckIdActivity.class).setup().get(), email);
        assertEquals(2, mails(email).size());
    }

    /**
     * Checks, in order, an empty field, an unknown address, a malformed address and a failing
     * request before a real address finishes the screen and opens the reset-complete screen.
     */
    private static void resetPassword(Activity screen, String email) {
        TextView message = screen.findViewById(R.id.reset_pw_message);
        click(screen, R.id.find_password_verification);
        assertEquals("You didn't give any e-mail address", message.getText().toString());
        type(screen, R.id.reset_pw_email, "nobody@example.com");
        click(screen, R.id.find_password_verification);
        waitFor(() -> message.getText().toString().contains("no user record"));
        type(screen, R.id.reset_pw_email, "not-an-address");
        click(screen, R.id.find_password_verification);
        waitFor(() -> message.getText().toString().contains("badly formatted"));
        // The field still holds the malformed address here, yet the answer is err_response, so the
        // forced failure is what decides the message.
        failingPath = "/user/resetpw";
        click(screen, R.id.find_password_verification);
        waitFor(() -> message.getText().toString().equals(screen.getString(R.string.err_response)));
        // A failed request keeps the screen open for another try.
        assertFalse(screen.isFinishing());
        failingPath = null;
        type(screen, R.id.reset_pw_email, email);
        click(screen, R.id.find_password_verification);
        waitFor(screen::isFinishing);
        PWResetCompleteActivity done = next(screen, PWResetCompleteActivity.class);
        click(done, R.id.main_after_reset);
        next(done, FloorPlanActivity.class);
    }

    @Test
    public void replyWithoutBodyIsNoSuccess() {
        // Response.success(null) is a 2xx reply with no body; it must not count as success.
        assertFalse(ArchUtils.isSuccessResponse(Response.success(null)));
    }

    @Test
    public void savedSessionShowsProfileInSideMenu() throws Exception {
        // signedIn leaves the pid saved; clearing both singletons makes the intro screen rebuild
        // them from the server before the list shows them.
        signedIn();
        User.setInstance(null);
        UserProfile.setInstance(null);

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        waitFor(intro::isFinishing);
        FloorPlanActivity list = next(intro, FloorPlanActivity.class);
        // Name, country and job come from the restored profile: first and last name joined by a
        // space, and the labels of the spinner positions chosen in signupForm.
        assertEquals("Ada Lovelace", ((TextView) list.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("France", ((TextView) list.findViewById(R.id.profile_nation)).getText().toString());
        assertEquals("Contractor", ((TextView) list.findViewById(R.id.profile_job)).getText().toString());
    }

    /**
     * Logs out through the side menu's confirm dialog and checks that the saved session, both
     * singletons and the Firebase user are cleared.
     */
    @Test
    public void logoutClearsSessionAndReturnsToIntro() throws Exception {
        signedIn();
        FloorPlanActivity list = Robolectric.buildActivity(FloorPlanActivity.class).setup().get();
        click(list, R.id.menu_logout);
        dialogText(list);
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("dialog_notice");
        click(dialog.getDialog().findViewById(R.id.dialog_notice_right));

        PreferencesManager prefs = PreferencesManager.getInstance(list);
        // With pid 0, the intro screen no longer restores a session on the next launch.
        assertEquals(0, prefs.getPID());
        assertEquals("", prefs.getLoginId());
        assertNull(User.getInstance());
        assertNull(UserProfile.getInstance());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        next(list, IntroActivity.class);
    }
}
