/*
 * Mutable holder for the settings and data of one chart. It keeps the title, axis labels, x
 * categories, one or two sets of y values with their legends and types, colours, size, display
 * flags, progress-bar counts, axis bounds, a servlet request and link parameters. Apart from
 * toString, every method is a plain accessor, and nothing is validated. Arrays and the request are
 * stored and returned by reference, so a caller's later edits show through. toString formats the
 * main fields for logging and needs xValues, legends and yValues to be set.
 */
package com.jalnovia.sc.commons.third.jfchart;

import java.awt.Color;

import javax.servlet.http.HttpServletRequest;

public class JChartDataSet {
//	主要数据：
//	类型
//	标题
//	轴标题
//	X轴元素以及明细描述，
//	Y轴数据
//	标题
	// Chart property
	public static String CHART_TYPE_BAR="bar";
	public static String CHART_TYPE_LINE="line";
	private String title ;
	/**
	 * The axis label fields start non-null, with yLabel2 set to empty, while title and all the
	 * arrays start null.
	 */
	private String yLabel = "用户数" ;
	private String xLabel = "维度";
	private String yLabel2 = "" ;
	private String[] xValues ;
	private String[] legends;
	private String[] legends2;
	/**
	 * Indexed [i][j]. toString reads each row by its own length, so rows may differ in size.
	 * yValues2 has the same type but is not read by toString.
	 */
	private double[][] yValues ;
	private double[][] yValues2 ;
	private Color[] chartColors;
	private int height;
	private int width;
	private boolean notDisplayPieLabel;
	private boolean changeXValueToUP45;
	private boolean changeLegendToRight;
	private boolean notDispalyLegend;
	private boolean isShapesVisible;
	private String chart1Type;
	private String chart2Type;
		// ProgressBar Chart property
	private int currProcessNum;
	private int totalProcessNum;
	private boolean  displayNums;
	private String [][] xValueName;
	private int timeType;
    /**
     * Both bounds start at 0.0 until they are set.
     */
    private double lowerBound;
	private double upperBound;
	private HttpServletRequest request;
	private boolean showAixs=true;// 默认显示轴
	
	private String url;
	private String args1;
	private String args2;
	private boolean haveUrl;
	/**
	 * Starts true, unlike haveUrl, which starts false. Its accessors are isHyperLink and
	 * setHyperLink.
	 */
	private boolean isHyperLink=true;
	
	public double getLowerBound() {
		return lowerBound;
	}
	public void setLowerBound(double lowerBound) {
		this.lowerBound = lowerBound;
	}
	public double getUpperBound() {
		return upperBound;
	}
	public void setUpperBound(double upperBound) {
		this.upperBound = upperBound;
	}
	public String[][] getXValueName() {
		return xValueName;
	}
	public void setXValueName(String[][] valueName) {
		xValueName = valueName;
	}
	public String[] getLegends() {
		return legends;
	}
	/**
	 * The argument is stored as legends, whatever its name.
	 */
	public void setLegends(String[] balanceKeys) {
		this.legends = balanceKeys;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public HttpServletRequest getRequest() {
		return request;
	}
	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public String[] getXValues() {
		return xValues;
	}
	public void setXValues(String[] labels) {
		xValues = labels;
	}
	public double[][] getYValues() {
		return yValues;
	}

	/**
	 * Keeps the caller's array itself, not a copy.
	 */
	public void setYValues(double[][] values) {
		yValues = values;
	}
	public String getXLabel() {
		return xLabel;
	}
	public void setXLabel(String label) {
		xLabel = label;
	}
	public String getYLabel() {
		return yLabel;
	}
	public void setYLabel(String label) {
		yLabel = label;
	}
	
	
	public String toString (){
		// Example: xValues {"a","b"}, legends {"s"} and yValues {{1,2}} give "xValues: a,b,",
		// "Legends: s," and, after a line break and a tab, "y[0][0]: 1.0,y[0][1]: 2.0,". Every
		// item, including the last, ends with a comma.
		StringBuffer sb = new StringBuffer();
		// Prints the title, the two axis labels, the size, three display flags, xValues, legends
		// and yValues. The second data set and the remaining fields are left out.
		sb.append("\n===============================================================");
		sb.append("\nTitle: " + title);
		sb.append("\nXLabel: " + xLabel + ", YLabel: " + yLabel);
		sb.append("\nHeight: " + height + ", Width: " + width);
		sb.append("\nNotDisplayPieLabel: " + notDisplayPieLabel+", ChangeXValueToUP45: " + changeXValueToUP45+", ChangeLegendToRight: " + changeLegendToRight);
		sb.append("\nxValues: ");
		// A null xValues, legends or yValues, or a null row inside yValues, throws
		// NullPointerException here or in the loops below.
		int len = xValues.length;
		for (int i = 0; i < len; i++) {
			sb.append(xValues[i] + ",");
		}
		len = legends.length;
		sb.append("\nLegends: ");
		for (int i = 0; i < len; i++) {
			sb.append(legends[i] + ",");
		}
		len = yValues.length;
		sb.append("\nYValues: ");
		for (int i = 0; i < len; i++) {
			double[] tmpArr = yValues [i];
			int len2 = tmpArr.length;
			sb.append("\n\t");
			for(int j=0;j<len2;j++){
				sb.append("y["+i+"]["+j+"]: " + yValues [i][j] + ",");
			}
			// Each row ends with its own newline before the next row's newline and tab, which
			// leaves a blank line between rows.
			sb.append("\n");
		}
		sb.append("\n===============================================================");
		return sb.toString();
	}
	
	public boolean isNotDisplayPieLabel() {
		return notDisplayPieLabel;
	}
	/**
	 * The value is stored as given, so passing true hides pie labels.
	 */
	public void setNotDisplayPieLabel(boolean notDisplayPieLabel) {
		this.notDisplayPieLabel = notDisplayPieLabel;
	}
	public boolean isChangeXValueToUP45() {
		return changeXValueToUP45;
	}
	public void setChangeXValueToUP45(boolean displayXLabelUP45) {
		this.changeXValueToUP45 = displayXLabelUP45;
	}
	public boolean isChangeLegendToRight() {
		return changeLegendToRight;
	}
	public void setChangeLegendToRight(boolean changeLegendToRight) {
		this.changeLegendToRight = changeLegendToRight;
	}
	public boolean isNotDispalyLegend() {
		return notDispalyLegend;
	}
	public void setNotDispalyLegend(boolean notDispalyLegend) {
		this.notDispalyLegend = notDispalyLegend;
	}
	public int getCurrProcessNum() {
		return currProcessNum;
	}
	public void setCurrProcessNum(int currProcessNum) {
		this.currProcessNum = currProcessNum;
	}
	public int getTotalProcessNum() {
		return totalProcessNum;
	}
	public void setTotalProcessNum(int totalProcessNum) {
		this.totalProcessNum = totalProcessNum;
	}
	public boolean isDisplayNums() {
		return displayNums;
	}
	public void setDisplayNums(boolean displayNums) {
		this.displayNums = displayNums;
	}
	public String[] getLegends2() {
		return legends2;
	}
	public void setLegends2(String[] legends2) {
		this.legends2 = legends2;
	}
	public double[][] getYValues2() {
		return yValues2;
	}
	public void setYValues2(double[][] values2) {
		yValues2 = values2;
	}
	public String getChart1Type() {
		return chart1Type;
	}
	public void setChart1Type(String chart1Type) {
		this.chart1Type = chart1Type;
	}
	public String getChart2Type() {
		return chart2Type;
	}
	public void setChart2Type(String chart2Type) {
		this.chart2Type = chart2Type;
	}
	public String getYLabel2() {
		return yLabel2;
	}
	public void setYLabel2(String label2) {
		yLabel2 = label2;
	}
	public int getTimeType() {
		return timeType;
	}
	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}
	public String getArgs1() {
		return args1;
	}
	public void setArgs1(String args1) {
		this.args1 = args1;
	}
	public String getArgs2() {
		return args2;
	}
	public void setArgs2(String args2) {
		this.args2 = args2;
	}
	public boolean isHaveUrl() {
		return haveUrl;
	}
	public void setHaveUrl(boolean haveUrl) {
		this.haveUrl = haveUrl;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setChartColors(Color[] colors) {
		this.chartColors = colors;
	}
	public Color[] getChartColors() {
		return chartColors;
	}
	public boolean isHyperLink() {
		return isHyperLink;
	}
	public void setHyperLink(boolean isHyperLink) {
		// The parameter shadows the field, so the "this." prefix is required; without it the
		// assignment would change only the parameter.
		this.isHyperLink = isHyperLink;
	}
	public boolean isShowAixs() {
		return showAixs;
	}
	public void setShowAixs(boolean showAixs) {
		this.showAixs = showAixs;
	}
	public boolean isShapesVisible() {
		return isShapesVisible;
	}
	public void setShapesVisible(boolean isShapesVisible) {
		// This setter has the same shadowing as setHyperLink.
		this.isShapesVisible = isShapesVisible;
	}

}
