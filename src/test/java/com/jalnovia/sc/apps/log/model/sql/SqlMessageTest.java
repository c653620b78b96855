/*
 * Checks how SqlMessage derives its action from the SQL text, and how parseSql inlines parameters
 * into a statement.
 */
package com.jalnovia.sc.apps.log.model.sql;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class SqlMessageTest {

	private static String action(String sql) {
		SqlMessage m = new SqlMessage();
		m.setSql(sql);
		return m.getAction();
	}

	@Test
	public void setSqlInfersAction() {
		// Keyword case does not matter. An action set beforehand is kept, even when a subquery
		// mentions deleted.
		assertEquals(ISqlMessage.ACTION_DELETE, action("DELETE FROM t WHERE id = 1"));
		assertEquals(ISqlMessage.ACTION_INSERT, action("insert into t values (1)"));
		assertEquals(ISqlMessage.ACTION_UPDATE, action("update t set a = 1"));
		SqlMessage m = new SqlMessage();
		m.setAction(ISqlMessage.ACTION_QUERY);
		m.setSql("select * from t where x in (select id from deleted)");
		assertEquals(ISqlMessage.ACTION_QUERY, m.getAction());
	}

	@Test
	public void parseSqlWritesNullAndDate() throws Exception {
		Object[] p = { null, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-02 13:04:05") };
		// Each match of the [?] pattern takes the next parameter. A null becomes '' and a Date
		// becomes an Oracle to_date call with a 24-hour format.
		assertEquals("update t set a = '' where d < to_date('2020-01-02 13:04:05','yyyy-mm-dd hh24:mi:ss')",
				new SqlMessage().parseSql("update t set a = ? where d < ?", p, "[?]"));
	}
}
