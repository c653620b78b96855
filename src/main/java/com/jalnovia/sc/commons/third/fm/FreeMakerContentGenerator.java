/*
 * Renders FreeMarker templates into strings, either from template files found on the classpath
 * relative to this class or from template text passed in directly. File rendering goes through one
 * lazily built Configuration that is kept in a field and reused. Text rendering builds a fresh
 * Configuration for each call. Call setEncode before the first file render, because the default
 * encoding is copied only when the shared configuration is created. Every template or I/O failure
 * is logged and becomes a null result rather than an exception.
 */
package com.jalnovia.sc.commons.third.fm;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

public class FreeMakerContentGenerator {

	protected Log logger = LogFactory.getLog(getClass());
	private String encode;
	private String templateDir;
	private Configuration freemarkerCfg = null;

	/**
	 * Creates the shared configuration on first use. Later calls keep that configuration but reset
	 * its class-relative loading root to tdir, so the directory passed last decides where the next
	 * getTemplate looks.
	 */
	protected Configuration getFreemarkerCfg(String tdir) {
		if (freemarkerCfg == null) {
			freemarkerCfg = new Configuration();
			freemarkerCfg.setDefaultEncoding(encode);
		}
		freemarkerCfg.setClassForTemplateLoading(getClass(), tdir);
		return freemarkerCfg;
	}
	
	/**
	 * Uses the templateDir property, so setTemplateDir has to be called first.
	 */
	public String geneHtmlContent(String templateFile, Object prop){
		return geneHtmlContent(templateDir,templateFile,prop);
	}

	public String geneHtmlContent(String templateFileDir, String templateFile, Object prop) {

		String result = null;
		try {
			Template t = getFreemarkerCfg(templateFileDir).getTemplate(
					templateFile);
			result=FreeMarkerTemplateUtils.processTemplateIntoString(t, prop);
		} catch (TemplateException e) {
			e.printStackTrace();
			logger.error("Error while processing FreeMarker template ", e);
			return null;
		} catch (FileNotFoundException e) {
			logger.error("Error while open template file ", e);
			return null;
		} catch (IOException e) {
			logger.error("Error while generate Html Content ", e);
			return null;
		}
		return result;
	}

	public String geneContent(String template, Object prop) {
		try {
			// A new configuration per call keeps the text-based loader off the shared
			// configuration used for file templates.
			Configuration cfg=new Configuration();
			cfg.setTemplateLoader(new StringTemplateLoader(template));
			cfg.setDefaultEncoding(encode);
			Template t = cfg.getTemplate("");
			StringWriter sw = new StringWriter();
			t.process(prop, sw);
			return sw.toString();
		} catch (TemplateException e) {
			e.printStackTrace();
			logger.error("Error while processing FreeMarker template ", e);
			return null;
		} catch (IOException e) {
			logger.error("Error while generate Html Content ", e);
			return null;
		}
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public String getEncode() {
		return encode;
	}

	public String getTemplateDir() {
		return templateDir;
	}

	public void setTemplateDir(String template) {
		this.templateDir = template;
	}
	
	
	public static void main(String[] args) throws IOException, TemplateException{
		FreeMakerContentGenerator html=new FreeMakerContentGenerator();
		html.setEncode("utf-8");
		html.setTemplateDir("/freemaker/template");
		Map map = new HashMap();
		map.put("field_0", "list 测试");
		map.put("field_1", "list object");
		
		Map map2 = new HashMap();
		map2.put("field_0", "list 测试");
		map2.put("field_1", "list object");
		
		List list=new ArrayList();
		list.add(map);
		list.add(map2);
		
		Map m = new HashMap();
		m.put("list", list);
		m.put("img_0","img 00000");
		// Prints each map's two fields with no separator between rows, then a space and img_0:
		// "list 测试 list objectlist 测试 list object img 00000".
		System.out.println(html.geneContent("<#list list ? if_exists as o>${o.field_0 ? if_exists} ${o.field_1 ? if_exists}</#list> ${img_0}",m));

	}

}
