/*
 * Parses an XML report description into a SimpleReportModel using DomUtils. The string is read as
 * UTF-8 bytes. The file element under head supplies the title, each column element under
 * head/columns becomes a column model while its name is recorded, and each data element under body
 * becomes a row whose property elements are placed by matching their name against those names.
 * parseColumns must therefore run before parseValues.
 */
package com.jalnovia.sc.apps.report.creator;

import com.jalnovia.sc.apps.report.ReportModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportColumnModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportFileModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportModel;
import com.jalnovia.sc.commons.util.StringUtils;
import com.jalnovia.sc.commons.xml.DomUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class XMLCreator extends AbstractReportModelCreator {
	
	private static final Log log = LogFactory.getLog(XMLCreator.class);
	
	private XMLCreator() {}
	
	protected static ReportModel createFromXML(String xmlDesc) {
		SimpleReportModel model = new SimpleReportModel();
		
		
		
		try {
			Document document = DomUtils.readDocument(new ByteArrayInputStream(xmlDesc.getBytes("utf-8")));
			// The cast assumes the document's first child node is the root element; a comment or
			// processing instruction before it makes the cast throw.
			Element root = (Element)document.getFirstChild();
			Element head = DomUtils.getChildByTag(root, "head");
			Element headFile = DomUtils.getChildByTag(head, "file");
			SimpleReportFileModel fileModel = 
				AbstractReportModelCreator.getReportFileModel(DomUtils.getElementProperties(headFile));
			Element headColumns = DomUtils.getChildByTag(head, "columns");
			List<String> columnNames = new ArrayList<String>();
			SimpleReportColumnModel[] columns = parseColumns(columnNames, headColumns);
			Element body = DomUtils.getChildByTag(root, "body");
			Object[][] values = parseValues(columns, columnNames, body);
			
			model.setFileModel(fileModel);
			model.setColumns(columns);
			model.setValues(values);
			
			return model;
			
		} catch(Exception e) {
			if (log.isErrorEnabled()) {
				log.error(new StringBuilder("create a ReportModel from XML desc has a error:").append(e.getMessage()).toString(), e);
			}
			throw new IllegalStateException(e);
		}
		
	}
	
	protected static SimpleReportColumnModel[] parseColumns(List<String> columnNames, Element headColumns) {
		List<Element> columnNodes = DomUtils.getChildsByTag(headColumns, "column");
		SimpleReportColumnModel[] result = new SimpleReportColumnModel[columnNodes.size()];
		
		for(int i=0; i<columnNodes.size(); i++) {
			Element e = columnNodes.get(i);
			String title = DomUtils.getChildStrValueByTag(e, "title");
			String type = DomUtils.getChildStrValueByTag(e, "type");
			String width = DomUtils.getChildStrValueByTag(e, "width");
			String format = DomUtils.getChildStrValueByTag(e, "format");
			// Each name is recorded at the same index as the column built below, so indexOf in
			// parseValues finds the matching column.
			columnNames.add(DomUtils.getChildStrValueByTag(e, "name"));
			result[i] = AbstractReportModelCreator.getReportColumnModel(title, type, width, format);
		}
		
		return result;
	}
	
	protected static Object[][] parseValues(SimpleReportColumnModel[] columns, List<String> columnNames, Element body) {
		List<Element> dataNodes = DomUtils.getChildsByTag(body, "data");
		// A cell whose column has no property in that row stays null, whereas the JSON builder
		// fills "".
		Object[][] values = new Object[dataNodes.size()][columns.length];
		
		for(int i=0; i<dataNodes.size(); i++) {
			List<Element> properties = DomUtils.getChildsByTag(dataNodes.get(i), "property");
			for(int j=0; j<properties.size(); j++) {
				String attrName = DomUtils.getAttribute(properties.get(j), "name");
				String attrValue = DomUtils.getAttribute(properties.get(j), "value");
				
				// The value attribute wins; when hasLength rejects it, DomUtils.getStringValue on
				// the element supplies the value.
				if (!StringUtils.hasLength(attrValue))
					attrValue = DomUtils.getStringValue(properties.get(j));
				
				// Every property name must match a recorded name: an unknown one gives indexOf -1,
				// and the failed array store becomes an IllegalStateException. With duplicate
				// column names the first wins, and a repeated property in a row overwrites the
				// earlier value.
				values[i][columnNames.indexOf(attrName)] = attrValue;
			}
		}
		
		return values;
	}
	
}
