/*
 * Serializable user identity with an id, a name and a free-text description for logs.
 */
package com.jalnovia.sc.apps.log;

import java.io.Serializable;

public interface IUserRecord extends Serializable {

	public Long getUserId();

	public String getUserName();

	public String description();

}
