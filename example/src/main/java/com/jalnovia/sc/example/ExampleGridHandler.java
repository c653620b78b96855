/*
 * Serves a fixed five-city table from memory to the grid servlet, the query and select tags, the
 * button tag and the css tag. initialize stores the grid's mapping URL and registers this instance
 * as the query tag's handler and the button tag's permission check, so it has to run before those
 * tags render. getGridConfig describes three columns shown three rows per page, getRecord slices
 * the CITIES array by the page's start and end, and getRecordCount reports the whole table. The
 * query methods read the same array, as a name-to-code map, as every row, or as one name found by
 * code.
 */
package com.jalnovia.sc.example;

import com.jalnovia.sc.tools.grid.GridConfig;
import com.jalnovia.sc.tools.grid.GridHandler;
import com.jalnovia.sc.tools.grid.GridPageUtil;
import com.jalnovia.sc.tools.grid.GridRowHandler;
import com.jalnovia.sc.tools.grid.MapRowHandler;
import com.jalnovia.sc.tools.web.taglib.tags.ButtonTagHandler;
import com.jalnovia.sc.tools.web.taglib.tags.ButtonTagUtils;
import com.jalnovia.sc.tools.web.taglib.tags.CssTagHandler;
import com.jalnovia.sc.tools.web.taglib.tags.QueryTag;
import com.jalnovia.sc.tools.web.taglib.tags.QueryTagHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The example's handlers, all answering from memory: GridServlet's GridHandler (created from its
 * handler_class_name init-param), which also registers itself as the query tag's handler and the
 * button tag's permission check; the css tag creates it by its handler attribute.
 */
public class ExampleGridHandler implements GridHandler, QueryTagHandler, ButtonTagHandler, CssTagHandler {

	/**
	 * Each row holds code, city name and population as text, and the array order is the row order
	 * getRecord pages through.
	 */
	private static final String[][] CITIES = {{"sh", "Shanghai", "24870000"}, {"bj", "Beijing", "21890000"},
			{"gz", "Guangzhou", "18680000"}, {"sz", "Shenzhen", "17560000"}, {"cd", "Chengdu", "20940000"}};

	private String gridUrl;

	public void initialize(ServletConfig config) {
		// Read from the servlet's init-params, so it is null when mappingUrl is not configured.
		gridUrl = config.getInitParameter("mappingUrl");
		QueryTag.setHandler(this);
		ButtonTagUtils.createInstance(this);
	}

	public String getGridUrl() {
		return gridUrl;
	}

	public void setGridUrl(String gridUrl) {
		this.gridUrl = gridUrl;
	}

	public GridConfig getGridConfig(String gridName) {
		GridConfig grid = new GridConfig();
		grid.setName(gridName);
		grid.setTitlestr("Code,City,Population");
		grid.setSql_field("c.code,c.name as city,c.population");
		grid.setSql_table("city c");
		grid.setPage_row("3");
		return grid;
	}

	public GridConfig handleGridConfig(GridConfig grid, HttpServletRequest request) {
		return grid;
	}

	public List<Map> getRecord(GridPageUtil gridPageUtil, HttpServletRequest request) {
		// A missing start or end falls back to the whole table; a value that is not an integer
		// makes parseInt throw NumberFormatException.
		int start = gridPageUtil.getStart() == null ? 0 : Integer.parseInt(gridPageUtil.getStart());
		int end = gridPageUtil.getEnd() == null ? CITIES.length : Integer.parseInt(gridPageUtil.getEnd());
		List<Map> rows = new ArrayList<Map>();
		// The index is 0-based with end exclusive, and the loop also stops at the array's end:
		// start "3" with end "6" gives only Shenzhen and Chengdu, and a start past 4 gives an
		// empty list.
		for (int i = start; i < end && i < CITIES.length; i++) {
			// A LinkedHashMap keeps the columns in the order CODE, CITY, POPULATION, under
			// upper-case keys.
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("CODE", CITIES[i][0]);
			row.put("CITY", CITIES[i][1]);
			row.put("POPULATION", CITIES[i][2]);
			rows.add(row);
		}
		return rows;
	}

	public int getRecordCount(GridPageUtil gridPageUtil, HttpServletRequest request) {
		// Always the full count of five whatever page is asked for, so the total does not depend
		// on the slice getRecord returned.
		return CITIES.length;
	}

	public GridRowHandler getRowHandler() {
		return new MapRowHandler();
	}

	/** Options for the select tag: label to value. */
	public Map QueryForMap(String code, String resultType, Map<String, Object> paraMap, String conditionStr) {
		// Keys are city names and values are codes, in array order; a repeated name would keep
		// only its last code.
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String[] city : CITIES) {
			map.put(city[1], city[0]);
		}
		return map;
	}

	public List QueryForList(String code, String resultType, Map<String, Object> paraMap, String conditionStr) {
		// Passes a fresh GridPageUtil and a null request; getRecord never reads the request, and
		// with no start or end set it returns every city.
		return getRecord(new GridPageUtil(), null);
	}

	public Object QueryForObject(String code, String resultType, Map<String, Object> paraMap, String conditionStr) {
		// Returns the city name as a String, or null when no code matches.
		return QueryForTitle(code, resultType, paraMap, conditionStr);
	}

	/** The name of the city whose code is the query's parameter "code". */
	public String QueryForTitle(String code, String resultType, Map<String, Object> paraMap, String conditionStr) {
		for (String[] city : CITIES) {
			// Matches on paraMap's "code" entry, not on the code argument; a null paraMap throws
			// NullPointerException, and no match falls through to null.
			if (city[0].equals(paraMap.get("code"))) {
				return city[1];
			}
		}
		return null;
	}

	/** The "remove" button is shown only to requests with admin=1. */
	public Boolean validate(String button, HttpServletRequest request, HttpServletResponse response) {
		// Every button except "remove" is allowed; "remove" is allowed only when the request
		// parameter admin equals "1".
		return !"remove".equals(button) || "1".equals(request.getParameter("admin"));
	}

	public void buildCss(HttpServletRequest request, HttpServletResponse response, String css) {
		try {
			// With context path "/app" and css "style.css" this writes href "/app/style.css"; the
			// css value is inserted as given.
			response.getWriter().write("<link rel=\"stylesheet\" href=\"" + request.getContextPath() + "/" + css + "\"/>\n");
		} catch (IOException e) {
			// buildCss declares no checked exception, so a failed write is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
