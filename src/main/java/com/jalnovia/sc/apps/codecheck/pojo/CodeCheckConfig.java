/*
 * Loads code-check settings from the classpath resource /conf/bomc/codeCheck.xml into public
 * static fields the first time the class is initialized. Constant elements go through setConstant
 * to set the two paths and the two comma-separated lists. Each layerSpan, packageSpan and
 * objectForbid element becomes one rule object, appended to its list in document order. Attribute
 * values and child texts are trimmed before use. A missing resource or any exception during
 * parsing is logged and ends the process with status -1.
 */
package com.jalnovia.sc.apps.codecheck.pojo;

import com.jalnovia.sc.commons.xml.DomUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CodeCheckConfig {
	private static Log log = LogFactory.getLog(CodeCheckConfig.class);
	/**
	 * Both paths stay empty strings when the file has no matching constant element.
	 */
	public static String projectRootPath = "";
	public static String resultPath = "";
	/**
	 * setConstant replaces these lists rather than appending to them, so when a constant appears
	 * twice only its last value counts.
	 */
	public static java.util.List<String> includeFileExtList = new java.util.ArrayList<String>();
	public static java.util.List<String> includeFolderList = new java.util.ArrayList<String>();

	/**
	 * Each list gets one entry per matching element, in the order the elements appear in the file.
	 */
	public static java.util.List<LayerSpan> layerSpanList = new java.util.ArrayList<LayerSpan>();
	public static java.util.List<PackageSpan> packageSpanList = new java.util.ArrayList<PackageSpan>();
	public static java.util.List<ObjectForbid> objectForbidList = new java.util.ArrayList<ObjectForbid>();

	/**
	 * Runs once, on first use of the class, and reads constants first, then layer spans, package
	 * spans and object forbids.
	 */
	static
	{
		final String servicePath = "/conf/bomc/codeCheck.xml";
		InputStream is = null;
		try
		{
			log.info(new StringBuilder("Parsing config file:").append(servicePath).toString());

			is = CodeCheckConfig.class.getResourceAsStream(servicePath);
			// getResourceAsStream gives null for an absent resource, so the process exits before
			// any parsing is tried.
			if (is == null) {
				log.error(new StringBuilder("Can't find the config file:").append(servicePath)
						.append(", and the application will exit...").toString());
				System.exit(-1);
			}

			Document dom = DomUtils.readDocument(is);

			Element root = dom.getDocumentElement();

			List<Element> constantList = DomUtils.getChildsByTag(root, "constant");
			for (Element e : constantList) {
				String name = DomUtils.getAttribute(e, "name").trim();
				String value = DomUtils.getAttribute(e, "value").trim();
				setConstant(name, value);
			}
			
			List<Element> lsList = DomUtils.getChildsByTag(root, "layerSpan");
			for (Element e : lsList) {
				String name = DomUtils.getAttribute(e, "name").trim();
				String fromLayer = DomUtils.getChildStrValueByTag(e, "fromLayer").trim();
				LayerSpan layerSpan = new LayerSpan();
				layerSpan.setName(name);
				layerSpan.setFromLayer(fromLayer);
				// Each toLayer child adds one trimmed entry, keeping order and duplicates; with no
				// such child the rule gets an empty list.
				List<Element> list = DomUtils.getChildsByTag(e, "toLayer");
				List<String> toLayerList = new ArrayList<String>();
				for (Element child : list) {
					String toLayer = DomUtils.getStringValue(child).trim();
					toLayerList.add(toLayer);
				}
				layerSpan.setToLayerList(toLayerList);
				layerSpanList.add(layerSpan);
			}
			log.info("Parsing layer span successfully");
			
			List<Element> psList = DomUtils.getChildsByTag(root, "packageSpan");
			for (Element e : psList) {
				String name = DomUtils.getAttribute(e, "name").trim();
				String fromLayer = DomUtils.getChildStrValueByTag(e, "fromLayer").trim();
				PackageSpan packageSpan = new PackageSpan();
				packageSpan.setName(name);
				packageSpan.setFromLayer(fromLayer);
				List<Element> pList = DomUtils.getChildsByTag(e, "toPackage");
				List<String> toPackageList = new ArrayList<String>();
				for (Element child : pList) {
					String toPackage = DomUtils.getStringValue(child).trim();
					toPackageList.add(toPackage);
				}
				packageSpan.setToPackageList(toPackageList);
				packageSpanList.add(packageSpan);
			}
			log.info("Parsing package span successfully");
			
			List<Element> ofList = DomUtils.getChildsByTag(root, "objectForbid");
			for (Element e : ofList) {
				String name = DomUtils.getAttribute(e, "name").trim();
				String fromLayer = DomUtils.getChildStrValueByTag(e, "fromLayer").trim();
				ObjectForbid objectForbid = new ObjectForbid();
				objectForbid.setName(name);
				objectForbid.setFromLayer(fromLayer);
				
				// The except, toClass and toString children are collected into three separate
				// lists, each empty when no such child exists.
				List<Element> eList = DomUtils.getChildsByTag(e, "except");
				List<String> exceptList = new ArrayList<String>();
				for (Element child : eList) {
					String except = DomUtils.getStringValue(child).trim();
					exceptList.add(except);
				}
				objectForbid.setExceptList(exceptList);
				
				List<Element> cList = DomUtils.getChildsByTag(e, "toClass");
				List<String> toClassList = new ArrayList<String>();
				for (Element child : cList) {
					String toClass = DomUtils.getStringValue(child).trim();
					toClassList.add(toClass);
				}
				objectForbid.setToClassList(toClassList);
				
				List<Element> sList = DomUtils.getChildsByTag(e, "toString");
				List<String> toStringList = new ArrayList<String>();
				for (Element child : sList) {
					String toString = DomUtils.getStringValue(child).trim();
					toStringList.add(toString);
				}
				objectForbid.setToStringList(toStringList);
				objectForbidList.add(objectForbid);
			}
			log.info("Parsing object forbid successfully");
		}
		catch (Exception e)
		{
			log.error(new StringBuilder("Failed to initialize the code check params: ")
					.append(e).append(", and the application will exit...").toString());
			System.exit(-1);
		}
	}

	/**
	 * Names match case-insensitively after trimming. For the list constants the value is split on
	 * commas without trimming the parts, so "java, jsp" yields "java" and " jsp" with a leading
	 * space, and an empty value yields one empty entry.
	 */
	private static void setConstant(String name, String value) {
		if (name.trim().equalsIgnoreCase("projectRootPath")) {
			projectRootPath = value.trim();
		} else if (name.trim().equalsIgnoreCase("resultPath")) {
			resultPath = value.trim();
		} else if (name.trim().equalsIgnoreCase("includeFileExt")) {
			includeFileExtList = new ArrayList<String>();
			String[] array = value.split(",");
			for (String s : array) {
				includeFileExtList.add(s);
			}
		} else if (name.trim().equalsIgnoreCase("includeFolder")) {
			includeFolderList = new ArrayList<String>();
			String[] array = value.split(",");
			for (String s : array) {
				includeFolderList.add(s);
			}
		} else{
			// An unknown name is only logged and its value is dropped; loading goes on with the
			// next element.
			log.error("Unkown cosntant, please check up...");
		}
	}
}
