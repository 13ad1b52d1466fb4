/*
 * Login credentials sent as JSON under the keys pw, typ_login and uid. The three-argument
 * constructor sets every field; the no-argument one sets typeLogin to 1 and leaves pw and uid
 * null.
 */
package com.veldalor.archisketch.Api.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAuth
{
	@SerializedName("pw")
	@Expose
	private String pw;
	@SerializedName("typ_login")
	@Expose
	private int typeLogin;
	@SerializedName("uid")
	@Expose
	private String uid;

	public UserAuth(String pw, int typeLogin, String uid)
	{
		super();
		this.pw = pw;
		this.typeLogin = typeLogin;
		this.uid = uid;
	}

	public String getPW()
	{
		return pw;
	}

	public void setPW(String pw)
	{
		this.pw = pw;
	}

	public UserAuth()
	{
		this.typeLogin = 1;
	}

	public int getTypeLogin()
	{
		return typeLogin;
	}

	public void setTypeLogin(int typeLogin)
	{
		this.typeLogin = typeLogin;
	}

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}
}
