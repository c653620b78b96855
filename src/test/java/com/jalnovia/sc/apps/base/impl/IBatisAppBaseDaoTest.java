/*
 * Builds the DAO from an XFrame test configuration and checks two things: that stored titles come
 * back through its data source, and that the store call is recorded in the log record.
 */
package com.jalnovia.sc.apps.base.impl;

import static org.junit.Assert.*;

import com.jalnovia.sc.apps.base.IBookDao;
import com.jalnovia.sc.apps.log.IInvokeRecord;
import com.jalnovia.sc.apps.log.processor.LogProcessor;
import com.jalnovia.sc.apps.xframe.XFrameClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IBatisAppBaseDaoTest {

	@Test
	public void daoRunsStatementsOnConfiguredDataSource() {
		XFrameClient.initialize("/com/jalnovia/sc/apps/base/impl/IBatisAppBaseDaoTest-xframe.xml");
		IBookDao dao = (IBookDao) XFrameClient.getInstance().getBean(IBookDao.class);
		dao.store("b");
		// After b and then a are stored, the list comes back as a then b. The second recorded
		// operation must be BookDaoImpl's store.
		assertEquals(Arrays.asList("a", "b"), dao.store("a"));
		List<IInvokeRecord> ops = LogProcessor.getLogRecord().getUserOperate();
		assertEquals(BookDaoImpl.class.getName() + "@store", ops.get(1).getInvokeClass() + "@" + ops.get(1).getInvokeMethod());
	}
}
