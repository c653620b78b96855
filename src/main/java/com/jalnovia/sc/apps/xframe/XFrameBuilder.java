/*
 * Contract for a bean source: prepare with initialize, then build beans by name.
 */
package com.jalnovia.sc.apps.xframe;

public abstract interface XFrameBuilder
{
  public abstract void initialize();

  public abstract String getBeanPath();

  public abstract Object buildBean(String name);
}
