/*
 * Checks that SpringContainer fills the placeholders in beans.xml from two properties files. With
 * security on, values wrapped as encrypted are decrypted; with it off they pass through unchanged.
 * It also checks that an unknown bean name throws IllegalStateException.
 */
package com.jalnovia.sc.commons.third.spring;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.Test;

import com.jalnovia.sc.tools.config.PropertiesManager;
import com.jalnovia.sc.tools.config.SecuritySupport;

public class SpringContainerTest {

	private static final String DIR = "com/jalnovia/sc/commons/third/spring/";
	/**
	 * The second path has a leading slash and the first does not; the tests load both forms
	 * together.
	 */
	private static final String[] PROPS = {DIR + "db.properties", "/" + DIR + "secret.properties"};

	@Test
	public void fillsPlaceholdersWithDecryptedValues() {
		// The third argument switches decryption of marked values on.
		BasicDataSource ds = (BasicDataSource) new SpringContainer(DIR + "beans.xml", PROPS, true).getBean("ds");
		assertEquals("jdbc:h2:mem:x", ds.getUrl());
		assertEquals("sa", ds.getUsername());
		assertEquals("s3cret", ds.getPassword());
		// This is the form encryptProperty gives for the plain password, and it matches
		// ENCRYPT_REGEX.
		assertEquals("<pwd>czNjcmV0</pwd>", new PropertiesManager(new ByteArrayInputStream(new byte[0])).encryptProperty("s3cret"));
		assertTrue("<pwd>s3cret</pwd>".matches(SecuritySupport.ENCRYPT_REGEX));
	}

	@Test
	public void keepsValueWithoutSecurity() {
		BasicDataSource ds = (BasicDataSource) new SpringContainer(DIR + "beans.xml", PROPS, false).getBean("ds");
		// With security off the stored value arrives still wrapped in its pwd marker.
		assertEquals("<pwd>czNjcmV0</pwd>", ds.getPassword());
	}

	@Test(expected = IllegalStateException.class)
	public void unknownBeanIsRefused() {
		new SpringContainer(DIR + "beans.xml", PROPS).getBean("nothing");
	}
}
