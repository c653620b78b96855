/*
 * Builds a bean by passing its name to JavaBeanUtils.newInstance. It keeps no state, so the
 * inherited logging-only initialize and the localhost bean path are all it uses.
 */
package com.jalnovia.sc.apps.xframe.builder;

import com.jalnovia.sc.commons.reflect.JavaBeanUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PojoBuilder extends AbstractBuilder
{
  private static final Log log = LogFactory.getLog(PojoBuilder.class);

  public Object buildBean(String name)
  {
    if (log.isDebugEnabled()) {
      log.debug("get bean from pojo buidler:" + name);
    }
    return JavaBeanUtils.newInstance(name);
  }
}
