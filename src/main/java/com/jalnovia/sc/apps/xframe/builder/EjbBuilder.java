/*
 * Looks up beans through JNDI. initialize builds an InitialContext from the factory, prefixes and
 * url set beforehand, and buildBean resolves each name against that context. The url also serves
 * as the bean path.
 */
package com.jalnovia.sc.apps.xframe.builder;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EjbBuilder extends AbstractBuilder
{
  private static final Log log = LogFactory.getLog(EjbBuilder.class);

  private Context ctx;
  private String factory;
  private String url;
  private String prefixes;

  public void setFactory(String factory)
  {
    this.factory = factory;
  }

  public void setPrefixes(String prefixes)
  {
    this.prefixes = prefixes;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void initialize() {
    try {
      // Hashtable rejects null values, so factory, prefixes and url must all be set before
      // initialize; otherwise a NullPointerException escapes, since only NamingException is
      // caught.
      Hashtable parameter = new Hashtable();
      // Standard JNDI keys for the initial context factory class, the URL package prefixes and the
      // provider URL.
      parameter.put("java.naming.factory.initial", this.factory);
      parameter.put("java.naming.factory.url.pkgs", this.prefixes);
      parameter.put("java.naming.provider.url", this.url);

      if (log.isDebugEnabled()) {
        log.debug("initialize ejb builder, parameter is:" + parameter);
      }
      this.ctx = new InitialContext(parameter);
    } catch (NamingException e) {
      // Naming failures become an unchecked IllegalStateException that keeps the cause.
      throw new IllegalStateException("initialize ejb builder has error.", e);
    }
    if (log.isDebugEnabled())
      log.debug("ejb container ctx:" + this.ctx); 
  }

  /**
   * Overrides the localhost default so callers see the provider URL.
   */
  public String getBeanPath()
  {
    return this.url;
  }

  public Object buildBean(String name)
  {
    try {
      if (log.isDebugEnabled()) {
        log.debug("get bean from ejb buidler, name:" + name);
      }
      Object result = this.ctx.lookup(name);
      if (log.isDebugEnabled()) {
        log.debug("get bean from ejb buidler, obj:" + name);
      }
      return result;
    } catch (NamingException e) {
      // The second catch also covers a lookup made before initialize, while ctx is still null;
      // both catches rethrow as IllegalStateException with the original message appended.
      throw new IllegalStateException("get bean by ejb builder has error," + e.getMessage(), 
        e);
    } catch (Exception e) {
      throw new IllegalStateException("get bean by ejb builder has error," + e.getMessage(), 
        e);
    }
  }
}
