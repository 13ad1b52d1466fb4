/*
 * Request body that groups a user, its auth data and its profile into one object, which Gson
 * writes under the keys user, user_auth and user_pf, along with a client tag.
 */
package com.veldalor.archisketch.Api.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpRequest
{
	@SerializedName("user")
	@Expose
	private User user;
	@SerializedName("user_auth")
	@Expose
	private UserAuth userAuth;
	@SerializedName("user_pf")
	@Expose
	private UserProfile userPf;
	@SerializedName("client")
	@Expose
	private String client;

	public SignUpRequest(User user, UserAuth userAuth, UserProfile userProfile)
	{
		super();
		// The constructor is the only place client is set, and no accessor reads or changes it, so
		// every request carries "app".
		client = "app";
		this.user = user;
		this.userAuth = userAuth;
		this.userPf = userProfile;
	}

	public User getUser()
	{
		return user;
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	public UserAuth getUserAuth()
	{
		return userAuth;
	}

	public void setUserAuth(UserAuth userAuth)
	{
		this.userAuth = userAuth;
	}

	public UserProfile getUserProfile()
	{
		return userPf;
	}

	public void setUserProfile(UserProfile userProfile)
	{
		this.userPf = userProfile;
	}
}
