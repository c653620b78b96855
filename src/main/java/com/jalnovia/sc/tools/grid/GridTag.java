/*
 * JSP tag that, at its end tag, writes the client markup for one grid: a script setting global
 * event variables, an empty div, and a script that creates a LoadGrid object and calls main with
 * the config mode, config URL and data URL. Unless overridden, both URLs are the handler's grid
 * URL plus the grid name and a type parameter. After writing, the URL attributes are cleared so a
 * reused tag instance starts clean.
 */
package com.jalnovia.sc.tools.grid;

import com.jalnovia.sc.tools.web.taglib.BaseTag;
import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

public class GridTag extends BaseTag {
	private static final long serialVersionUID = 2251080831507517703L;
	private String condition;
	private int eventValue;
	private String name;
	private String onClick;
	private String onDbclick;
	private String gridID;

	
    private String configXml;
    private String dataSource;
    private String configType;




    public  int  doEndTag() throws JspException {
        // The attribute value "name" becomes "0" (load config by name); any other value, including
        // null, becomes "1" (load config as XML).
        this.configType = ("name".equals(this.configType) ? "0" : "1");
        // Every tag uses the id and script variable "grid", whatever attributes are given.
        setGridID("grid");

        // For name "orders" and grid URL "/grid.do", the default config URL is
        // "/grid.do?gridName=orders&type=config" and the data URL ends with "&type=data".
        String reqParams="?gridName="+this.name;
        String mappingUrl = GridHandlerFactory.getInstance().getGridHandler().getGridUrl() + reqParams;

        //0:取名称，1:取XML
        if(this.configXml == null || "".equals(this.configXml)){
        	this.setConfigXml(mappingUrl+"&type=config");
        }else{
        	// A supplied URL gets only "?gridName=..." appended, with no type parameter.
        	this.setConfigXml(this.configXml+reqParams);
        }
        if(this.dataSource == null || "".equals(this.dataSource)){

        	this.setDataSource(mappingUrl+"&type=data");
        }else{
        	this.setDataSource(this.dataSource+reqParams);
        }
        if(!("0".equals(this.configType))) {
            // Only in XML mode does the config URL go through parseURLAttribute; the data URL
            // always does.
            this.configXml = parseURLAttribute(this.pageContext, this.configXml);
        }
        this.dataSource = parseURLAttribute(this.pageContext, this.dataSource);
        StringBuffer str = new StringBuffer();
        str.append(preEventStr());
        str.append(getElementStart("div"));
        prepareAttribute(str, "id", this.gridID);

        str.append("></div>\n");
        str.append("<script>\n");
        str.append("var " + this.gridID + "=new LoadGrid('" + this.gridID + "');\n");
        // The config and data URLs are placed inside double quotes in the script as they are.
        str.append(this.gridID + ".main('" + this.configType + "',\""+this.configXml+"\",\""+this.dataSource+"\");\n");
        // A global function lets page code run a search on this grid through its searchGridList
        // method.
        str.append("function dataGridSearch(str){\n");
        str.append("\t");
        str.append(this.gridID);
        str.append(".searchGridList(str);\n");
        str.append("}");

        str.append("\n</script>\n");
        TagUtils.getInstance().write(this.pageContext, str.toString());
        release();

        // Cleared so that the next doEndTag on a reused instance rebuilds the URLs instead of
        // appending "?gridName=" to the previous result.
        this.dataSource = null;
        this.configXml = null;
        return EVAL_PAGE;
    }



    /**
     * Picks the event mode. Click with onClick is used only when onClick is set and onDbclick is
     * not. If both are set, DblClick with onDbclick is used. If neither is set, DblClick with
     * "dblClickList" is used.
     */
    public String preEventStr() {
        StringBuffer str = new StringBuffer();
        str.append("<script>\n");
        if ((getOnClick() != null) && (getOnDbclick() == null)) {
            str.append("events = \"Click\";\n");
            str.append("eventFuncs = \"" + getOnClick() + "\";\n");
        } else {
            str.append("events = \"DblClick\";\n");
            if (getOnDbclick() == null)
                str.append("eventFuncs = \"dblClickList\";\n");
            else
                str.append("eventFuncs = \"" + getOnDbclick() + "\";\n");
        }
        // eventValue is an int, so it is written as a bare number, 0 when never set.
        str.append("eventValues = " + getEventValue() + ";\n");
        if (getCondition() != null) {
            // The same condition seeds both the current and the original condition variables.
            str.append("currentCondition = \"" + getCondition() + "\";\n");
            str.append("originCondition = \"" + getCondition() + "\";\n");
        }
        str.append("\n</script>\n");
        return str.toString();
    }


	public void setGridID(String gridID) {
		this.gridID = gridID;
	}

	@Override
	public void release() {
		super.release();
	}

	public String getCondition() {
		return this.condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public int getEventValue() {
		return this.eventValue;
	}

	public void setEventValue(int eventValue) {
		this.eventValue = eventValue;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOnClick() {
		return this.onClick;
	}

	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	public String getOnDbclick() {
		return this.onDbclick;
	}

	public void setOnDbclick(String onDbclick) {
		this.onDbclick = onDbclick;
	}

    public String getConfigType() {
        return this.configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getConfigXml() {
        return this.configXml;
    }

    public void setConfigXml(String configXml) {
        this.configXml = configXml;
    }

    public String getDataSource() {
        return this.dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

	public String getGridID() {
		return gridID;
	}
}
