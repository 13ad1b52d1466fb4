/*
 * Declares the member-account HTTP endpoints as one Retrofit interface and exposes it through two
 * factories bound to different hosts. Because both proxies offer every method, the caller chooses
 * the host for each endpoint by picking api() or apiAWS(); nothing here enforces which host serves
 * which path. Request and reply bodies are converted with Gson through the model classes. Each
 * factory call builds a fresh client through BaseRouter, so a caller may keep and reuse the proxy.
 */
package com.veldalor.archisketch.Api;

import com.veldalor.archisketch.Api.Models.ArchiResponse;
import com.veldalor.archisketch.Api.Models.EditRequest;
import com.veldalor.archisketch.Api.Models.FullProfileResult;
import com.veldalor.archisketch.Api.Models.OauthSignInRequest;
import com.veldalor.archisketch.Api.Models.OauthSignInResult;
import com.veldalor.archisketch.Api.Models.OauthSignUpRequest;
import com.veldalor.archisketch.Api.Models.SignInRequest;
import com.veldalor.archisketch.Api.Models.SignInResult;
import com.veldalor.archisketch.Api.Models.SignUpRequest;
import com.veldalor.archisketch.Api.Models.UploadRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public class MemberRouter extends BaseRouter {
    /**
     * Proxy bound to API_BASE_URL, built anew on every call.
     */
    public static MemberAPIClient api() {
        return (MemberAPIClient) retrofitArchisketch(MemberAPIClient.class);
    }
    /**
     * Same interface bound to API_AWS_BASE_URL instead.
     */
    public static MemberAPIClient apiAWS() {
        return (MemberAPIClient) retrofitAWS(MemberAPIClient.class);
    }

    /**
     * Every path starts with "/", so Retrofit resolves it from the host root and drops any path
     * that is part of the base URL.
     */
    public interface MemberAPIClient {
        @POST("/archi_sketch/restapi/user/register/")
        Call<ArchiResponse> signupUser(@Body SignUpRequest signUpRequest);

        @PUT("/archi_sketch/restapi/user/login/")
        Call<SignInResult> signinUser(@Body SignInRequest signInRequest);

        /**
         * This is the only endpoint that declares its Content-Type explicitly.
         */
        @Headers("Content-Type: application/json")
        @POST("/archi_sketch/restapi/user/oauth_register/")
        Call<ArchiResponse> oauthSignupUser(@Body OauthSignUpRequest oauthSignUpRequest);

        @PUT("/archi_sketch/restapi/user/oauth_login/")
        Call<OauthSignInResult> oauthSigninUser(@Body OauthSignInRequest oauthSignInRequest);

        @GET("/archi_sketch/restapi/user/checkid/")
        Call<ArchiResponse> checkId(@Query("id") String id, @Query("client") String client);

        @GET("/archi_sketch/restapi/user/resetpw/")
        Call<ArchiResponse> resetPW(@Query("email") String email, @Query("client") String client);

        @POST("/archi_sketch/restapi/user/verify_email/")
        Call<ArchiResponse> verifyEmail(@Body SignInRequest signInRequest);

        /**
         * Returns the raw, unparsed ResponseBody, which the caller must read and then close.
         */
        @POST("/beta/tranform/togen2")
        Call<ResponseBody> uploadFloorplan(@Body UploadRequest uploadRequest);

        /**
         * The id and token travel as HTTP headers, while the profile goes in the JSON body.
         */
        @PUT("/archi_sketch/restapi/user_pf/update/")
        Call<ArchiResponse> updateProfile(
                @Header("id") String id,
                @Header("token") String token,
                @Body EditRequest editRequest);

        /**
         * pid is sent as an int query value, unlike the string ids used by the other calls.
         */
        @GET("/archi_sketch/restapi/user/get_detail/")
        Call<FullProfileResult> getFullUserProfile(@Query("pid") int pid, @Query("client") String client);
    }
}
