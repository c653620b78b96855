/*
 * Fallback user record whose id is always 0 and description always "default user"; only the name
 * varies, defaulting to "default" when none is given.
 */
package com.jalnovia.sc.apps.log.model.user;

import com.jalnovia.sc.apps.log.IUserRecord;

public class DefaultUserRecord implements IUserRecord {
	
	private final String name;
	
	public DefaultUserRecord(){
		this.name = "default";
	}
	public DefaultUserRecord(String name){
		this.name = name;
	}

	public Long getUserId() {
		return 0L;
	}

	public String getUserName() {
		return name;
	}
	public String description() {
		return "default user";
	}
}
