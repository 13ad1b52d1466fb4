/*
 * Signs a user in by chaining three asynchronous steps, each started only from the success
 * callback of the one before: Firebase email and password sign-in, fetching the Firebase ID token,
 * then the app server's sign-in call followed by a full profile fetch. The mToken field carries
 * the Firebase token into the server request and is then replaced by the server's own token, which
 * the profile step saves to preferences. The progress bar is shown once in clickOk, and every path
 * that ends the chain hides it. An unverified email leaves the chain and opens
 * EmailNotVerifiedActivity. A full success sets the shared User and UserProfile instances and
 * finishes with RESULT_OK.
 */
package com.veldalor.archisketch.Activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldalor.archisketch.Api.MemberRouter;
import com.veldalor.archisketch.Api.Models.FullProfileResult;
import com.veldalor.archisketch.Api.Models.OauthSignInRequest;
import com.veldalor.archisketch.Api.Models.OauthSignInResult;
import com.veldalor.archisketch.Api.Models.SignInRequest;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchUtils;
import com.veldalor.archisketch.Utils.PreferencesManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SigninActivity extends ArchiActivity {

    private static final String TAG = "SigninActivity";

    /**
     * Both EditText fields are filled in by SigninActivity_ViewBinding, so they are only usable
     * after binding.
     */
    @BindView(R.id.login_id)
    EditText signinID;

    @BindView(R.id.login_pw)
    EditText signinPW;

    /**
     * Assigned in initLayout and must be set before clickOk can reach signInFirebase.
     */
    private FirebaseAuth mFirebaseAuth;
    /**
     * Holds the Firebase ID token between the token callback and signInArchisketch. The server
     * response then overwrites it with the app token, and getProfileDetail persists whichever
     * value it holds, so the order of these assignments matters.
     */
    private String mToken;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_signin;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(R.string.title_signin);
        // Every later Firebase call in this class goes through this instance.
        mFirebaseAuth = FirebaseAuth.getInstance();
    }

    @OnClick(R.id.signin_find_password)
    void clickFindPassword() {
        Intent i = new Intent(this, ResetPasswordActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.signin_ok)
    void clickOk() {

        // The text is taken as typed without trimming, so a field holding only spaces passes the
        // empty check below.
        final String id = signinID.getText().toString();
        final String pw = signinPW.getText().toString();

        // If either field is empty, the err_no_id notice is shown and the method returns before
        // the progress bar appears, so there is nothing to hide.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pw)) {
            ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning, mActivity.getString(R.string.dialog_button_ok), mActivity.getString(R.string.err_no_id));
            return;
        }

        // From here on, each failure branch and the final success path must call hideProgressBar.
        showProgressBar();
        signInFirebase(id, pw);
    }

    private void signInFirebase(final String id, String pw) {

        // The overload that takes the activity ties the listener to this activity, so the Task API
        // drops the callback once the activity stops.
        mFirebaseAuth.signInWithEmailAndPassword(id, pw).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "Firebase Sign-In:OK");

                    // The uid, email and verification flag are captured as finals here because the
                    // nested token callback needs them after this method has returned.
                    FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
                    final String uid = currentUser.getUid();
                    final String email = currentUser.getEmail();
                    final boolean emailVerified = currentUser.isEmailVerified();

                    // Passing false returns the cached ID token unless it has expired, rather than
                    // forcing a refresh.
                    currentUser.getIdToken(false).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                Log.w(TAG, "Firebase Token:OK");

                                // Stored in the field rather than passed along because
                                // signInArchisketch reads mToken when it builds its request.
                                mToken = task.getResult().getToken();

                                // Only a verified email continues to the server. Otherwise the
                                // typed id and pw are wrapped in a SignInRequest for the
                                // verification screen.
                                if (emailVerified)
                                    signInArchisketch(uid, email);
                                else {
                                    handleEmailNotVerified(new SignInRequest(id, pw));
                                }

                            } else {
                                hideProgressBar();
                                Log.w(TAG, "Firebase Token:KO: ", task.getException());
                                // The exception's string form is appended to the localized failure
                                // text shown in the dialog.
                                showWarning(mActivity.getString(R.string.err_signin_fail) + ": " + task.getException());
                            }
                        }
                    });

                } else {
                    hideProgressBar();
                    Log.w(TAG, "Firebase Sign-In:KO: ", task.getException());
                    showWarning(mActivity.getString(R.string.err_signin_fail) + ": " + task.getException());
                }
            }
        });

    }

    private void signInArchisketch(final String uid, String email) {

        // The request carries the email, the fixed value 1, the Firebase uid and the Firebase
        // token currently held in mToken.
        final OauthSignInRequest signInRequest = new OauthSignInRequest(email, 1, uid, mToken);
        Call<OauthSignInResult> signinCall = MemberRouter.api().oauthSigninUser(signInRequest);
        signinCall.enqueue(new Callback<OauthSignInResult>() {
            @Override
            public void onResponse(Call<OauthSignInResult> call, Response<OauthSignInResult> response) {

                OauthSignInResult oauthSignInResult = response.body();

                // Success needs both a parsed body and a status field of 200. A response with no
                // body falls to the else branch even if the HTTP call itself went through.
                if (oauthSignInResult != null && oauthSignInResult.getStatus() == 200) {

                    Log.i(TAG, "Sign-In Success: " + oauthSignInResult.toString());
                    // The server's user id drives the profile fetch, and the server token replaces
                    // the Firebase one before getProfileDetail runs.
                    int pidUser = oauthSignInResult.getResults().getUser().getPidUser();
                    mToken = oauthSignInResult.getResults().getToken();
                    getProfileDetail(pidUser);

                } else {
                    hideProgressBar();
                    // Logs the body's status when a body exists, and otherwise the raw HTTP code,
                    // for example 500.
                    Log.e(TAG, "Sign-In Fail: " + (oauthSignInResult != null ? oauthSignInResult.getStatus() : response.code()));
                    showWarning(mActivity.getString(R.string.err_signin_fail));
                }
            }

            @Override
            public void onFailure(Call<OauthSignInResult> call, Throwable t) {
                Log.i(TAG, "Sign-In Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                hideProgressBar();
                showWarning(mActivity.getString(R.string.err_signin_fail) + ": " + t.getMessage());
            }
        });
    }

    private void getProfileDetail(int pid) {

        // The literal "app" is sent as the second argument of every profile request.
        Call<FullProfileResult> profileCall = MemberRouter.api().getFullUserProfile(pid, "app");
        profileCall.enqueue(new Callback<FullProfileResult>() {
            @Override
            public void onResponse(Call<FullProfileResult> call, Response<FullProfileResult> response) {
                // The bar is hidden before the body is checked, so both the success and failure
                // branches leave it hidden.
                hideProgressBar();

                FullProfileResult fullProfileResult = response.body();

                if (fullProfileResult != null && fullProfileResult.getStatus() == 200) {
                    Log.i(TAG, "Get Profile Success: " + fullProfileResult.toString());
                    User user = fullProfileResult.getResults().getUser();
                    UserProfile userProfile = fullProfileResult.getResults().getUserProfile();

                    // Saves the login id, the server token now in mToken, login type 1 and the
                    // user id, so the session can be read back from preferences later.
                    PreferencesManager.getInstance(mActivity).setLoginId(user.getId());
                    PreferencesManager.getInstance(mActivity).setLoginToken(mToken);
                    PreferencesManager.getInstance(mActivity).setLoginType(1);
                    PreferencesManager.getInstance(mActivity).setPID(user.getPidUser());

                    // The user is flagged as email-verified before becoming the shared instance,
                    // since only verified emails reach this step.
                    user.setEmailVerified();
                    User.setInstance(user);
                    UserProfile.setInstance(userProfile);

                    // The result is set before finish so the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();

                } else {
                    // On failure the activity stays open, so the user can correct the input and
                    // press OK again.
                    Log.i(TAG, "Get Profile Failed: " + (fullProfileResult != null ? fullProfileResult.getStatus() : response.code()));
                    showWarning(mActivity.getString(R.string.err_signin_fail));
                }
            }

            @Override
            public void onFailure(Call<FullProfileResult> call, Throwable t) {
                Log.i(TAG, "Something went wrong.");
                hideProgressBar();
                showWarning(mActivity.getString(R.string.err_signin_fail) + ": " + t.getMessage());
            }
        });
    }

    /**
     * Hides the bar itself because this path ends the chain without a server call. The signin
     * screen stays on the back stack.
     */
    private void handleEmailNotVerified(SignInRequest signInRequest) {
        hideProgressBar();
        Intent i = new Intent(SigninActivity.this, EmailNotVerifiedActivity.class);
        // The cast picks the Parcelable overload of putExtra under the key "login_info".
        i.putExtra("login_info", (Parcelable) signInRequest);
        startActivity(i);
    }

    /**
     * Shared by every failure path so that all sign-in errors use the same warning icon and OK
     * button.
     */
    private void showWarning(String msg) {
        ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning, mActivity.getString(R.string.dialog_button_ok), msg);
    }

}
