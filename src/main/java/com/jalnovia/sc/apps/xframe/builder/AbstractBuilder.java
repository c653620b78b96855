/*
 * Base for builders that supplies defaults: initialize only writes a debug log entry and
 * getBeanPath reports localhost, while buildBean stays abstract for each subclass.
 */
package com.jalnovia.sc.apps.xframe.builder;

import com.jalnovia.sc.apps.xframe.XFrameBuilder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractBuilder
  implements XFrameBuilder
{
  private static final Log log = LogFactory.getLog(AbstractBuilder.class);

  public void initialize()
  {
    if (log.isDebugEnabled())
      log.debug("default initialize XFrameBuilder method, the builder class is:" + 
        getClass().getName());
  }

  /**
   * EjbBuilder overrides this to report its provider URL instead.
   */
  public String getBeanPath()
  {
    return "localhost";
  }
}
