/*
 * Report-level metadata: a title plus a key-value property map that getReportProperty reads back.
 * The no-argument constructor supplies a fixed default title.
 */
package com.jalnovia.sc.apps.report.simple;

import com.jalnovia.sc.apps.report.ReportFileModel;

import java.util.HashMap;
import java.util.Map;

public class SimpleReportFileModel
  implements ReportFileModel
{
  private String title;
  /**
   * A HashMap, so getReportProperty returns null for a key that was never put.
   */
  private Map properties = new HashMap();

  public SimpleReportFileModel()
  {
    this("无标题");
  }

  public SimpleReportFileModel(String title)
  {
    this.title = title;
  }

  public String getReportTitle()
  {
    return this.title;
  }

  public Object getReportProperty(String key)
  {
    return this.properties.get(key);
  }

  public void setReportTitle(String title)
  {
    this.title = title;
  }

  /**
   * Stores the given map itself, so later putProperty calls write into the caller's map; a null
   * map makes both lookups and puts throw NullPointerException.
   */
  public void setProperties(Map properties)
  {
    this.properties = properties;
  }

  public void putProperty(String key, String value)
  {
    this.properties.put(key, value);
  }
}
