<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="sc" uri="http://www.jalnovia.com/sc/tags" %>
<sc:css css="example.css" handler="com.jalnovia.sc.example.ExampleGridHandler"/>
<html>
<head><title>jalnovia-sc example: tags</title></head>
<body>
<%-- "form" is the HelloAction when this page is hello.action's result, and absent when opened directly. --%>
<p>${sc:append("Message: ", form.message)}</p>

<sc:query code="cities" name="cities" returnKind="map"/>
<sc:query code="city" name="cityName" returnKind="title" paraName="code" paraValue="bj"/>
<p>query (title of bj): ${cityName}</p>

<sc:autoCompleter name="search" action="hello.action" actionname="searchAction"/>
<sc:form id="helloForm" action="hello.action" bean="form">
	<sc:asyn onLoad="loading" onDone="done" onFail="failed"/>
	<sc:validation type="required" message="name is required"/>
	<sc:text id="name" name="name" maxLength="20"/>
	<sc:password id="password" name="password" validation="length:min=4&max=12"/>
	<sc:hidden id="message" name="message"/>
	<sc:textarea id="remark" name="remark" rows="3" cols="30"/>
	<sc:select id="city" name="city" src="cities" display="-- city --"/>
	<sc:submit id="ok" name="ok" value="Send" confirm="true" confirmMsg="Send it?"/>
	<sc:reset id="undo" name="undo" value="Reset"/>
</sc:form>

<sc:buttonGroup name="tools">
	<sc:button name="add" title="Add" event="alert('add')"/>
	<sc:button name="remove" title="Remove (admin=1 only)" event="alert('remove')"/>
</sc:buttonGroup>
<sc:buttonMenu name="tools" width="50%"/>

<sc:grid name="cities" gridID="grid" onClick="showCity"/>
<sc:dataGrid gridID="grid2" configType="url" configXml="grid?gridName=cities&type=config" dataSource="grid?gridName=cities&type=data"/>
<sc:defaultDataGrid id="cities"/>

<sc:percentageBar level="2" value="66.5"/>
<sc:timer name="clock" title="Refresh" refreshTime="30" envPath="timer/" event="location.reload()"/>
<sc:googleDate title="Duty calendar"/>
</body>
</html>
