/*
 * Parses XML streams into W3C DOM and reads configuration trees from them. Lookups find direct
 * child elements by exact tag name, attributes with null for absent ones, and property children
 * collected into ordered maps. readDocument always closes the stream it is given, so a caller
 * cannot read that stream again afterwards.
 */
package com.jalnovia.sc.commons.xml;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * W3C DOM的读取工具，子节点的查找只看直接子元素
 */
public abstract class DomUtils {

	private DomUtils() {}

	public static Document readDocument(InputStream in) throws Exception {
		try {
			// The default factory is not namespace-aware, so tag comparisons use the full name as
			// written, prefix included.
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// A DTD named by the document is never fetched.
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					// Every external entity request is answered from memory instead of its
					// systemId, so parsing needs neither network nor file access for a DOCTYPE.
					return new InputSource(new StringReader(""));
				}
			});
			return builder.parse(in);
		} finally {
			// Closing in finally releases the stream even when parsing fails; a null stream is
			// already rejected by parse with IllegalArgumentException.
			if (in != null) {
				in.close();
			}
		}
	}

	public static Element getDocumentRoot(InputStream in) throws Exception {
		return readDocument(in).getDocumentElement();
	}

	public static List<Element> getChilds(Element node) {
		List<Element> result = new ArrayList<Element>();
		NodeList list = node.getChildNodes();
		// getChildNodes also returns text and comment nodes; only element nodes are kept, and
		// grandchildren are never visited.
		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeType() == Node.ELEMENT_NODE) {
				result.add((Element) list.item(i));
			}
		}
		return result;
	}

	public static List<Element> getChildsByTag(Element node, String tag) {
		List<Element> result = new ArrayList<Element>();
		for (Element e : getChilds(node)) {
			// The match is exact and case-sensitive, so "Property" does not match "property".
			if (e.getNodeName().equals(tag)) {
				result.add(e);
			}
		}
		return result;
	}

	public static Element getChildByTag(Element node, String tag) {
		List<Element> list = getChildsByTag(node, tag);
		// Returns the first match in document order, or null when none exists.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * @return the attribute's value, null when the element has no such attribute
	 */
	public static String getAttribute(Element node, String name) {
		// DOM's getAttribute returns an empty string for a missing attribute, so hasAttribute is
		// what tells absence apart from a blank value.
		return node.hasAttribute(name) ? node.getAttribute(name) : null;
	}

	public static Map<String, String> getAttributes(Element node) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			// The map follows the NamedNodeMap's order, which the DOM does not tie to the order in
			// the source.
			result.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		return result;
	}

	public static String getStringValue(Element node) {
		// Concatenates the text of every descendant, untrimmed, so surrounding whitespace and line
		// breaks are kept.
		return node.getTextContent();
	}

	public static String getChildStrValueByTag(Element node, String tag) {
		Element child = getChildByTag(node, tag);
		return child == null ? null : getStringValue(child);
	}

	/**
	 * 读取&lt;property name="" value=""/&gt;子节点，没有value属性时取节点文本
	 */
	public static Map<String, String> getElementProperties(Element node) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		for (Element e : getChildsByTag(node, "property")) {
			String value = getAttribute(e, "value");
			// <property name="url">jdbc:x</property> gives url → "jdbc:x"; a repeated name keeps
			// its last value, and a property without a name attribute is stored under the null
			// key.
			result.put(getAttribute(e, "name"), value == null ? getStringValue(e) : value);
		}
		return result;
	}
}
