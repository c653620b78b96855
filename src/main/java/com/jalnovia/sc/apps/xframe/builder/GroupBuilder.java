package com.jalnovia.sc.apps.xframe.builder;

import com.jalnovia.sc.apps.xframe.XFrameBuilder;

import java.util.List;

public class GroupBuilder extends AbstractBuilder
{
  private String route;
  private List<XFrameBuilder> builders;

  /**
   * Both arguments are stored as passed, without checks.
   */
  public GroupBuilder(String route, List<XFrameBuilder> builders)
  {
    this.route = route;
    this.builders = builders;
  }

  // Routing to a member builder is not implemented; no bean is built.
  public Object buildBean(String name)
  {
    if (this.route != null)
      this.builders.get(0);
    return null;
  }
}
