/*
 * Checks ConfigManager reads and writes against a PropertiesManager loaded from an in-memory
 * stream, including null values and null keys.
 */
package com.jalnovia.sc.tools.config;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class ConfigManagerTest {

	@Test
	public void getsAndSetsProperties() {
		PropertiesManager pm = new PropertiesManager(new ByteArrayInputStream("a=1\nb=two\n".getBytes()));
		ConfigManager cm = new ConfigManager(pm);
		assertEquals("1", cm.getConfigProperty("a"));
		assertEquals("two", cm.getConfigObject("b"));
		cm.setConfigProperty("c", "3");
		// Setting null stores an empty string, as the read-back of "" shows, whereas a key never
		// set reads null.
		cm.setConfigProperty("b", null);
		assertEquals("3", pm.getString("c"));
		assertEquals("", cm.getConfigProperty("b"));
		assertNull(cm.getConfigProperty("none"));
	}

	@Test
	public void refusesNullKeys() {
		ConfigManager cm = new ConfigManager(new PropertiesManager(new ByteArrayInputStream(new byte[0])));
		int refused = 0;
		// Each of the three calls must throw NullPointerException on a null key for the count to
		// reach 3.
		try { cm.getConfigProperty(null); } catch (NullPointerException e) { refused++; }
		try { cm.getConfigObject(null); } catch (NullPointerException e) { refused++; }
		try { cm.setConfigProperty(null, "v"); } catch (NullPointerException e) { refused++; }
		assertEquals(3, refused);
	}
}
