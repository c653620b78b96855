/*
 * Marks a type with a name; runtime retention lets reflection read it, and name has no default, so
 * every use must supply it.
 */
package com.jalnovia.sc.apps.xframe.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface XFrameName
{
  public abstract String name();
}
