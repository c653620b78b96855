/*
 * Writes an empty div and a script that builds a LoadGrid object named by gridID, starts it
 * through main with a config type code, the config location and the data source, and defines a
 * dataGridSearch function that forwards to the grid's searchGridList. The tag has no body; all
 * output happens in doEndTag, which clears every attribute afterwards.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.tools.web.taglib.BaseTag;
import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

public class DataGridTag extends BaseTag{


	/**定义grid实例名称**/
	private String gridID;
	
	/**定义grid页面显示文件**/
	private String configXml;
	
	/**定义grid页面数据显示模型**/
	private String dataSource;
	
	
	/**
	 * 定义配置文件加载类型，分为两种：1.名称方式；2.路径名称方式
	 */
	private String configType;
	
	@Override
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	//jsp容器关闭标签
	public int doEndTag() throws JspException {
		// Only "name" maps to "0"; any other value, null included, maps to "1", and only then is
		// configXml passed through parseURLAttribute. For example, "name" with configXml "orders"
		// calls main('0','orders',...) with the name unchanged.
		configType = "name".equals(configType)?"0":"1";
		if(!configType.equalsIgnoreCase("0")){
			configXml = parseURLAttribute(pageContext, configXml);
		}
		// The data source is always passed through parseURLAttribute, whatever the config type.
		dataSource = parseURLAttribute(pageContext, dataSource);
		StringBuffer buffer = super.getElementStart("div");
		prepareAttribute(buffer, "id", gridID);
		buffer.append("></div>\n");
		buffer.append("<script>\n");
		buffer.append(new StringBuilder("var ").append(gridID).append("=new LoadGrid('").append(gridID).append("');\n").toString());
		buffer.append(new StringBuilder(String.valueOf(gridID)).append(".main('").append(configType).append("','").append(configXml).append("','").append(dataSource).append("');\n").toString());
		buffer.append("function dataGridSearch(str){\n");
		buffer.append("\t");
		buffer.append(this.gridID);
		buffer.append(".searchGridList(str);\n}");
		buffer.append("\n</script>\n");
		TagUtils.getInstance().write(pageContext, buffer.toString());
		// This call dispatches to a subclass's release when there is one, so its own fields are
		// cleared too.
		this.release();
		return EVAL_PAGE;
	}

	
	//释放内存
	public void release(){
		super.release();
		gridID = null;
		configXml = null;
		dataSource = null;
		configType = null;
	}

	
	
	public void setGridID(String gridID) {
		this.gridID = gridID;
	}

	public String getConfigXml() {
		return configXml;
	}

	public void setConfigXml(String configXml) {
		this.configXml = configXml;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getGridID() {
		return gridID;
	}

	public String getConfigType() {
		return configType;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
	}
}
