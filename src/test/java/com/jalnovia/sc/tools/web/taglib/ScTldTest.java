/*
 * Parses the tag library descriptor from the classpath and checks it against the code. It checks
 * the declared URI and a count of 22 tags, that every tag-class loads and implements Tag, and that
 * every declared attribute maps to a writable JavaBean property. It also checks that the first
 * declared function class has a static append(String,String) that joins its arguments.
 */
package com.jalnovia.sc.tools.web.taglib;

import static org.junit.Assert.*;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.jsp.tagext.Tag;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScTldTest {

	/**
	 * Gives the trimmed text of the first descendant with this name; if there is none, item(0) is
	 * null and the call throws a NullPointerException.
	 */
	private static String text(Element e, String name) {
		return e.getElementsByTagName(name).item(0).getTextContent().trim();
	}

	@Test
	public void everyTagClassExistsAndEveryAttributeHasASetter() throws Exception {
		Document tld = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("/META-INF/jalnovia-sc.tld"));
		assertEquals("http://www.jalnovia.com/sc/tags", text(tld.getDocumentElement(), "uri"));
		NodeList tags = tld.getElementsByTagName("tag");
		assertEquals(22, tags.getLength());
		for (int i = 0; i < tags.getLength(); i++) {
			Element tag = (Element) tags.item(i);
			Class<?> c = Class.forName(text(tag, "tag-class"));
			assertTrue(c.getName(), Tag.class.isAssignableFrom(c));
			Set<String> writable = new HashSet<String>();
			// A JSP container sets tag attributes through setters, so an attribute without a write
			// method would fail only when a page runs; Introspector also reports inherited
			// setters.
			for (PropertyDescriptor p : Introspector.getBeanInfo(c).getPropertyDescriptors()) {
				if (p.getWriteMethod() != null) writable.add(p.getName());
			}
			NodeList attrs = tag.getElementsByTagName("attribute");
			for (int j = 0; j < attrs.getLength(); j++) {
				String name = text((Element) attrs.item(j), "name");
				assertTrue(c.getName() + "." + name, writable.contains(name));
			}
		}
		Element fn = (Element) tld.getElementsByTagName("function").item(0);
		// invoke with a null target works only because append must be static.
		assertEquals("ab", Class.forName(text(fn, "function-class")).getMethod("append", String.class, String.class).invoke(null, "a", "b"));
	}
}
