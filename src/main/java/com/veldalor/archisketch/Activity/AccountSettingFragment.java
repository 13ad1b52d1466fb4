/*
 * Shows the signed-in user's account: the user id in the email field, and whether email
 * verification is Complete or Incomplete. Both are read from the shared User once, when the view
 * is created. Views are bound in onViewCreated and released in onDestroyView.
 */
package com.veldalor.archisketch.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.R;

public class AccountSettingFragment extends Fragment {

    private final static String TAG = "AccountSettingFragment";
    @BindView(R.id.account_verification) TextView mVerification;
    @BindView(R.id.account_email) TextView mEmail;
    Unbinder mButterknife;

    public AccountSettingFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButterknife = ButterKnife.bind(this, view);

        // Defaults to Incomplete, and only a verified email changes it. Both labels are fixed
        // English text, not string resources.
        String status = "Incomplete";
        User user = User.getInstance();

        if(user.isEmailVerified()) {
            status = "Complete";
        }

        mEmail.setText(user.getId());
        mVerification.setText(status);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound TextViews and the click listener. Calling unbind twice throws.
        mButterknife.unbind();
    }

    /**
     * Only finishes the host activity; nothing else happens on this tap.
     */
    @OnClick(R.id.setting_account_verification)
    void clickVerification() {
        getActivity().finish();
    }
}
