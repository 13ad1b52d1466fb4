/*
 * JSON body for OAuth registration. It nests an OauthUser under "user", a UserAuth under
 * "user_auth" and an OauthUserProfile under "user_pf", plus a client value. The class has no
 * no-arg constructor, so all three parts are supplied together when it is built.
 */
package com.veldalor.archisketch.Api.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OauthSignUpRequest {

    @SerializedName("user")
    @Expose
    private OauthUser user;
    @SerializedName("user_auth")
    @Expose
    private UserAuth userAuth;
    @SerializedName("user_pf")
    @Expose
    private OauthUserProfile userPf;

    /**
     * No setter exists, so every request sends "app".
     */
    @SerializedName("client")
    @Expose
    private String client = "app";

    public OauthSignUpRequest(OauthUser user, UserAuth userAuth, OauthUserProfile userPf) {
        super();
        this.user = user;
        this.userAuth = userAuth;
        this.userPf = userPf;
    }

    public OauthUser getUser() {
        return user;
    }

    public void setUser(OauthUser user) {
        this.user = user;
    }

    public UserAuth getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(UserAuth userAuth) {
        this.userAuth = userAuth;
    }

    public OauthUserProfile getUserProfile() {
        return userPf;
    }

    public void setUserProfile(OauthUserProfile userProfile) {
        this.userPf = userProfile;
    }

}
