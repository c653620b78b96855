/*
 * Contract for a factory that is started up, then queried for beans by name.
 */
package com.jalnovia.sc.apps.xframe;

public abstract interface XFrameFactory
{
  public abstract void startup();

  public abstract Object getBean(String name);
}
