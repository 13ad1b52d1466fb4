/*
 * Registers a new account. It validates the text fields and the terms checkbox, builds a
 * SignUpRequest from the form and posts it, then hands the typed email and password to
 * SignUpCompleteActivity on success. Both spinners share one selection listener that records the
 * job and country choices in fields, which sendSignupRequest reads when it builds the request.
 * Server failures are shown as dialogs, with a separate message for an address that is already in
 * use.
 */
package com.veldalor.archisketch.Activity;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldalor.archisketch.Api.MemberRouter;
import com.veldalor.archisketch.Api.Models.ArchiResponse;
import com.veldalor.archisketch.Api.Models.SignInRequest;
import com.veldalor.archisketch.Api.Models.SignUpRequest;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserAuth;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends ArchiActivity implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "SignupActivity";

    /**
     * jobCode and countryCode are spinner position indexes, and countryName is the selected item's
     * text. They stay at 0 and null until a spinner reports a selection.
     */
    private int jobCode;
    private int countryCode;
    private String countryName;

    @BindView(R.id.signup_terms_check)
    CheckBox mCheckBoxTerms;

    @BindView(R.id.signup_job_selector)
    Spinner mJobSelector;

    @BindView(R.id.signup_country_selector)
    Spinner mCountrySelector;

    @BindView(R.id.signup_firstname)
    EditText mFirstName;

    @BindView(R.id.signup_lastname)
    EditText mLastName;

    @BindView(R.id.signup_email)
    EditText mEmail;

    @BindView(R.id.signup_pw)
    EditText mPW;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_signup;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(R.string.title_signup);

        // Both lists come from string-array resources, so a position in job_list or country_list
        // is exactly the code sent to the server.
        ArrayAdapter<CharSequence> jobAdapter = ArrayAdapter.createFromResource(this,
                R.array.job_list, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> countryAdapter = ArrayAdapter.createFromResource(this,
                R.array.country_list, android.R.layout.simple_spinner_item);

        jobAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mJobSelector.setAdapter(jobAdapter);
        // This activity listens to both spinners, and onItemSelected tells them apart by view id.
        mJobSelector.setOnItemSelectedListener(this);

        mCountrySelector.setAdapter(countryAdapter);
        mCountrySelector.setOnItemSelectedListener(this);
    }

    @OnClick(R.id.signup_terms_text)
    void clickTerms() {
    }

    @OnClick(R.id.signup_terms_check)
    void clickTermsAgreed() {
        // By the time this runs the checkbox has already toggled, so the drawable is picked to
        // match the new checked state.
        Log.d(TAG, String.valueOf(mCheckBoxTerms.isChecked()));
        if (mCheckBoxTerms.isChecked())
            mCheckBoxTerms.setButtonDrawable(R.drawable.checkbox_on);
        else
            mCheckBoxTerms.setButtonDrawable(R.drawable.checkbox_off);
    }

    @OnClick(R.id.signup_ok)
    void clickOk() {

        // Every field in this array must be non-empty. The spinners are not checked because they
        // always hold some position.
        EditText[] forms = {mFirstName, mLastName, mEmail, mPW};

        // Fields are checked before the terms, so a user who misses both sees the incomplete-form
        // notice first.
        if (!isFormFilled(forms)) {
            // 폼이 채워지지 않았음을 메시지로 알림
            ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning, getString(R.string.dialog_button_ok), getString(R.string.err_form_not_complete));
            return;
        }

        if (!mCheckBoxTerms.isChecked()) {
            Log.i(TAG, "The user did not check agreement");

            //약관을 체크하지 않은 경우, 이를 알려주는 메시지를 표시
            ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning, getString(R.string.dialog_button_ok), getString(R.string.err_terms_not_agreed));
            return;
        }

        sendSignupRequest();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // For example, choosing the third country sets countryCode to 2 and countryName to that
        // entry's text.
        if (parent.getId() == R.id.signup_job_selector) {
            Log.i(TAG, "The user's job selected is: " + parent.getItemAtPosition(position).toString() + " / " + position);
            jobCode = position;
        } else if (parent.getId() == R.id.signup_country_selector) {
            Log.i(TAG, "The user's country selected is: " + parent.getItemAtPosition(position).toString() + " / " + position);
            countryCode = position;
            countryName = parent.getItemAtPosition(position).toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

        // Falls back to the first entry of each list. Reading item 0 requires the country list to
        // be non-empty.
        if (parent.getId() == R.id.signup_job_selector) {
            jobCode = 0;
        } else if (parent.getId() == R.id.signup_country_selector) {
            countryCode = 0;
            countryName = parent.getItemAtPosition(0).toString();
        }
    }

    /**
     * Starts the completion screen first, then finishes with RESULT_OK, so going back from that
     * screen skips this form.
     */
    protected void completeSignUp(SignInRequest signInRequest) {
        Intent i = new Intent(SignupActivity.this, SignUpCompleteActivity.class);
        i.putExtra("login_info", (Parcelable) signInRequest);
        startActivity(i);
        setResult(RESULT_OK);
        finish();
    }

    private boolean isFormFilled(EditText[] forms) {

        // Returns false at the first empty field. Whitespace counts as filled, and an empty array
        // yields true.
        for (int i = 0; i <forms.length ; i++) {

            if (forms[i].getText().toString().length() <= 0)
                return false;
        }

        return true;
    }

    private void sendSignupRequest() {

        // POST Data 생성
        User user = new User();
        // The email address doubles as the user id.
        user.setId(mEmail.getText().toString());
        // The display name joins the two names with a space, for example "Ana" and "Li" give "Ana
        // Li".
        user.setUserName(mFirstName.getText().toString() + " " + mLastName.getText().toString());

        UserAuth userAuth = new UserAuth();
        userAuth.setPW(mPW.getText().toString());

        UserProfile userProfile = new UserProfile();
        userProfile.setNameFirst(mFirstName.getText().toString());
        userProfile.setNameLast(mLastName.getText().toString());
        // The profile receives the spinner index as the occupation and both the country text and
        // its index.
        userProfile.setOccupation(jobCode);
        userProfile.setCountry(countryName);
        userProfile.setCtgCountry(countryCode);

        final SignUpRequest signUpRequest = new SignUpRequest(user, userAuth, userProfile);

        // API 호출
        showProgressBar();
        // The progress bar shown just before this call is hidden in both the response and the
        // failure callbacks.
        Call<ArchiResponse> signUpCall = MemberRouter.api().signupUser(signUpRequest);
        signUpCall.enqueue(new Callback<ArchiResponse>() {
            @Override
            public void onResponse(Call<ArchiResponse> call, Response<ArchiResponse> response) {

                hideProgressBar();

                ArchiResponse archiUserResponse = response.body();
                // Retrofit leaves the body null for a non-2xx response or an empty body, and that
                // case gets the generic failure notice.
                if (archiUserResponse == null) {
                    ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning, getString(R.string.dialog_button_ok), getString(R.string.err_signup_fail));
                    return;
                }
                Log.i(TAG, "result: " + archiUserResponse.toString());

                // 회원가입 성공
                if (archiUserResponse.getStatus() == 200) {
                    // The credentials are read again from the fields and passed on, for use by the
                    // completion screen.
                    SignInRequest loginInfo = new SignInRequest(mEmail.getText().toString(), mPW.getText().toString());
                    completeSignUp(loginInfo);
                } else if (archiUserResponse.getError() != null && archiUserResponse.getError().getCode().equals("auth/email-already-in-use")){ // 가입하려는 메일 주소가 이미 존재
                    // Only this one error code gets its own message. Every other non-200 outcome
                    // falls to the generic notice below.
                    ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning, getString(R.string.dialog_button_ok), getString(R.string.err_email_in_use));
                } else {
                    ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning, getString(R.string.dialog_button_ok), getString(R.string.err_signup_fail));
                }
            }

            @Override
            public void onFailure(Call<ArchiResponse> call, Throwable t) {
                // A network or parsing failure shows the same generic failure as a rejected
                // request.
                hideProgressBar();
                Log.i(TAG, "Sign-up Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning, getString(R.string.dialog_button_ok), getString(R.string.err_signup_fail));
            }
        });

    }
}
