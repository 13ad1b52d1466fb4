/*
 * JSON body for a profile update: wraps one UserProfile under "user_pf" and adds a client value.
 */
package com.veldalor.archisketch.Api.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditRequest {

    @SerializedName("user_pf")
    @Expose
    private UserProfile userPf;
    /**
     * No setter exists, so every request sends "app".
     */
    @SerializedName("client")
    @Expose
    private String client = "app";

    public EditRequest(UserProfile userProfile){
        this.userPf = userProfile;
    }

    public UserProfile getUserProfile() {
        return userPf;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userPf = userProfile;
    }
}
