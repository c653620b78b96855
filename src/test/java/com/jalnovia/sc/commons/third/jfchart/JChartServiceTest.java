/*
 * Checks JChartService HTML fragments: each chart type gives an img tag plus an image map, and the
 * saved image is served by DisplayChart for the same session. It also checks link building, the
 * process bar table, and plot layout read from the image-map coordinates. Every chart starts from
 * the same data set built on one mock request.
 */
package com.jalnovia.sc.commons.third.jfchart;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.regex.*;

import javax.imageio.ImageIO;

import org.jfree.chart.servlet.DisplayChart;
import org.junit.Test;
import org.springframework.mock.web.*;

public class JChartServiceTest {

	/**
	 * Lets the generator methods be passed as method references and looped over.
	 */
	interface Gen { String gen(JChartDataSet d) throws Exception; }

	/**
	 * One request per test instance, so every chart in a test is saved against the same session.
	 */
	private final MockHttpServletRequest req = new MockHttpServletRequest("GET", "/app/chart.jsp");

	private JChartDataSet data() {
		req.setContextPath("/app");
		JChartDataSet d = new JChartDataSet();
		d.setRequest(req);
		d.setTitle("Sales");
		d.setWidth(300);
		d.setHeight(200);
		d.setXValues(new String[] {"A", "B"});
		d.setLegends(new String[] {"2024"});
		d.setYValues(new double[][] {{3, 5}});
		d.setLegends2(new String[] {"rate"});
		d.setYValues2(new double[][] {{0.5, 0.7}});
		d.setChart1Type(JChartDataSet.CHART_TYPE_BAR);
		d.setChart2Type(JChartDataSet.CHART_TYPE_LINE);
		return d;
	}

	private String filename(String html) {
		// The \1 backreferences require the img usemap and the map id to match the saved filename;
		// width and height must echo 300 and 200 from the data set.
		Matcher m = Pattern.compile("^<img src='/app/servlet/DisplayChart\\?filename=([^']+)' width=300 height=200 border=0 usemap='#\\1'>\n?<map id=\"\\1\"").matcher(html);
		assertTrue(html, m.find());
		return m.group(1);
	}

	@Test
	public void chartsAreSavedForTheSessionAndServed() throws Exception {
		JChartDataSet d = data();
		d.setHaveUrl(true);
		d.setUrl("detail.do");
		d.setArgs1("s");
		d.setArgs2("c");
		String bar = JChartService.genBarChart(d);
		// The link appends args1 with the legend and args2 with the category, and the & is written
		// as &amp; inside the HTML.
		assertTrue(bar, bar.contains("href=\"detail.do?s=2024&amp;c=B\""));

		DisplayChart servlet = new DisplayChart();
		servlet.init(new MockServletConfig());
		MockHttpServletRequest get = new MockHttpServletRequest("GET", "/app/servlet/DisplayChart");
		// DisplayChart serves only files registered with the requesting session, so the request
		// reuses the session the chart was saved in.
		get.setSession(req.getSession());
		get.addParameter("filename", filename(bar));
		MockHttpServletResponse res = new MockHttpServletResponse();
		servlet.service(get, res);
		assertEquals("image/png", res.getContentType());
		assertEquals(300, ImageIO.read(new ByteArrayInputStream(res.getContentAsByteArray())).getWidth());

		for (Gen g : new Gen[] {JChartService::genLineChart, JChartService::genPieChart, JChartService::genGoodPieChart,
				JChartService::genBalanceBarChart, JChartService::genCombinedChart, JChartService::genDualAxisChart,
				JChartService::genMultiplePieChart, JChartService::genMultipleBarChart, JChartService::createStackedBarChart}) {
			filename(g.gen(data()));
		}

		d.setCurrProcessNum(2);
		d.setTotalProcessNum(3);
		d.setDisplayNums(true);
		// 2 of 3 gives 200/3 = 66 with integer division; the green cell takes 66% and the rest
		// 34%, and setDisplayNums adds "(2/3)".
		assertEquals("<table width='100%'><tr><td width='100%'><table width='100%' height='200'><tr bgcolor='lightgrey'>"
				+ "<td bgcolor='green' width='66%'>&nbsp;</td><td width='34%'><font color='green'>66%</font></td></tr></table>"
				+ "</td><td nowrap><font color='green'>(2/3)</font></td></tr></table>", JChartService.genProcessBarChart(d));
	}

	@Test
	public void chartWithoutLegend() throws Exception {
		String with = JChartService.genLineChart(data());
		JChartDataSet d = data();
		d.setNotDispalyLegend(true);
		String without = JChartService.genLineChart(d);
		filename(without);
		// Without a legend the plot gets more height, so the same point is drawn lower, and image
		// y grows downward.
		assertTrue(y(without, "rate, A") > y(with, "rate, A"));
	}

	@Test
	public void multipleBarChartDrawsLinesOnTheSecondAxis() throws Exception {
		String html = JChartService.genMultipleBarChart(data());
		// 0.7 of the lines' own scale stands above 3 of the bars' scale (0 to 5)
		assertTrue(html, y(html, "rate, B") < y(html, "2024, A"));
	}

	/**
	 * Returns the y of an image-map area whose title is "(series, category)", taken from the
	 * second number of its coords.
	 */
	private int y(String html, String item) {
		Matcher m = Pattern.compile("coords=\"\\d+,(\\d+),[^\"]*\" title=\"\\(" + item + "\\)").matcher(html);
		assertTrue(html, m.find());
		return Integer.parseInt(m.group(1));
	}
}
