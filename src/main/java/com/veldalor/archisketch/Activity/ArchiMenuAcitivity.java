/*
 * Base screen that wraps any layout set through setContentView with a sliding side menu, fills the
 * menu's profile block from the User and UserProfile singletons, and routes menu taps to the floor
 * plan, measurement, product, login or account, and logout flows. All setup happens in
 * setContentView, so a subclass gets the menu just by setting its layout, and mSlideMenu and
 * mActivity are then shared with it. Logout ends the provider session and the Firebase session,
 * then clears the singletons and stored preferences before going back to the intro screen.
 * showProgressBar and hideProgressBar are used as a pair around long work and block touches on the
 * whole window while the spinner is up.
 */
package com.veldalor.archisketch.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.veldalor.archisketch.Api.BaseRouter;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.SlidingRootNav.SlidingRootNav;
import com.veldalor.archisketch.SlidingRootNav.SlidingRootNavBuilder;
import com.veldalor.archisketch.Utils.ArchUtils;
import com.veldalor.archisketch.Utils.PreferencesManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.StringSignature;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ArchiMenuAcitivity extends AppCompatActivity {
    /**
     * Set to this in setContentView; the logout dialog callback uses it as the Context, because
     * inside that anonymous listener this would be the listener itself.
     */
    protected Activity mActivity;
    /**
     * Built only when a user is signed in; clickLogout uses it to sign out of Google when the
     * stored login type is 2.
     */
    private GoogleSignInClient mGoogleSignInClient;
    @Nullable @BindView(R.id.toolbar) Toolbar mToolbar;
    @Nullable @BindView(R.id.toolbar_list) ImageView mToolbarList;
    @Nullable @BindView(R.id.toolbar_card) ImageView mToolbarCard;
    @Nullable @BindView(R.id.menu_floor) TextView mMenuFloor;
    @Nullable @BindView(R.id.menu_measurement) TextView mMenuMeasurement;
    @Nullable @BindView(R.id.menu_version) TextView mMenuVersion;
    @Nullable @BindView(R.id.profile_image) ImageView mProfileImage;
    @Nullable @BindView(R.id.profile_name) TextView mProfileName;
    @Nullable @BindView(R.id.profile_nation) TextView mProfileNation;
    @Nullable @BindView(R.id.profile_job) TextView mProfileJob;
    @Nullable @BindView(R.id.menu_logout) TextView mProfileLogout;
    /**
     * Created in setContentView; onOptionsItemSelected and onRestart call it directly, so
     * setContentView(int) must have run before them.
     */
    protected SlidingRootNav mSlideMenu;
    /**
     * Null until the first showProgressBar call, which builds the overlay once and reuses it
     * afterwards.
     */
    private ProgressBar mProgressBar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        mActivity = this;
        // The first binding looks up views in the activity's own layout, which is where the
        // toolbar is found before the menu is injected.
        ButterKnife.bind(this);

        if (mToolbar != null) {
             setSupportActionBar(mToolbar);

            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
            }
        }

        // Sliding Menu
        mSlideMenu = new SlidingRootNavBuilder(this)
            .withToolbarMenuToggle( mToolbar )
            .withMenuOpened( false )
            .withContentClickableWhenMenuOpened( false )
            .withMenuLayout( R.layout.menu )
            .inject();

        // Set after inject, so this drawable is the navigation icon the toolbar ends up with.
        if (mToolbar != null) mToolbar.setNavigationIcon(R.drawable.btn_header_menu);

        // The second binding looks up views inside the injected menu layout, which holds the
        // profile, version and menu item views written to below.
        ButterKnife.bind(this, mSlideMenu.getLayout());

        User user = User.getInstance();
        UserProfile userProfile = UserProfile.getInstance();

        // When signed out, the menu shows placeholder texts and hides the logout item; INVISIBLE
        // keeps the item's space in the menu layout.
        if (user == null) {
            mProfileName.setText(R.string.menu_logout_text1);
            mProfileNation.setText(R.string.menu_logout_text2);
            mProfileJob.setText(R.string.menu_logout_text3);
            mProfileLogout.setVisibility(View.INVISIBLE);

        } else {
            mProfileName.setText(userProfile.getNameFirst() + " " + userProfile.getNameLast());

            // A country category of 0 or less means no country, so the line is blanked.
            if (userProfile.getCtgCountry() > 0) mProfileNation.setText(userProfile.getCountry());
            else mProfileNation.setText("");

            // The occupation value indexes job_list directly, so occupation 3 shows job_list[3]; 0
            // means none and leaves the text empty.
            if (userProfile.getOccupation() > 0) {
                String[] jobName = getResources().getStringArray(R.array.job_list);
                mProfileJob.setText(jobName[userProfile.getOccupation()]);
            }
            else mProfileJob.setText("");

            String uriUser = userProfile.getUriUser();

            // Both "none" and an empty path fall back to the bundled default image.
            if (uriUser.equals("none") || uriUser.isEmpty()) {
                Glide.with(this).load(R.drawable.img_default).into(mProfileImage);
            } else {
                // A signature built from the current time gives Glide a new cache key on every
                // load, so an updated profile photo is fetched again rather than taken from cache;
                // the image is center-cropped and then cut to a circle.
                StringSignature signature = new StringSignature(String.valueOf(System.currentTimeMillis()));
                Glide.with(this).load(BaseRouter.API_PROFILE_BASE_URL + uriUser)
                    .bitmapTransform(new CenterCrop(this), new CropCircleTransformation(this)).signature(signature).into(mProfileImage);
            }

            mProfileLogout.setVisibility(View.VISIBLE);

            // Google Login
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.google_auth_client_id)).requestEmail().build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        }

        // Version
        mMenuVersion.setText("Ver 1.5.0");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button toggles the menu, and the item still goes to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            if (mSlideMenu.isMenuOpened()) {
                mSlideMenu.closeMenu();
            } else {
                mSlideMenu.openMenu();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        // Closes the menu when the screen comes back to the foreground, so the screen reappears
        // showing its content.
        if (mSlideMenu.isMenuOpened()) {
            mSlideMenu.closeMenu();
        }

        super.onRestart();
    }

    @Optional @OnClick(R.id.menu_floor)
    public void clickMenuFloor() {
        // Opens FloorPlanActivity only when the floor item is not in the selected state; finish()
        // makes the new menu screen replace this one instead of stacking on top of it.
        if (mMenuFloor.isSelected() == false) {
            startActivity(new Intent(ArchiMenuAcitivity.this, FloorPlanActivity.class));
            finish();
        }
    }

    @Optional @OnClick(R.id.menu_measurement)
    public void clickMenuMeasurement() {
        // Follows the same replace-instead-of-stack rule as the floor item, here for the
        // measurement screen.
        if (mMenuMeasurement.isSelected() == false) {
            startActivity(new Intent(ArchiMenuAcitivity.this, MeasurementActivity.class));
            finish();
        }
    }

    @Optional @OnClick(R.id.menu_product)
    public void clickMenuProduct() {
        // The product list has no side menu of its own, so it opens on top and Back returns here.
        startActivity(new Intent(ArchiMenuAcitivity.this, ProductListActivity.class));
    }

    @Optional @OnClick(R.id.menu_layout_profile)
    public void clickSign() {
        // A null profile means nobody is signed in, so the profile block leads to login; otherwise
        // it leads to the account screen.
        if (UserProfile.getInstance() == null) {
            startActivity(new Intent(ArchiMenuAcitivity.this, LoginActivity.class));
        } else {
            startActivity(new Intent(ArchiMenuAcitivity.this, AccountActivity.class));
        }
    }

    @Optional @OnClick(R.id.menu_logout)
    public void clickLogout() {
        // Sign-out runs only after the user confirms the dialog; dismissing the dialog does
        // nothing.
        DialogNotice.OnResultListener listener = new DialogNotice.OnResultListener() {
            @Override
            public void onDialogResult(boolean confirmed) {
                if (confirmed) {
                    int type = PreferencesManager.getInstance(mActivity).getLoginType();

                    // 2: Google login, 3: Facebook login
                    if (type == 2) {
                        mGoogleSignInClient.signOut();

                    } else if (type == 3) {
                        LoginManager.getInstance().logOut();
                    }

                    // After the provider session, the Firebase session is ended and the in-memory
                    // user, the profile and the stored preferences are cleared, so no later screen
                    // still sees the old account.
                    FirebaseAuth.getInstance().signOut();
                    User.setInstance(null);
                    UserProfile.setInstance(null);
                    PreferencesManager.getInstance(mActivity).clearData();

                    // finish() keeps Back from returning to this signed-out menu screen.
                    startActivity(new Intent(mActivity, IntroActivity.class));
                    finish();
                }
            }

            @Override
            public void onDialogDismiss() {
            }
        };

        // Asks for confirmation in a two-button dialog with a warning icon, and the answer arrives
        // in the listener above.
        ArchUtils.showDialogTwoButtonNotice(getSupportFragmentManager(), listener, R.drawable.i_warning,
            getString(R.string.dialog_button_cancel), getString(R.string.dialog_button_ok), getString(R.string.dialog_logout));
    }

    /**
     * Every call blocks touches on the whole window, but the spinner and its overlay are created
     * only on the first call.
     */
    public void showProgressBar() {
        if (mProgressBar == null) {
            mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
            mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);

            // A full-size RelativeLayout with centered gravity puts the spinner in the middle, and
            // it is added to the root view so it sits above the content.
            RelativeLayout layout = new RelativeLayout(this);
            layout.setGravity(Gravity.CENTER);
            layout.addView(mProgressBar);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ViewGroup rootContainer = (ViewGroup) findViewById(android.R.id.content).getRootView();
            rootContainer.addView(layout, params);

            mProgressBar.setIndeterminate(true);
        }

        // 프로그레스 진행 중 터치 막기
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if the spinner was never created or is not showing, so a repeated call changes
     * nothing; otherwise it hides the spinner and lets touches through again.
     */
    public void hideProgressBar() {
        if (mProgressBar != null && mProgressBar.isShown()) {
            mProgressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
