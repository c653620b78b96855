/*
 * Bean holding a factory, a bean name and a bean path whose default is localhost, the same value
 * AbstractBuilder reports from getBeanPath.
 */
package com.jalnovia.sc.apps.xframe;

public class XFrameAction
{
  private XFrameFactory factory;
  private String beanName;
  /**
   * Stays localhost until setBeanPath replaces it.
   */
  private String beanPath = "localhost";

  public XFrameFactory getFactory()
  {
    return this.factory;
  }

  public void setFactory(XFrameFactory factory)
  {
    this.factory = factory;
  }

  public String getBeanName()
  {
    return this.beanName;
  }

  public void setBeanName(String beanName)
  {
    this.beanName = beanName;
  }

  public void setBeanPath(String beanPath)
  {
    this.beanPath = beanPath;
  }

  public String getBeanPath()
  {
    return this.beanPath;
  }
}
