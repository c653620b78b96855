/*
 * Implements store by running three mapped statements in order: an update, an insert of the title,
 * then the i4Books query, whose result is returned.
 */
package com.jalnovia.sc.apps.base.impl;

import com.jalnovia.sc.apps.base.IBookDao;

import java.util.List;

public class BookDaoImpl extends IBatisAppBaseDao implements IBookDao {

	public List<?> store(String title) {
		getSqlMapClientTemplate().update("i4CreateBook");
		getSqlMapClientTemplate().insert("i4AddBook", title);
		return getSqlMapClientTemplate().queryForList("i4Books");
	}
}
