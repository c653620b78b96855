/*
 * Shared string constants gathered in a class that cannot be instantiated or extended into
 * instances. The first five values are absolute paths beginning with a slash. The dotted values
 * under the xframe prefix are keys for the default factory, default builder and DAO settings. The
 * short lowercase words are element names for builders, constants, containers, beans and groups.
 */
package com.jalnovia.sc.apps.xframe;

public abstract class XFrameConstant
{
  public static final String DEFAULT_XFRAME_CONFIG = "/com/jalnovia/sc/apps/xframe/xframe-default.xml";
  public static final String DEFAULT_XFRAME_USER_CONFIG = "/com/jalnovia/sc/apps/xframe/user-default.xml";
  public static final String DEFAULT_XFRAME_USER_PROPERTIES = "/com/jalnovia/sc/apps/xframe/xframe.properties";
  public static final String DEFAULT_USER_CONFIG = "/xframe-user-config.xml";
  public static final String DEFAULT_USER_PROPERTIES = "/xframe.properties";
  public static final String DEFAULT_FACTORY = "xframe.frame.default.factory";
  public static final String DEFAULT_BUILDER = "xframe.frame.default.builder";
  /**
   * The element names come in plural and singular pairs, such as builders and builder, except
   * containers and group.
   */
  public static final String XFRAME_DEFAULT_XML_BUILDERS = "builders";
  public static final String XFRAME_DEFAULT_XML_BUILDER = "builder";
  public static final String XFRAME_DEFAULT_XML_CONTANTS = "constants";
  public static final String XFRAME_DEFAULT_XML_CONTANT = "constant";
  public static final String XFRAME_DEFAULT_XML_CONTAINERS = "containers";
  public static final String XFRAME_DEFAULT_XML_BEANS = "beans";
  public static final String XFRAME_DEFAULT_XML_BEAN = "bean";
  public static final String XFRAME_DEFAULT_XML_GROUP = "group";
  /**
   * Five keys share the xframe.dao prefix: driver, url, user, password and config.
   */
  public static final String XFRAME_DAO_DRIVER = "xframe.dao.driver";
  public static final String XFRAME_DAO_URL = "xframe.dao.url";
  public static final String XFRAME_DAO_USER = "xframe.dao.user";
  public static final String XFRAME_DAO_PASSWORD = "xframe.dao.password";
  public static final String XFRAME_DAO_CONFIG = "xframe.dao.config";

  private XFrameConstant()
  {
  }
}
