/*
 * Test DAO contract whose store method takes a title and returns a list.
 */
package com.jalnovia.sc.apps.base;

import java.util.List;

public interface IBookDao extends IAppBaseDao {

	public List<?> store(String title);
}
