/*
 * Process-wide entry point that loads XFrame configuration once, starts the factory that
 * configuration provides, and then hands out beans by name or by class.
 */
package com.jalnovia.sc.apps.xframe;

import com.jalnovia.sc.apps.xframe.config.XFrameConfig;
import com.jalnovia.sc.apps.xframe.util.XFrameUtils;

public final class XFrameClient
{
  private static XFrameClient _instance = null;
  private final XFrameFactory factory;

  private XFrameClient(String userConfig)
  {
    // The config must exist before getInstance can return its factory, and startup runs before any
    // getBean call reaches it.
    XFrameConfig.createXFrameConfig(userConfig);
    this.factory = XFrameConfig.getInstance().getXFrameFactory();
    this.factory.startup();
  }

  public static synchronized void initialize()
  {
    initialize(null);
  }

  public static synchronized void initialize(String userConfig)
  {
    // Once a client exists, later calls are ignored, even with a different userConfig.
    if (_instance != null) {
      return;
    }
    _instance = new XFrameClient(userConfig);
  }

  public static XFrameClient getInstance()
  {
    if (_instance == null) {
      initialize();
    }
    return _instance;
  }

  public Object getBean(String name)
  {
    return this.factory.getBean(name);
  }

  /**
   * Turns the class into a bean name with XFrameUtils.convertBeanName, then looks it up like a
   * named bean.
   */
  public Object getBean(Class clazz)
  {
    return getBean(XFrameUtils.convertBeanName(clazz));
  }
}
