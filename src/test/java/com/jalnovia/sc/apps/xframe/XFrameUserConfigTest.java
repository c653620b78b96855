/*
 * Through XFrameTester's getBean, checks that a classpath user config gives FooImpl the name "user
 * foo" and a bar whose name is still null, by interface and by class name.
 */
package com.jalnovia.sc.apps.xframe;

import com.jalnovia.sc.apps.xframe.test.XFrameTester;

public class XFrameUserConfigTest extends XFrameTester {
	public void testPojoBeanFromClasspathUserConfig() {
		IFoo foo = (IFoo) getBean(IFoo.class);
		assertEquals("user foo", foo.getName());
		assertNull(foo.getBar().getName());
		assertEquals("user foo", ((IFoo) getBean("com.jalnovia.sc.apps.xframe.impl.FooImpl")).getName());
	}
}
