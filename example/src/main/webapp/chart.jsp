<%@ page contentType="text/html;charset=UTF-8" import="com.jalnovia.sc.commons.third.jfchart.*" %>
<%
	JChartDataSet data = new JChartDataSet();
	data.setRequest(request);
	data.setTitle("Population (millions)");
	data.setXLabel("City");
	data.setYLabel("Millions");
	data.setWidth(500);
	data.setHeight(300);
	data.setXValues(new String[] {"Shanghai", "Beijing", "Guangzhou"});
	data.setLegends(new String[] {"2020"});
	data.setYValues(new double[][] {{24.9, 21.9, 18.7}});
	data.setCurrProcessNum(2);
	data.setTotalProcessNum(3);
	data.setDisplayNums(true);
%>
<html>
<head><title>jalnovia-sc example: charts</title></head>
<body>
<h3>genBarChart</h3>
<%= JChartService.genBarChart(data) %>
<h3>genPieChart</h3>
<%= JChartService.genPieChart(data) %>
<h3>genProcessBarChart</h3>
<%= JChartService.genProcessBarChart(data) %>
</body>
</html>
