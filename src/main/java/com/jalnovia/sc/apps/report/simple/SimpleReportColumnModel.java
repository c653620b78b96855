/*
 * Mutable description of one report column (name, width, type code and format), read through the
 * ReportColumnModel getters and changed through plain setters. Setters store whatever they are
 * given without checks, so a width of -1 or a null format reaches readers unchanged.
 */
package com.jalnovia.sc.apps.report.simple;

import com.jalnovia.sc.apps.report.ReportColumnModel;

public class SimpleReportColumnModel
  implements ReportColumnModel
{
  private String columnName = null;
  /**
   * Defaults until set: width -1 and type string, while name and format stay null unless given.
   */
  private int columnWidth = -1;
  private int columnType = COLUMU_TYPE_STRING;

  private String columnFormat = null;

  public SimpleReportColumnModel()
  {
  }

  /**
   * Sets only the name; width, type and format keep their defaults until the setters are called.
   */
  public SimpleReportColumnModel(String columnName)
  {
    this.columnName = columnName;
  }

  public String getReportColumnName()
  {
    return this.columnName;
  }

  public int getReportColumnWidth()
  {
    return this.columnWidth;
  }

  public String getReportColumnFormat()
  {
    return this.columnFormat;
  }

  public int getReportColumnType()
  {
    return this.columnType;
  }

  public void setColumnType(int columnType)
  {
    this.columnType = columnType;
  }

  public void setColumnFormat(String columnFormat)
  {
    this.columnFormat = columnFormat;
  }

  public void setColumnName(String columnName)
  {
    this.columnName = columnName;
  }

  public void setColumnWidth(int columnWidth)
  {
    this.columnWidth = columnWidth;
  }
}
