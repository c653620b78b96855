/*
 * Checks that initializing XFrameClient from an unparsable config throws XFrameException whose
 * toString joins the code XFrame10001 and its message with a colon.
 */
package com.jalnovia.sc.apps.xframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.jalnovia.sc.apps.xframe.exception.XFrameException;

import org.junit.Test;

public class XFrameBadConfigTest {
	@Test
	public void unparsableConfigFailsWith10001() {
		try {
			XFrameClient.initialize("/com/jalnovia/sc/apps/xframe/xframe-bad.xml");
			fail();
		} catch (XFrameException e) {
			assertEquals("XFrame10001:Config parse failed.", e.toString());
		}
	}
}
