/*
 * Lets the signed-in user edit first name, last name, job and country, and optionally a new
 * profile picture, then saves the result. On view creation it clones the shared UserProfile into
 * currProfile and keeps the original as prevProfile. It fills the form from the profile and builds
 * an S3 client. Spinner callbacks and the Complete button write only into currProfile.
 * clickComplete uses the parent AccountActivity's isImageChanged flag and an equals check between
 * the two profiles to choose: upload the image first, call the profile update API, or show a
 * no-change notice. A successful save replaces the shared UserProfile and finishes the parent
 * activity.
 */
package com.veldalor.archisketch.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchUtils;
import com.veldalor.archisketch.Utils.PreferencesManager;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemSelectedListener so that one callback handles both spinners, which it tells
 * apart by view id.
 */
public class AccountEditFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    private final static String TAG = "AccountEditFragment";

    @BindView(R.id.profile_country_selector) Spinner mCountrySelector;
    @BindView(R.id.profile_job_selector) Spinner mJobSelector;
    @BindView(R.id.profile_email) TextView mTextEmail;
    @BindView(R.id.profile_lastname) EditText mEditLastName;
    @BindView(R.id.profile_firstname) EditText mEditFirstName;
    Unbinder mButterknife;

    /**
     * Cast from getActivity() in onViewCreated, so the fragment must be hosted by AccountActivity
     * or the cast throws. It supplies isImageChanged, the cropped image file, the progress overlay
     * and finish.
     */
    AccountActivity mParentActivity;
    private AmazonS3 mS3Client;
    /**
     * Working copy edited by the form. It is compared with prevProfile through equals, and becomes
     * the shared profile only after the server reports status 200.
     */
    private UserProfile currProfile;
    /**
     * The shared profile instance as it was when the view was created, used as the baseline for
     * change detection.
     */
    private UserProfile prevProfile;
    /**
     * API credentials read once in onViewCreated: the token from saved preferences and the id from
     * User.
     */
    private String token;
    private String id;

    public AccountEditFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButterknife = ButterKnife.bind(this, view);

        User user = User.getInstance();
        prevProfile = UserProfile.getInstance();
        // Edits go into the clone returned here, while prevProfile keeps pointing at the shared
        // instance that clickComplete compares against.
        currProfile = (UserProfile) prevProfile.clone();
        mParentActivity = (AccountActivity) getActivity();

        id = user.getId();
        token = PreferencesManager.getInstance(getActivity()).getLoginToken();

        // Spinner positions are stored as occupation and ctgCountry, so reordering job_list or
        // country_list changes the meaning of saved values.
        ArrayAdapter<CharSequence> adapter_job = ArrayAdapter.createFromResource(getActivity(),
                R.array.job_list, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapter_country = ArrayAdapter.createFromResource(getActivity(),
                R.array.country_list, android.R.layout.simple_spinner_item);

        adapter_job.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter_country.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mJobSelector.setAdapter(adapter_job);
        mJobSelector.setOnItemSelectedListener(this);
        mCountrySelector.setAdapter(adapter_country);
        mCountrySelector.setOnItemSelectedListener(this);

        mEditFirstName.setText(prevProfile.getNameFirst());
        mEditFirstName.setSingleLine(true);
        mEditLastName.setText(prevProfile.getNameLast());
        mEditLastName.setSingleLine(true);
        mTextEmail.setText(user.getId());
        // Restores selections straight from the stored indices, e.g. occupation 3 selects the
        // fourth entry of job_list.
        mJobSelector.setSelection(prevProfile.getOccupation());
        mCountrySelector.setSelection(prevProfile.getCtgCountry());

        // Client for the picture upload, built from key and secret string resources and set to the
        // AP_NORTHEAST_2 region.
        BasicAWSCredentials awsCredentials = new BasicAWSCredentials(getString(R.string.aws_key), getString(R.string.aws_secret));
        mS3Client = new AmazonS3Client(awsCredentials);
        mS3Client.setRegion(Region.getRegion(Regions.AP_NORTHEAST_2));
    }

    /**
     * Both names must be non-empty. Names and any new picture key are written into currProfile
     * before the change check, so they count as changes. The progress overlay is then shown and
     * stays up until a callback in uploadImageToAWS or updateProfile hides it.
     */
    @OnClick(R.id.setting_edit_complete)
    void clickComplete() {
        if( !isFormFilled(new EditText[]{mEditFirstName, mEditLastName}) ) {
            ArchUtils.showDialogNotice(getFragmentManager(), null, R.drawable.i_warning, getString(R.string.dialog_button_ok), getString(R.string.err_form_not_complete));
            return;
        }

        currProfile.setNameFirst(mEditFirstName.getText().toString());
        currProfile.setNameLast(mEditLastName.getText().toString());

        // the image is changed by the user and has no uri yet
        if(mParentActivity.isImageChanged && (currProfile.getUriUser().isEmpty() || currProfile.getUriUser().equals("none"))) {
            // Key derived from the profile id, e.g. pidUser 42 gives user_profile_42. A key that
            // is already set and not none is reused, so the upload replaces the same object. A
            // fresh key also makes currProfile differ from prevProfile, so updateProfile runs
            // after the upload.
            String uriPicture = "user_profile_" + currProfile.getPidUser();
            currProfile.setUriUser(uriPicture);
        }

        // no change -> show notice
        if( currProfile.equals(prevProfile) && !mParentActivity.isImageChanged ) {
            ArchUtils.showDialogNotice(getFragmentManager(), null, R.drawable.i_warning, getString(R.string.dialog_button_ok), getString(R.string.err_no_change));
            return;
        }

        mParentActivity.showProgressBar();

        Log.i(TAG, "curr profile: "+ currProfile.toString());
        Log.i(TAG, "prev profile: "+ prevProfile.toString());

        // The image path goes first, and its completion callback decides whether updateProfile
        // still has to run.
        if (mParentActivity.isImageChanged) {
            uploadImageToAWS();
        }
        else if (!currProfile.equals(prevProfile)) {
            updateProfile();
        }

    }

    /**
     * Uploads the parent's cropped file as public-read, under the key stored in currProfile. Only
     * COMPLETED is acted on among state changes. Then it either chains to updateProfile, which
     * hides the overlay itself, or hides the overlay and closes the screen. onError hides the
     * overlay and shows a response-error notice.
     */
    private void uploadImageToAWS() {
        TransferUtility transferUtility = TransferUtility.builder().context(mParentActivity.mActivity.getApplicationContext())
                        .s3Client(mS3Client).build();

        String bucketName = "example-bucket/user/profile";

        File cropped = mParentActivity.mProfileCropFile;

        TransferObserver transferObserver = transferUtility.upload(bucketName, currProfile.getUriUser(), cropped, CannedAccessControlList.PublicRead);

        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    Log.i(TAG, "Profile Image Successfully uploaded to AWS");

                    if (!currProfile.equals(prevProfile)) {
                        updateProfile();
                    }
                    else {
                        mParentActivity.hideProgressBar();
                        finishProfileEditing();
                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {}

            @Override
            public void onError(int id, Exception ex) {
                Log.i(TAG, String.valueOf(ex.getLocalizedMessage()));
                mParentActivity.hideProgressBar();
                ArchUtils.showDialogNotice(getFragmentManager(), null, R.drawable.i_warning, getString(R.string.dialog_button_ok), getString(R.string.err_response));
            }
        });
    }

    /**
     * Sends currProfile with the user id and login token through the member API. Both callbacks
     * hide the overlay. A body status of 200 publishes currProfile and closes the screen. Any
     * other status, a missing body or a failure only logs, and the form stays open for another
     * attempt.
     */
    private void updateProfile() {
        EditRequest updateRequest = new EditRequest(currProfile);

        Call<ArchiResponse> call = MemberRouter.api().updateProfile(id, token, updateRequest);
        call.enqueue(new Callback<ArchiResponse>() {
            @Override
            public void onResponse(Call<ArchiResponse> call, Response<ArchiResponse> response) {
                mParentActivity.hideProgressBar();
                ArchiResponse result = response.body();
                // error responses carry no body
                if(result == null) {
                    Log.i(TAG, "result: none (" + response.code() + ")");
                    return;
                }
                Log.i(TAG, "result: "+result.toString());
                if(result.getStatus() == 200) {
                    Log.i(TAG, "Edit Profile is Successful");
                    // Publishing the clone only here leaves the shared profile unchanged when the
                    // save does not succeed.
                    UserProfile.setInstance(currProfile);
                    finishProfileEditing();
                }
            }

            @Override
            public void onFailure(Call<ArchiResponse> call, Throwable t) {
                mParentActivity.hideProgressBar();

                Log.i(TAG, "Edit Profile Error: "+ t.getMessage()+"\n"+t.getLocalizedMessage());
            }
        });

    }

    /**
     * Does nothing while currProfile is null. The country spinner stores both its position and its
     * label text, and an empty label is saved as none.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
        if(currProfile != null) {
            if (adapterView.getId() == R.id.profile_job_selector) {
                Log.i(TAG, "The user's job selected is: " + adapterView.getItemAtPosition(position).toString() + " / " + position);
                currProfile.setOccupation(position);
            } else if (adapterView.getId() == R.id.profile_country_selector) {
                Log.i(TAG, "The user's country selected is: " + adapterView.getItemAtPosition(position).toString() + " / " + position);
                currProfile.setCtgCountry(position);

                String country = adapterView.getItemAtPosition(position).toString();
                if(country.isEmpty()) {
                    country = "none";
                }
                currProfile.setCountry(country);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Unbinding clears the bound view fields and the click listener. A second unbind would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mButterknife.unbind();
    }

    /**
     * Returns false at the first field with empty text. Whitespace-only text passes, and an empty
     * array counts as filled.
     */
    private boolean isFormFilled(EditText[] fields) {
        for(int i=0; i< fields.length; i++) {
            if (fields[i].getText().toString().length() <= 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    private void finishProfileEditing() {
        mParentActivity.finish();
    }
}
