/*
 * Holds the six string columns of a user row; they are set only in the constructor and read
 * through getters.
 */
package com.lanvitix.vyuan.entity;

/**
 * One row of the users table, as AssistantUtil.insert and update write it.
 */
public class UserInfo {
	/**
	 * Same order as the constructor. LoginActivity passes "1" as loginState and a formatted
	 * timestamp as time.
	 */
	private String id,tel,name,loginState,time,pw;
	public UserInfo(String id, String tel, String name, String loginState, String time, String pw) {
		this.id = id;
		this.tel = tel;
		this.name = name;
		this.loginState = loginState;
		this.time = time;
		this.pw = pw;
	}
	public String getId() {
		return id;
	}
	public String getTel() {
		return tel;
	}
	public String getName() {
		return name;
	}
	public String getLoginState() {
		return loginState;
	}
	public String getTime() {
		return time;
	}
	public String getPw() {
		return pw;
	}
}
