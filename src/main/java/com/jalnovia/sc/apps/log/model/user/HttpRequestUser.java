/*
 * Mutable HTTP user record filled through its setters: LogProcessor copies the id, name and
 * description from another user record and adds the client host and request URI. Fields start as
 * placeholder text, except the id, which stays null until set.
 */
package com.jalnovia.sc.apps.log.model.user;

public class HttpRequestUser implements IHttpUserRecord{
	
	private Long userId;
	private String userName = "unknown";
	private String userIP = "localhost";
	private String userUrl = "url";
	private String description = "";

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIP() {
		return userIP;
	}

	public String getUserUrl() {
		return userUrl;
	}

	/**
	 * Builds a bracketed summary; for example name bob, ip h1, url /a and desc x give
	 * user[bob],ip[h1],url[/a],desc[x], and a null field is appended as the text null.
	 */
	public String description() {
		StringBuffer sb = new StringBuffer();
		sb.append("user[");
		sb.append(userName);
		sb.append("],ip[");
		sb.append(userIP);
		sb.append("],url[");
		sb.append(userUrl);
		sb.append("],desc[");
		sb.append(description);
		sb.append("]");
		return sb.toString();
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}


	public void setUserIP(String userIP) {
		this.userIP = userIP;
	}


	public void setUserUrl(String userUrl) {
		this.userUrl = userUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
