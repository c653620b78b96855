/*
 * Table-shaped report data: a file model, an array of column models and a row-major Object[][]
 * grid, exposed through ReportModel. Columns and values both start null, so setColumns and
 * setValues must be called before reading counts or cells.
 */
package com.jalnovia.sc.apps.report.simple;

import com.jalnovia.sc.apps.report.ReportColumnModel;
import com.jalnovia.sc.apps.report.ReportFileModel;
import com.jalnovia.sc.apps.report.ReportModel;

public class SimpleReportModel
  implements ReportModel
{
  private ReportFileModel fileModel;
  private ReportColumnModel[] columns = null;
  private Object[][] values = null;

  public SimpleReportModel()
  {
    // Starts with a SimpleReportFileModel carrying its default title.
    this(new SimpleReportFileModel());
  }

  public SimpleReportModel(ReportFileModel fileModel)
  {
    this.fileModel = fileModel;
  }

  /**
   * Counts come from values.length and columns.length separately, so nothing checks that each row
   * has as many cells as there are columns.
   */
  public int getReportRowCount()
  {
    return this.values.length;
  }

  public int getReportColumnCount()
  {
    return this.columns.length;
  }

  public ReportFileModel getReportFileModel()
  {
    return this.fileModel;
  }

  public ReportColumnModel getReportColumnAt(int columnIndex)
  {
    return this.columns[columnIndex];
  }

  public Object getReportValueAt(int rowIndex, int columnIndex)
  {
    // Row first, then column; an index outside the grid throws ArrayIndexOutOfBoundsException, for
    // example rowIndex 3 when the grid has 3 rows.
    return this.values[rowIndex][columnIndex];
  }

  public void setColumns(ReportColumnModel[] columns)
  {
    this.columns = columns;
  }

  public void setFileModel(ReportFileModel fileModel)
  {
    this.fileModel = fileModel;
  }

  public void setValues(Object[][] values)
  {
    this.values = values;
  }
}
