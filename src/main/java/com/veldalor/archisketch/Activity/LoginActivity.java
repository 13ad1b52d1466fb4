/*
 * Runs social sign-in and account setup for the app as a chain of asynchronous steps, where each
 * callback starts the next one. A Google or Facebook login collects the provider's email, names,
 * photo URL and token into instance fields. Firebase credential sign-in then yields a uid, and a
 * server check by email picks sign-up or straight sign-in. Sign-in returns a server token and user
 * id, then the full profile is fetched, stored in PreferencesManager and the User/UserProfile
 * singletons, and, when no profile image is stored, the provider photo is uploaded to S3 before
 * the profile is updated. Email sign-up and sign-in go to separate activities, whose RESULT_OK
 * opens the floor plan screen.
 */
package com.veldalor.archisketch.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.veldalor.archisketch.Api.MemberRouter;
import com.veldalor.archisketch.Api.Models.ArchiResponse;
import com.veldalor.archisketch.Api.Models.EditRequest;
import com.veldalor.archisketch.Api.Models.FullProfileResult;
import com.veldalor.archisketch.Api.Models.OauthSignInRequest;
import com.veldalor.archisketch.Api.Models.OauthSignInResult;
import com.veldalor.archisketch.Api.Models.OauthSignUpRequest;
import com.veldalor.archisketch.Api.Models.OauthUser;
import com.veldalor.archisketch.Api.Models.OauthUserProfile;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserAuth;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchUtils;
import com.veldalor.archisketch.Utils.PreferencesManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends ArchiActivity {

    /**
     * Log tag shared by every message from this screen.
     */
    private static final String TAG = "LoginActivity";

    /**
     * Request code for both SignupActivity and SigninActivity; only a RESULT_OK coming back with
     * it opens the floor plan screen.
     */
    private final int ACTIVITY_CLOSE = 5001;
    /**
     * Request code for the Google sign-in intent, which lets onActivityResult tell Google results
     * apart from Facebook ones.
     */
    private final int GOOGLE_SIGN_IN = 9001;
    /**
     * Login type stored in typeLogin; the same number picks the Firebase credential provider, is
     * sent in UserAuth and OauthSignInRequest, and is saved in preferences.
     */
    private final int GOOGLE_SIGN_IN_TYPE = 2;
    private final int FACEBOOK_SIGN_IN_TYPE = 3;

    private FirebaseAuth mFirebaseAuth;
    private GoogleSignInClient mGoogleAuthClient;
    private LoginManager mFBLoginManager;
    private CallbackManager mFacebookCallback;
    private AmazonS3 mS3Client;

    /**
     * Set by the Google or Facebook click handler before any asynchronous step starts, and read by
     * every later step in the chain.
     */
    private int typeLogin;

    /**
     * These profile fields are filled by the provider callback and then read by the Firebase,
     * sign-up, sign-in, upload and update steps, so they must be set before authenticateFirebase
     * runs.
     */
    private String email;
    private String firstName;
    private String lastName;
    private String imageUrl;
    /**
     * Firebase user id, set only after credential sign-in succeeds; it is sent in the sign-up
     * UserAuth and in the sign-in request.
     */
    private String uid;
    /**
     * Holds the provider token at first (Google ID token or Facebook access token) and is
     * overwritten by the server token after sign-in; the later value is what gets stored in
     * preferences and sent to updateProfile.
     */
    private String idToken;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_login;
    }

    /**
     * Nothing to set up here; the buttons are wired by the generated click bindings.
     */
    @Override
    protected void initLayout() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Firebase Auth
        mFirebaseAuth = FirebaseAuth.getInstance();

        // Configure Google Sign In and create Google SignIn Client
        String serverClientId = getString(R.string.google_auth_client_id);

        // requestIdToken with the server client id is what makes account.getIdToken() return a
        // token that GoogleAuthProvider can turn into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build();

        mGoogleAuthClient = GoogleSignIn.getClient(this, gso);

        // Initialize FaceBook login manager
        mFBLoginManager = LoginManager.getInstance();

        // initialize aws S3
        String awsKey = getString(R.string.aws_key);
        String awsSecret = getString(R.string.aws_secret);

        // Credentials come from string resources; the client is pinned to the AP_NORTHEAST_2
        // region and is reused by every upload's TransferUtility.
        BasicAWSCredentials awsCredentials = new BasicAWSCredentials(awsKey, awsSecret);
        mS3Client = new AmazonS3Client(awsCredentials);
        mS3Client.setRegion(Region.getRegion(Regions.AP_NORTHEAST_2));
    }

    @OnClick(R.id.sign_google)
    void clickGoogle() {
        // The type must be set before launching, because the chain of callbacks that follows reads
        // typeLogin instead of taking it as an argument.
        typeLogin = GOOGLE_SIGN_IN_TYPE;
        startActivityForResult(mGoogleAuthClient.getSignInIntent(), GOOGLE_SIGN_IN);
    }

    @OnClick(R.id.sign_facebook)
    void clickFaceBook() {
        typeLogin = FACEBOOK_SIGN_IN_TYPE;
        // Login starts before the callback is registered below; the result only arrives later
        // through onActivityResult, by which time the new CallbackManager is in place. Each click
        // creates a fresh manager and registers a new callback.
        mFBLoginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));

        // Register the FaceBook Callback after click on the login button
        mFacebookCallback = CallbackManager.Factory.create();

        mFBLoginManager.registerCallback(mFacebookCallback,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "Facebook login succeeded");

                        // The progress bar is shown only once a provider login succeeds; each
                        // later failure path hides it again.
                        showProgressBar();

                        AccessToken accessToken = loginResult.getAccessToken();
                        getFBUserData(accessToken);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "Facebook login canceled.");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e(TAG, exception.getMessage());
                        // No hideProgressBar here, because the bar is shown only in onSuccess.
                        showWarning(mActivity.getString(R.string.err_fb) + ": " + exception.getMessage());
                    }
                });
    }

    @OnClick(R.id.login_signup)
    void clickSignUp() {
        Intent intent = new Intent(this, SignupActivity.class);
        // Started for a result so that a successful email sign-up or sign-in can close this screen
        // and open the floor plan.
        startActivityForResult(intent, ACTIVITY_CLOSE);
    }

    @OnClick(R.id.login_signin)
    void clickSignIn() {
        Intent intent = new Intent(this, SigninActivity.class);
        startActivityForResult(intent, ACTIVITY_CLOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are routed by request code. ACTIVITY_CLOSE acts only on RESULT_OK, and a Google
        // result is processed whatever its result code. Any other code is handed to the Facebook
        // CallbackManager.
        if (requestCode == ACTIVITY_CLOSE) {
            if (resultCode == RESULT_OK)
                startFloorPlanActivity();
        } else if (requestCode == GOOGLE_SIGN_IN) {
            // A failed or cancelled Google sign-in comes back as a failed task, which surfaces as
            // the ApiException caught in getGoogleUserData.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            showProgressBar();
            getGoogleUserData(task);
        } else
            mFacebookCallback.onActivityResult(requestCode, resultCode, data);
    }

    // get current user data
    private void getGoogleUserData(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws the ApiException when the task failed, which skips every field
            // assignment below.
            GoogleSignInAccount account = task.getResult(ApiException.class);

            email = account.getEmail();
            firstName = account.getGivenName();
            lastName = account.getFamilyName();
            // An account without a profile photo has no photo url.
            imageUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
            idToken = account.getIdToken();

            Log.i(TAG, "Google user email: " + email);
            Log.i(TAG, "Google user first name: " + firstName);
            Log.i(TAG, "Google user last name: " + lastName);
            Log.i(TAG, "Google user profile photo: " + imageUrl);

            // Passes the field set by clickGoogle, so the Google credential branch is taken.
            authenticateFirebase(typeLogin);
        } catch (ApiException e) {
            hideProgressBar();
            Log.e(TAG, "Google Sign-In Failed: " + e.getMessage() + " , " + e.getStatusCode());
            showWarning(mActivity.getString(R.string.err_google) + ": " + e.getMessage());
        }
    }

    // get current facebook user data
    void getFBUserData(final AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject user, GraphResponse response) {
                        try {
                            // getString throws JSONException for a missing key. Email is read
                            // first, so a profile without email fails with "No value for email",
                            // which is matched below to show the specific message.
                            email = user.getString("email");
                            firstName = user.getString("first_name");
                            lastName = user.getString("last_name");
                            // The URL is nested as picture.data.url, which is present because the
                            // request asks for picture.type(large).
                            imageUrl = user.getJSONObject("picture").getJSONObject("data").getString("url");
                            // The Facebook access token string is what
                            // FacebookAuthProvider.getCredential expects.
                            idToken = token.getToken();

                            Log.i(TAG, "Facebook email: " + email);
                            Log.i(TAG, "Facebook first name: " + firstName);
                            Log.i(TAG, "Facebook last name: " + lastName);
                            Log.i(TAG, "Facebook profile image: " + imageUrl);

                            authenticateFirebase(typeLogin);

                        } catch (JSONException e) {
                            String error = e.getMessage();
                            Log.e(TAG, error);
                            hideProgressBar();

                            // Matches the JSONException message text, so only a missing email gets
                            // its own warning and every other parse error shows the raw message.
                            if (error.contains("No value for email"))
                                showWarning(mActivity.getString(R.string.err_no_email));
                            else {
                                showWarning(mActivity.getString(R.string.err_fb) + ": " + error);
                            }
                        }
                    }
                });

        // Request the requirement fb data
        Bundle parameters = new Bundle();
        // The requested fields must cover every key read in the callback; if a key is missing from
        // the response, the callback fails with a JSONException.
        parameters.putString("fields", "email, name, first_name, last_name, picture.type(large)");
        request.setParameters(parameters);
        // Runs off the caller; onCompleted fires later, and only it continues the chain.
        request.executeAsync(); // execute the request
    }

    // authenticate the signed-in user to the firebase
    private void authenticateFirebase(final int typeLogin) {

        // The credential type follows the login type: the Google ID token is passed with a null
        // access token, and the Facebook access token is passed alone.
        AuthCredential credential = null;
        if (typeLogin == GOOGLE_SIGN_IN_TYPE)
            credential = GoogleAuthProvider.getCredential(idToken, null);
        else if (typeLogin == FACEBOOK_SIGN_IN_TYPE)
            credential = FacebookAuthProvider.getCredential(idToken);

        // Registering with the activity ties the listener to this screen's lifecycle, so the
        // callback is removed when the activity stops.
        mFirebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success
                            Log.d(TAG, "signInWithCredential:success");

                            // get unique user id passed by signing in with google sign-in / facebook login
                            FirebaseUser firebaseUser = mFirebaseAuth.getCurrentUser();
                            uid = firebaseUser.getUid();

                            // The email from the provider, not the Firebase user, decides whether
                            // this is a new member.
                            checkExistingMember(email);
                        } else {
                            String error = task.getException().toString();
                            Log.w(TAG, "signInWithCredential:failure: " + error);
                            hideProgressBar();

                            // Only a Firebase account collision, detected by the exception's text,
                            // shows the error detail; other failures show the generic message.
                            if (error.contains("FirebaseAuthUserCollisionException")) {
                                showWarning(mActivity.getString(R.string.err_sns) + ": " + error);
                            } else {
                                showWarning(mActivity.getString(R.string.err_sns));
                            }
                        }
                    }
                });
    }

    // Check if the user is an existing member or a new one
    private void checkExistingMember(String eml) {
        // Status 200 means the email is free, so sign-up runs. Status 1150 means the id exists, so
        // sign-in runs directly. Any other status, or an empty body, ends the chain with a
        // warning.
        MemberRouter.api().checkId(eml, "app").enqueue(new Callback<ArchiResponse>() {
            @Override
            public void onResponse(Call<ArchiResponse> call, Response<ArchiResponse> response) {
                ArchiResponse result = response.body();
                Log.i(TAG, "result: " + result);

                if (result != null && result.getStatus() == 200)
                    continueSignUp();
                else if (result != null && result.getStatus() == 1150) {
                    // user Id Exists
                    Log.i(TAG, "error code: " + result.getError().getCode());
                    continueSignIn();
                } else {
                    hideProgressBar();
                    showWarning(mActivity.getString(R.string.err_sns));
                }
            }

            @Override
            public void onFailure(Call<ArchiResponse> call, Throwable t) {
                Log.i(TAG, "Check Id Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                hideProgressBar();
                showWarning(mActivity.getString(R.string.err_sns) + ": " + t.getLocalizedMessage());
            }
        });
    }

    // Automatically sign up the new SNS member in the floor plan platform
    protected void continueSignUp() {
        Log.i(TAG, "Continue Archisketch Sign-Up after SNS Sign-Up");

        // make user signup object
        OauthUser signupUser = new OauthUser();
        signupUser.setId(email);
        // Display name is first and last joined by a space, for example "Ana" and "Lee" give "Ana
        // Lee".
        signupUser.setUserName(firstName + " " + lastName);

        // make user auth object
        UserAuth userAuth = new UserAuth();
        userAuth.setTypeLogin(typeLogin);
        userAuth.setUid(uid);

        // make user profile object
        OauthUserProfile profile = new OauthUserProfile();
        profile.setNameFirst(firstName);
        profile.setNameLast(lastName);

        OauthSignUpRequest request = new OauthSignUpRequest(signupUser, userAuth, profile);
        // On success this goes straight on to sign-in with the same fields, so a new member ends
        // on the same path as an existing one.
        MemberRouter.api().oauthSignupUser(request).enqueue(new Callback<ArchiResponse>() {
            @Override
            public void onResponse(Call<ArchiResponse> call, Response<ArchiResponse> response) {
                ArchiResponse result = response.body();

                if (result != null && result.getStatus() == 200) {
                    Log.i(TAG, "Sign-Up is Successful: " + result.toString());
                    continueSignIn();
                } else {
                    // Shows the server's error code when a body exists, otherwise the HTTP status,
                    // for example "500".
                    String errCode = result != null ? result.getError().getCode() : String.valueOf(response.code());
                    Log.i(TAG, "Sign-up Error: " + errCode);
                    hideProgressBar();
                    showWarning(mActivity.getString(R.string.err_sns) + ": " + errCode);
                }
            }

            @Override
            public void onFailure(Call<ArchiResponse> call, Throwable t) {
                Log.i(TAG, "Sign-up Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                hideProgressBar();
                showWarning(mActivity.getString(R.string.err_sns) + ": " + t.getMessage());
            }
        });
    }

    // Authenticate sign-in to the platform
    protected void continueSignIn() {
        Log.i(TAG, "Continue Archisketch Sign-In after SNS Sign-In");

        // At this point idToken still holds the provider token, and uid comes from the Firebase
        // sign-in.
        OauthSignInRequest request = new OauthSignInRequest(email, typeLogin, uid, idToken);
        MemberRouter.api().oauthSigninUser(request).enqueue(new Callback<OauthSignInResult>() {
            @Override
            public void onResponse(Call<OauthSignInResult> call, Response<OauthSignInResult> response) {
                OauthSignInResult result = response.body();

                if (result != null && result.getStatus() == 200) {
                    Log.i(TAG, "Sign-In Success: " + result.toString());
                    // The pid drives the profile request, and the server token replaces the
                    // provider token for every step after this one.
                    int pid = result.getResults().getUser().getPidUser();
                    idToken = result.getResults().getToken();
                    getProfileDetail(pid);
                } else {
                    Log.e(TAG, "Sign-In Fail: " + (result != null ? result.getStatus() : response.code()));
                    hideProgressBar();
                    showWarning(mActivity.getString(R.string.err_sns));
                }
            }

            @Override
            public void onFailure(Call<OauthSignInResult> call, Throwable t) {
                Log.i(TAG, "Sign-In Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                hideProgressBar();
                showWarning(mActivity.getString(R.string.err_sns) + ": " + t.getMessage());
            }
        });
    }

    // get user full profile details
    protected void getProfileDetail(int pidUser) {
        MemberRouter.api().getFullUserProfile(pidUser, "app").enqueue(new Callback<FullProfileResult>() {
            @Override
            public void onResponse(Call<FullProfileResult> call, Response<FullProfileResult> response) {
                FullProfileResult fullResult = response.body();

                if (fullResult != null && fullResult.getStatus() == 200) {
                    Log.i(TAG, "Get Profile Success: " + fullResult.toString());

                    User user = fullResult.getResults().getUser();
                    UserProfile profile = fullResult.getResults().getUserProfile();

                    // store the login information in the user preference manager
                    PreferencesManager.getInstance(mActivity).setLoginId(user.getId());
                    // Stores the server token that replaced the provider token during sign-in.
                    PreferencesManager.getInstance(mActivity).setLoginToken(idToken);
                    PreferencesManager.getInstance(mActivity).setLoginType(typeLogin);
                    PreferencesManager.getInstance(mActivity).setPID(user.getPidUser());

                    // store the user information
                    user.setEmailVerified();
                    User.setInstance(user);
                    UserProfile.setInstance(profile);

                    String uri = profile.getUriUser();

                    // "none" or an empty URI means no profile image is stored, so the provider
                    // photo is uploaded under "user_profile_" plus the pid, for example pid 42
                    // gives "user_profile_42". Otherwise sign-in ends here.
                    if (uri.equals("none") || uri.isEmpty()) {
                        String uriUser = "user_profile_" + user.getPidUser();
                        uploadImageToAWS(imageUrl, uriUser, profile);
                    } else {
                        hideProgressBar();
                        // RESULT_OK tells the activity that started this screen that sign-in
                        // finished.
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    Log.i(TAG, "Get Profile Failed: " + (fullResult != null ? fullResult.getStatus() : response.code()));
                    hideProgressBar();
                    showWarning(mActivity.getString(R.string.err_sns));
                }
            }

            @Override
            public void onFailure(Call<FullProfileResult> call, Throwable t) {
                Log.i(TAG, "Something went wrong.");
                hideProgressBar();
                showWarning(mActivity.getString(R.string.err_sns) + ": " + t.getMessage());
            }
        });
    }

    /**
     * Loads the photo as a bitmap with Glide, writes it as a JPEG to a cache file and uploads it
     * to S3 under the key uriUser. When the upload completes, it records the key on the profile
     * and sends the profile update. If the photo cannot be loaded, sign-in finishes without it; if
     * the upload fails, sign-in finishes after a warning.
     */
    private void uploadImageToAWS(String url, final String uriUser, final UserProfile currProfile) {
        // AWS bucket path
        final String bucketName = "example-bucket/user/profile";

        // A new TransferUtility is built for each upload from the S3 client configured in
        // onCreate.
        final TransferUtility util = TransferUtility.builder()
                .context(getApplicationContext())
                .s3Client(mS3Client)
                .build();

        // creating a temp file for uploading profile photo
        final File tempFile = new File(getCacheDir(), "temp_profile_photo");

        Log.i(TAG, "Temp file path: " + tempFile.getPath());
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // No provider photo to upload: the sign-in is complete without one.
                        hideProgressBar();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                        final FileOutputStream imageOut;
                        try {
                            imageOut = new FileOutputStream(tempFile);
                            // Quality 20 out of 100 keeps the uploaded file small; the stream is
                            // closed before the upload so the file is fully written.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, imageOut);
                            imageOut.close();

                            // PublicRead lets the stored image be fetched by its URL; the key is
                            // the same uriUser later written into the profile.
                            TransferObserver transferObserver = util.upload(bucketName, uriUser, tempFile, CannedAccessControlList.PublicRead);
                            transferObserver.setTransferListener(new TransferListener() {
                                @Override
                                public void onStateChanged(int id, TransferState state) {
                                    // Only COMPLETED is handled; intermediate states such as
                                    // in-progress are ignored.
                                    if (state == TransferState.COMPLETED) {
                                        Log.i(TAG, "Profile Image Successfully uploaded to AWS");
                                        // The temporary file is removed only after a completed
                                        // upload.
                                        tempFile.delete();

                                        // currProfile is the object sent to the server, so it gets
                                        // the new key; the cached singleton is updated too when
                                        // one exists, so the app sees the image at once.
                                        currProfile.setUriUser(uriUser);
                                        if (UserProfile.getInstance() != null)
                                            UserProfile.getInstance().setUriUser(uriUser);
                                        updateProfile(currProfile);

                                        try {
                                            imageOut.close();
                                        } catch (IOException e) {
                                            showWarning(mActivity.getString(R.string.err_sns) + ": " + e.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                                }

                                @Override
                                public void onError(int id, Exception ex) {
                                    Log.i(TAG, String.valueOf(ex.getLocalizedMessage()));
                                    // The login data is already stored, so an upload error still
                                    // closes the screen as signed in once the warning is
                                    // dismissed.
                                    completeAfterWarning(mActivity.getString(R.string.err_sns) + ": " + ex.getMessage());
                                }
                            });

                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.i(TAG, "Failed to save profile image to a temporary file");
                            showWarning(mActivity.getString(R.string.err_sns) + ": " + e.getMessage());
                        }
                    }
                });
    }

    // update user profile details
    private void updateProfile(UserProfile userProfile) {

        EditRequest request = new EditRequest(userProfile);
        // The request is authorised with the member email and the server token obtained at
        // sign-in.
        MemberRouter.api().updateProfile(email, idToken, request).enqueue(new Callback<ArchiResponse>() {
            @Override
            public void onResponse(Call<ArchiResponse> call, Response<ArchiResponse> response) {
                // Hidden first because both outcomes end the screen, either at once or after a
                // warning.
                hideProgressBar();
                ArchiResponse result = response.body();
                Log.i(TAG, "result: " + result);

                if (result != null && result.getStatus() == 200) {
                    Log.i(TAG, "Edit Profile is Successful");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    completeAfterWarning(mActivity.getString(R.string.err_sns));
                }
            }

            @Override
            public void onFailure(Call<ArchiResponse> call, Throwable t) {
                hideProgressBar();
                Log.i(TAG, "Edit Profile Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                completeAfterWarning(mActivity.getString(R.string.err_sns) + ": " + t.getMessage());
            }
        });
    }

    // start floor plan activity
    private void startFloorPlanActivity() {
        Intent intent = new Intent(this, FloorPlanActivity.class);
        // CLEAR_TOP brings an existing floor plan screen to the front by clearing anything above
        // it, and finish() removes this screen, so Back does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void showWarning(String msg) {
        // A one-button notice with no result listener: closing it leaves the screen open.
        ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning,
                mActivity.getString(R.string.dialog_button_ok), msg);
    }

    // The sign-in itself has succeeded: after the warning, the screen closes as signed in.
    private void completeAfterWarning(String msg) {
        hideProgressBar();
        // Confirming does nothing by itself; only dismissing the dialog sets RESULT_OK and closes
        // the screen, so the user always sees the warning first.
        ArchUtils.showDialogNotice(getSupportFragmentManager(), new DialogNotice.OnResultListener() {
            @Override
            public void onDialogResult(boolean confirmed) {
            }

            @Override
            public void onDialogDismiss() {
                setResult(RESULT_OK);
                finish();
            }
        }, R.drawable.i_warning, mActivity.getString(R.string.dialog_button_ok), msg);
    }
}
