package com.jalnovia.sc.commons.third.fm;

import freemarker.cache.TemplateLoader;

import java.io.Reader;
import java.io.StringReader;

/**
 * Serves one template text under every name, so the localized names FreeMarker tries first also
 * resolve to it.
 */
public class StringTemplateLoader implements TemplateLoader {

	private final String template;

	private final long lastModified = System.currentTimeMillis();

	public StringTemplateLoader(String template) {
		this.template = template;
	}

	public Object findTemplateSource(String name) {
		return template;
	}

	public long getLastModified(Object templateSource) {
		return lastModified;
	}

	public Reader getReader(Object templateSource, String encoding) {
		return new StringReader((String) templateSource);
	}

	public void closeTemplateSource(Object templateSource) {
		// a StringReader holds nothing to release
	}
}
