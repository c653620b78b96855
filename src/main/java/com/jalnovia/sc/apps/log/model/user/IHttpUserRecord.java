/*
 * User record that also exposes the client IP and the requested URL of an HTTP request.
 */
package com.jalnovia.sc.apps.log.model.user;

import com.jalnovia.sc.apps.log.IUserRecord;

public interface IHttpUserRecord extends IUserRecord  {

	public String getUserIP();
	public String getUserUrl();
}
