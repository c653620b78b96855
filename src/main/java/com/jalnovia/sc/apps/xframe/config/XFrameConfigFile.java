/*
 * Loads xframe configuration in layers: the bundled frame XML, a user XML from the classpath, then
 * a properties file, and finally instantiates the factory class named by a constant. The order
 * matters: the frame XML creates the builder, constant and container maps, the user XML adds to or
 * replaces entries in them, properties override constants last, and the factory type is read only
 * after all merging. Any failure other than XFrameException surfaces as an XFrameException
 * carrying only the config parse error code.
 */
package com.jalnovia.sc.apps.xframe.config;

import com.jalnovia.sc.apps.xframe.XFrameFactory;
import com.jalnovia.sc.apps.xframe.exception.XFrameException;
import com.jalnovia.sc.apps.xframe.model.BeanConfig;
import com.jalnovia.sc.apps.xframe.model.BuilderConfig;
import com.jalnovia.sc.apps.xframe.model.ContainerConfig;
import com.jalnovia.sc.apps.xframe.model.GroupConfig;
import com.jalnovia.sc.commons.reflect.JavaBeanUtils;
import com.jalnovia.sc.commons.reflect.ReflectUtils;
import com.jalnovia.sc.commons.xml.DomUtils;
import com.jalnovia.sc.tools.config.PropertiesManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XFrameConfigFile {
	private static final Log log = LogFactory.getLog(XFrameConfigFile.class);

	/**
	 * Later layers replace earlier entries with the same name.
	 */
	private Map<String, String> xframeConstant;

	private Map<String, BuilderConfig> xframeBuilder;

	private Map<String, GroupConfig> xframeGroup;

	private Map<String, BeanConfig> xframeBean;
	
	private XFrameFactory factory;
	
	/**
	 * Frame-level container defaults keyed by tag name; only used to fill in user containers
	 * during group parsing.
	 */
	private Map<String, ContainerConfig> xframeContainer;
	
	protected XFrameConfigFile(String userConfig) {
		try {
			if(log.isDebugEnabled()){
				log.debug("start parse frame config file:/com/jalnovia/sc/apps/xframe/xframe-default.xml");
			}
			loadFrameConfig("/com/jalnovia/sc/apps/xframe/xframe-default.xml");
			if(log.isDebugEnabled()){
				log.debug("frame config file parse end.");
				log.debug(new StringBuilder("start parse user config file:").append(userConfig).toString());
			}
			loadUserConfig(userConfig);
			if(log.isDebugEnabled()){
				log.debug("user config file parse end.");
				log.debug("start load user default properties file.");
			}
			loadUserProperties("/xframe.properties");
			if(log.isDebugEnabled()){
				log.debug("user default properties fild load over.");
				log.debug("start build xframe factory:");
			}
			loadXFrameFactory();
		} catch (XFrameException e) {
			throw e;
		} catch (Exception e) {
			throw new XFrameException(XFrameException.CONFIG_PARSE_ERROR_CODE);
		}
	}
	
	/**
	 * Must run first, since it creates the maps that loadUserConfig merges into with putAll.
	 */
	protected void loadFrameConfig(String frameConfig) throws Exception{
		Element root = DomUtils.getDocumentRoot(ReflectUtils.getResource(frameConfig));

		Element node = DomUtils.getChildByTag(root, "builders");
		xframeBuilder = XFrameConfigParser.parseBuilders(node);
		
		node = DomUtils.getChildByTag(root, "constants");
		xframeConstant = XFrameConfigParser.parseContants(node);
		
		node = DomUtils.getChildByTag(root, "containers");
		xframeContainer = XFrameConfigParser.parseContainers(node);
	}
	
	/**
	 * A null path falls back to /xframe-user-config.xml, and a missing resource falls back to the
	 * bundled user-default.xml.
	 */
	protected void loadUserConfig(String userConfig) throws Exception {
		InputStream in = null;
		if(userConfig == null){
			if(log.isDebugEnabled()){
				log.debug("user config path is null, load xframe user default config file.");
			}
			userConfig = "/xframe-user-config.xml";
		}
		in = ReflectUtils.getResource(userConfig);
		// A missing resource is replaced by the bundled default; the parser closes the stream.
		if(in == null){
			if(log.isDebugEnabled()){
				log.debug("user config file is null, load xframe user default config file.");
			}
			userConfig = "/com/jalnovia/sc/apps/xframe/user-default.xml";
			in = ReflectUtils.getResource(userConfig);
		}

		Element root = DomUtils.getDocumentRoot(in);
		
		Element node = DomUtils.getChildByTag(root, "builders");
		Map<String, BuilderConfig> builderConfig = XFrameConfigParser.parseBuilders(node);
		// A user builder with an existing prefix replaces the frame definition.
		xframeBuilder.putAll(builderConfig);
		
		node = DomUtils.getChildByTag(root, "constants");
		Map<String, String> userConstant = XFrameConfigParser.parseContants(node);
		xframeConstant.putAll(userConstant);
		
		node = DomUtils.getChildByTag(root, "beans");
		// Beans and groups come only from the user XML; the frame XML supplies none.
		xframeBean = XFrameConfigParser.parseBeans(node);
		
		node = DomUtils.getChildByTag(root, "containers");
		xframeGroup = XFrameConfigParser.parseGroups(node, this.xframeContainer);
	}
	
	/**
	 * Each entry overrides constants from both XML layers; e.g. frame value A and properties value
	 * B for the same key leaves B.
	 */
	protected void loadUserProperties(String defaultUserProperties) {
		InputStream in = ReflectUtils.getResource(defaultUserProperties);
		if(in == null){
			if(log.isDebugEnabled()){
				log.debug("user properties file is null, load xframe user default properties file.");
			}
			defaultUserProperties="/com/jalnovia/sc/apps/xframe/xframe.properties";
			in = ReflectUtils.getResource(defaultUserProperties);
		}
		PropertiesManager pm = new PropertiesManager(in,true);
		try {
			// The stream is closed once PropertiesManager is built, and an IOException on close is
			// ignored.
			in.close();
		} catch (IOException e) {
		}
		Map properties = pm.getPropertyMap();
		for(Object key : properties.keySet()){
			if(xframeConstant.get(key.toString()) != null && log.isDebugEnabled()){
				log.debug(new StringBuilder("overwrite xframe constant:").append(xframeConstant.get(key.toString())).toString());
			}
			// Values are stored through toString, so every constant ends up a String.
			xframeConstant.put(key.toString(), properties.get(key).toString());
		}
	}
	
	/**
	 * Reads the factory type from the fully merged constants, so the user XML or properties file
	 * can replace the frame default.
	 */
	protected void loadXFrameFactory() {
		String factoryType = xframeConstant.get("xframe.frame.default.factory");
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder("init xframe factory, the factory type is:").append(factoryType).toString());
		}
		
		factory = (XFrameFactory) JavaBeanUtils.newInstance(factoryType);
	}

	protected XFrameFactory getXFrameFactory() {
		return this.factory;
	}
	
	/**
	 * These getters return the live maps, not copies.
	 */
	protected Map<String, String> getXframeConstant() {
		return xframeConstant;
	}
	
	protected Map<String, GroupConfig> getXframeGroup() {
		return xframeGroup;
	}
	
	protected Map<String, BeanConfig> getXframeBean() {
		return xframeBean;
	}
	
	protected Map<String, BuilderConfig> getXframeBuilder() {
		return xframeBuilder;
	}
}
