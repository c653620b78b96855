/*
 * Serves beans from a Spring XmlBeanFactory loaded from a classpath resource; callers must call
 * setPath, then initialize, then buildBean.
 */
package com.jalnovia.sc.apps.xframe.builder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class SpringBuilder extends AbstractBuilder
{
  private static final Log log = LogFactory.getLog(SpringBuilder.class);

  private XmlBeanFactory factory;
  private String path;

  public void setPath(String path)
  {
    this.path = path;
  }

  public void initialize() {
    if (log.isDebugEnabled()) {
      log.debug("spring builder initialize, the spring config file path is:" + 
        this.path);
    }
    // The path is resolved on the classpath, and each initialize call replaces the factory with a
    // freshly loaded one.
    this.factory = new XmlBeanFactory(new ClassPathResource(this.path));
  }

  public Object buildBean(String name)
  {
    if (log.isDebugEnabled()) {
      log.debug("get bean from spring buidler:" + name);
    }
    // Before initialize the factory is still null; an unknown name raises Spring's BeansException.
    return this.factory.getBean(name);
  }
}
