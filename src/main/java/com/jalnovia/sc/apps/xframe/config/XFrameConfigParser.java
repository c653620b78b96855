/*
 * Static helpers that turn DOM elements of an xframe XML file into config objects keyed in maps.
 * Each parse method accepts a null element and returns an empty map, so an absent section adds
 * nothing. Keys come from the elements: builders by prefix, constants by name, frame containers by
 * tag, beans by name, and user groups by group name or a bare container's name; a repeated key
 * keeps the last element. parseGroups also fills each user container's missing properties from the
 * frame container with the same tag.
 */
package com.jalnovia.sc.apps.xframe.config;

import com.jalnovia.sc.apps.xframe.model.BeanConfig;
import com.jalnovia.sc.apps.xframe.model.BuilderConfig;
import com.jalnovia.sc.apps.xframe.model.ContainerConfig;
import com.jalnovia.sc.apps.xframe.model.GroupConfig;
import com.jalnovia.sc.apps.xframe.model.PropertyConfig;
import com.jalnovia.sc.commons.reflect.JavaBeanUtils;
import com.jalnovia.sc.commons.xml.DomUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public abstract class XFrameConfigParser {
	private static final Log log = LogFactory.getLog(XFrameConfigParser.class);
	
	private XFrameConfigParser() {}
	
	public static Map<String, BuilderConfig> parseBuilders(Element node) {
		Map<String, BuilderConfig> result = new HashMap<String, BuilderConfig>();
		if(node != null){ 
			// Element attributes are applied to the BuilderConfig by name through JavaBeanUtils.
			for(Element e: DomUtils.getChildsByTag(node, "builder")){
				Map<String, String> properties = DomUtils.getAttributes(e);
				BuilderConfig cfg = new BuilderConfig();
				JavaBeanUtils.setProperties(cfg, properties);
				// The prefix key is what XFrameConfig compares with a container's tag name.
				result.put(cfg.getPrefix(), cfg);
				if(log.isDebugEnabled()){
					log.debug(new StringBuilder("parse <builder> of:")
						.append(properties).toString());
				}
			}
			if(log.isDebugEnabled()){
				log.debug(new StringBuilder("parse <builders> end:")
					.append(result).toString());
			}
			return result;
		}
		return result;
	}
	
	public static Map<String, String> parseContants(Element node) {
		Map<String, String> result = new HashMap<String, String>();
		if(node != null){
			for(Element e: DomUtils.getChildsByTag(node, "constant")){
				String name = DomUtils.getAttribute(e, "name");
				String value = DomUtils.getAttribute(e, "value");
				result.put(name, value);
				if(log.isDebugEnabled()){
					log.debug(new StringBuilder("parse <constant> of:")
						.append(name).append(",").append(value).toString());
				}
			}
			if(log.isDebugEnabled()){
				log.debug(new StringBuilder("parse <constants> end:")
					.append(result).toString());
			}
			return result;
		}
		return result;
	}
	
	public static Map<String, ContainerConfig> parseContainers(Element node) {
		Map<String, ContainerConfig> result = new HashMap<String,ContainerConfig>();
		if(node != null){
			// Every child element counts as a container, whatever its tag, and that tag becomes
			// its key.
			for(Element e : DomUtils.getChilds(node)){
				ContainerConfig cfg = parseContainer(e);
				if(log.isDebugEnabled()){
					log.debug(new StringBuilder("parse <container> of:").append(cfg).toString());
				}
				result.put(cfg.getContainer(), cfg);
			}
			if(log.isDebugEnabled()){
				log.debug(new StringBuilder("parse <containers> end:").append(result).toString());
			}
			return result;
		}
		return result;
	}
	
	public static Map<String, BeanConfig> parseBeans(Element node) {
		Map<String, BeanConfig> result = new HashMap<String, BeanConfig>();
		if(node != null){
			for(Element e: DomUtils.getChildsByTag(node, "bean")) {
				Map<String, String> properties = DomUtils.getAttributes(e);
				BeanConfig cfg = new BeanConfig();
				JavaBeanUtils.setProperties(cfg, properties);
				// 解析property子节点
				for(Element ee: DomUtils.getChildsByTag(e, "property")){
					String name = DomUtils.getAttribute(ee, "name");
					String value = DomUtils.getAttribute(ee, "value");
					String ref = DomUtils.getAttribute(ee, "ref");
					PropertyConfig p = new PropertyConfig(value, ref);
					p.setName(name);
					cfg.addProperty(name, p);
				}
				if(log.isDebugEnabled()){
					log.debug(new StringBuilder("parse <bean> of:")
						.append(cfg.getName()).append(",properties:")
						.append(cfg.getProperties()).toString());
				}
				result.put(cfg.getName(), cfg);
			}
			if(log.isDebugEnabled()){
				log.debug(new StringBuilder("parse <beans> end:")
					.append(result).toString());
			}
			return result;
			}
		return result;
	}
	
	public static  Map<String, GroupConfig> parseGroups(Element node, Map<String, ContainerConfig> xframeContainer){
		Map<String, GroupConfig> result = new HashMap<String, GroupConfig>();
		if(node != null){
			if(log.isDebugEnabled()){
				log.debug("parse user container config start.");
			}
			// Each child becomes one group: a group element wraps its child containers, and any
			// other element forms a one-container group.
			for(Element e: DomUtils.getChilds(node)) {
				GroupConfig group = new GroupConfig();
				String name = null;
				List<ContainerConfig> containers = new ArrayList<ContainerConfig>();
				if(e.getNodeName().equals("group")){
					List<Element> child = DomUtils.getChilds(e);
					for(int i = 0;  i < child.size(); i++){
						ContainerConfig container = parseContainer(child.get(i));
						// A tag with no frame container yields null here, and
						// joinContainerProperty then adds nothing.
						joinContainerProperty(xframeContainer.get(container.getContainer()), container);
						containers.add(container);
					}
					if(log.isDebugEnabled()){
						log.debug(new StringBuilder("user container is a <group> node, child number is:").append(containers.size()).toString());
					}
					Map<String, String> properties = DomUtils.getAttributes(e);
					// Group attributes, including name, are applied only after its containers are
					// parsed.
					JavaBeanUtils.setProperties(group, properties);
					name = group.getName();
				}else{
					ContainerConfig container = parseContainer(e);
					joinContainerProperty(xframeContainer.get(container.getContainer()), container);
					if(log.isDebugEnabled()){
						log.debug(new StringBuilder("user container is a <")
							.append(container.getContainer()).append("> node.").toString());
					}
					containers.add(container);
					name = container.getName();
				}
				if(log.isDebugEnabled()){
					log.debug(new StringBuilder("insert a user container :name").
						append(name).toString());
				}
				group.setContainers(containers);
				// For a bare container the group takes the container's name, which XFrameConfig
				// later uses as the builder key and default-builder match.
				group.setName(name);
				result.put(name, group);
			}
			if(log.isDebugEnabled()){
				log.debug(new StringBuilder("parse user config file <containers> end:")
					.append(result).toString());
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Copies each frame property the user container lacks, so user values win; e.g. frame a=1,b=2
	 * and user a=9 gives a=9,b=2.
	 */
	private static void joinContainerProperty(ContainerConfig frameConfig, ContainerConfig userConfig){
		if(frameConfig != null){
			for(String key : frameConfig.getProperties().keySet()){
				if(userConfig.getProperty(key) == null){
					userConfig.addProperty(key, frameConfig.getProperty(key));
				}
			}
		}
	}
	
	/**
	 * The element's tag becomes the container type, its attributes set bean fields, and nested
	 * property elements become name-value pairs.
	 */
	private static ContainerConfig parseContainer(Element e) {
		ContainerConfig cfg = new ContainerConfig();
		cfg.setContainer(e.getNodeName());
		Map<String, String> properties = DomUtils.getAttributes(e);
		JavaBeanUtils.setProperties(cfg, properties);
	
		for(Element ee : DomUtils.getChildsByTag(e, "property")){
			String name = DomUtils.getAttribute(ee, "name");
			String value = DomUtils.getAttribute(ee, "value");
			cfg.addProperty(name, value);
		}
		return cfg;
	}
}
