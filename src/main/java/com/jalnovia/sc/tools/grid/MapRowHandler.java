/*
 * Converts one Map row into a String array ordered like the grid's sql_field list. Each field
 * entry is reduced to a map key, and that key's value is looked up. A non-Map row yields null.
 */
package com.jalnovia.sc.tools.grid;

import com.jalnovia.sc.commons.util.StringUtils;

import java.util.Map;

public class MapRowHandler implements GridRowHandler {

	public String[] convertRow(Object obj,GridConfig grid) {
		if(obj instanceof Map){
			Map map = (Map) obj;
			String sqlTitle = grid.getSql_field();
			String[] sqlField ;
			// When any ';' is present the list is split on ';' only, so commas inside an entry
			// stay in that entry.
			if(sqlTitle.indexOf(";")>-1)
			{
				sqlField = sqlTitle.split(";");
			}else{
				sqlField = sqlTitle.split(",");
			}
			for(int i=0;i<sqlField.length;i++){
				String s = sqlField[i];

				if(s.toLowerCase().indexOf(" as ")>-1){
					int len = s.toLowerCase().indexOf(" as ")+3;
					s = s.substring(len);
				}else if(s.indexOf(".")>-1){
					int index = s.indexOf(".")+1;
					s = s.substring(index);
				}
				sqlField[i] = s;
			}
			String[] temp = new String[sqlField.length];
			for(int i=0;i<sqlField.length;i++){
				String tmp = StringUtils.trimWhite(sqlField[i].toUpperCase());

				if(tmp.indexOf(")")!=-1){
					tmp = tmp.replace(")","").trim();
				}

				// Keys are upper-cased, so the map must use upper-case column names. A missing key
				// or a null value becomes "".
				temp[i] = map.get(tmp)==null?"":map.get(tmp).toString();
			}
			return temp;
		}else{
			return null;
		}
	}

}
