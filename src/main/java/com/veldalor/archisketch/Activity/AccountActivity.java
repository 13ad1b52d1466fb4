/*
 * Shows the account screen: a two-tab pager with custom tab headers and the user's circular
 * profile photo, which the user can replace. Replacing the photo runs a permission check, then a
 * camera-or-gallery dialog, then cropping, then compression, then display. Each step resumes from
 * a permission result or an activity result. mProfileCameraUri carries the camera output from the
 * dialog to the camera result, and mProfileCropFile carries the crop target from the camera or
 * gallery result to the crop result.
 */
package com.veldalor.archisketch.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldalor.archisketch.Api.BaseRouter;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchUtils;
import com.veldalor.archisketch.Utils.PhotoManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AccountActivity extends ArchiActivity {
    private final static String TAG = "AccountActivity";

    @BindView(R.id.setting_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.setting_tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.account_photo)
    ImageView mProfilePhoto;

    /**
     * Built on the first getItem call with exactly two fragments and reused afterwards. getCount
     * follows the setting_title array, so that array needs no more than two entries, or getItem
     * would index past the list.
     */
    ArrayList<Fragment> mListFragment = null;

    /**
     * Its REQUEST_CAMERA, REQUEST_GALLERY and REQUEST_PHOTO_CROP codes are the ones
     * onActivityResult handles.
     */
    PhotoManager mPhotoManager = new PhotoManager(this);
    /**
     * Set when the camera option is picked and read when the REQUEST_CAMERA result returns. It
     * stays null if the camera was never chosen on this instance.
     */
    Uri mProfileCameraUri;
    /**
     * Set from cropImage when a camera or gallery result arrives, then compressed when the
     * REQUEST_PHOTO_CROP result returns.
     */
    File mProfileCropFile;
    /**
     * Becomes true once a compressed photo has been displayed.
     */
    boolean isImageChanged = false;
    //권한요청 체크
    private static final int PERMISSION_CHECK = 3000;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(R.string.title_account);
        // 탭 레이아웃 및 뷰페이저 설정
        String[] title = getResources().getStringArray(R.array.setting_title);
        // Items come from the cached list, so every call returns the same two fragment objects for
        // positions 0 and 1.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return title.length;
            }

            @Override
            public Fragment getItem(int position) {
                if(null == mListFragment) {
                    mListFragment = new ArrayList<>();
                    mListFragment.add(new AccountEditFragment());
                    mListFragment.add(new AccountSettingFragment());
                }
                return mListFragment.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        };

        // Because the pager is registered first, setting the adapter next builds the tabs from
        // getPageTitle. The loop below needs those tabs, since getTabAt would otherwise return
        // null.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(pagerAdapter);

        for(int i = 0 ; i < title.length ; i++) {
            View tabView = View.inflate(mTabLayout.getContext(), R.layout.fragment_two_tab, null);
            ButterKnife.bind(tabView);

            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(tabView);

            TextView tv = tabView.findViewById(R.id.tab_title);
            tv.setText(title[i]);
            ImageView tabLine = tabView.findViewById(R.id.tab_line);

            // Page 0 is the pager's starting page, so only the first tab starts with the underline
            // and the selected colour. Later changes go through the listener.
            if(i == 0) {
                tabLine.setVisibility(View.VISIBLE);
                tv.setTextColor(getResources().getColor(R.color.tab_select_text, getTheme()));
            }
        }

        // Selecting or unselecting a tab swaps the underline's visibility and switches the title
        // colour between tab_select_text and tab_basic_text. Reselecting changes nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                ImageView tabLine = v.findViewById(R.id.tab_line);
                tabLine.setVisibility(View.VISIBLE);

                TextView tv = v.findViewById(R.id.tab_title);
                tv.setTextColor(getResources().getColor(R.color.tab_select_text, getTheme()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                ImageView tabLine = v.findViewById(R.id.tab_line);
                tabLine.setVisibility(View.INVISIBLE);

                TextView tv = v.findViewById(R.id.tab_title);
                tv.setTextColor(getResources().getColor(R.color.tab_basic_text, getTheme()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        String uri = UserProfile.getInstance().getUriUser();
        // A value of "none" or an empty string means there is no uploaded photo, so the bundled
        // default image is shown.
        if (uri.equals("none") || uri.isEmpty()) {
            Glide.with(this).load(R.drawable.img_default).into(mProfilePhoto);
        } else {
            String photo_url = BaseRouter.API_PROFILE_BASE_URL +uri;
            // A signature built from the current time gives a new cache key on every load, so
            // Glide fetches the image again instead of reusing a cached copy of the same URL.
            Glide.with(this)
                    .load(photo_url)
                    .bitmapTransform(new CenterCrop(this), new CropCircleTransformation(this))
                    .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                    .into(mProfilePhoto);
        }
    }

    /**
     * When permissions are missing, the dialog is not shown here. onRequestPermissionsResult shows
     * it once both permissions are granted.
     */
    @OnClick(R.id.account_change_photo)
    public void changePhoto() {
        // 퍼미션 확인
        if(checkPermissionPhoto(this, this)){
            showDialogPhoto();
        }
    }

    /**
     * Returns true only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted. If either is
     * missing, it requests both under PERMISSION_CHECK and returns false.
     */
    private boolean checkPermissionPhoto(Context context, Activity activity) {
        int permission_camera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int permission_storage = ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //Permission check.
        if(permission_camera != PackageManager.PERMISSION_GRANTED || permission_storage != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_CHECK);
            return false;
        }
        return true;
    }

    private void showDialogPhoto() {
        DialogSelectPhoto dialogSelectPhoto = new DialogSelectPhoto();
        dialogSelectPhoto.setOnResultListener(new DialogSelectPhoto.OnResultListener() {
            @Override
            public void onDialogSelectCamera() {
                // Keeps the returned Uri so that the REQUEST_CAMERA result knows which image to
                // crop.
                mProfileCameraUri = mPhotoManager.showCamera();
            }

            @Override
            public void onDialogSelectGallery() {
                // The gallery choice needs no saved state because the picked image comes back in
                // the result Intent.
                mPhotoManager.showGallery();
            }
        });
        dialogSelectPhoto.show(getSupportFragmentManager(), "dialog_select_photo");
    }

    //권한 요청 결과 받아오는 함수
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are ignored.
        switch (requestCode) {
            case PERMISSION_CHECK: {
                // If request is cancelled, the result arrays are empty. Camera and storage are both
                // needed, as in checkPermissionPhoto.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showDialogPhoto();
                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is processed, so the flow ends silently when the
        // user backs out of the camera, gallery or crop.
        if(resultCode != RESULT_CANCELED) {
            // The crop result is the last step: the crop file is compressed and shown. A null file
            // and any exception both show the same error notice.
            if(requestCode == PhotoManager.REQUEST_PHOTO_CROP) {
                try {
                    File fileCompressed = mPhotoManager.compressImage(mProfileCropFile);
                    if(null != fileCompressed) showChangedPhoto(fileCompressed);
                    else {
                        ArchUtils.showDialogNotice(getSupportFragmentManager(), null
                                , R.drawable.i_warning, mActivity.getString(R.string.dialog_button_ok)
                                , mActivity.getString(R.string.err_response));
                    }
                } catch (Exception e) {
                    // The photo stays unchanged.
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    ArchUtils.showDialogNotice(getSupportFragmentManager(), null
                            , R.drawable.i_warning, mActivity.getString(R.string.dialog_button_ok)
                            , mActivity.getString(R.string.err_response));
                }
            } else if(requestCode == PhotoManager.REQUEST_GALLERY) {
                // A gallery result without an Intent or a Uri starts no crop and leaves
                // mProfileCropFile as it was.
                if(null == data) return;
                Uri photoUri = data.getData();
                if(null != photoUri) mProfileCropFile = mPhotoManager.cropImage(photoUri, 1, 1);
            } else if(requestCode == PhotoManager.REQUEST_CAMERA) {
                // The camera output is cropped from the Uri saved when the camera was opened.
                if(null != mProfileCameraUri) mProfileCropFile = mPhotoManager.cropImage(mProfileCameraUri, 1, 1);
            }
        }
    }

    /**
     * The local file path is loaded without a time signature, using the same centre crop and
     * circle as the remote photo.
     */
    private void showChangedPhoto(File imageFile) {
        Glide.with(this)
                .load(imageFile.getPath())
                .bitmapTransform(new CenterCrop(this), new CropCircleTransformation(this))
                .into(mProfilePhoto);
        isImageChanged = true;
    }
}
