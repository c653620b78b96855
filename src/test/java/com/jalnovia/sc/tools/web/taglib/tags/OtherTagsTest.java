/*
 * Runs the remaining custom tags against mock page objects, and each run returns only the text the
 * tag added to the shared response. The helpers these tags need are installed first through static
 * setters or factories: a button permission check, a grid handler and a query handler. JDK dynamic
 * proxies answer every call for the grid and query handlers. The test covers button groups, unique
 * button-menu ids, a CSS handler chosen by class name, the grid tags, the percentage bar, the
 * query, the timer and the date widget.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import static org.junit.Assert.*;

import com.jalnovia.sc.tools.grid.GridHandler;
import com.jalnovia.sc.tools.grid.GridHandlerFactory;
import com.jalnovia.sc.tools.grid.GridTag;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class OtherTagsTest {

	/**
	 * CssTag gets this handler by class name, so it must be public and static with a no-argument
	 * constructor; the writer's checked exception is wrapped because this method declares none.
	 */
	public static class Css implements CssTagHandler {
		public void buildCss(HttpServletRequest request, HttpServletResponse response, String css) {
			try {
				response.getWriter().print("<link href=\"" + request.getContextPath() + "/" + css + "\"/>");
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private final MockHttpServletRequest req = new MockHttpServletRequest();
	private final MockHttpServletResponse res = new MockHttpServletResponse();
	private final MockPageContext pc = new MockPageContext(new MockServletContext(), req, res);

	/**
	 * Measures the response length before the tag runs, then returns only what start and end
	 * added; no body is evaluated.
	 */
	private String run(Tag tag) throws Exception {
		int at = res.getContentAsString().length();
		tag.setPageContext(pc);
		tag.doStartTag();
		tag.doEndTag();
		return res.getContentAsString().substring(at);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, final Object answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> answer instanceof String ? answer : Arrays.asList(a));
	}

	@Test
	public void otherTagsRender() throws Exception {
		req.setContextPath("/app");
		res.setCharacterEncoding("UTF-8");
		// Every button except del is allowed; a refused button renders only a script that sets a
		// variable of its name to false.
		ButtonTagUtils.createInstance((button, rq, rs) -> !"del".equals(button));
		ButtonGroupTag group = new ButtonGroupTag();
		group.setName("g1");
		group.setPageContext(pc);
		// The group includes its body so buttons run while it is open; at its end it closes the
		// table and shows the bg_g1 container by script.
		assertEquals(Tag.EVAL_BODY_INCLUDE, group.doStartTag());
		ButtonTag add = new ButtonTag();
		add.setName("add");
		add.setTitle("btn.add");
		add.setEvent("doAdd()");
		String addHtml = run(add);
		ButtonTag del = new ButtonTag();
		del.setName("del");
		del.setTitle("btn.del");
		assertEquals("<script>\nvar del = false;\n</script>\n", run(del));
		group.doAfterBody();
		group.doEndTag();
		assertTrue(addHtml.startsWith("<span class=\"buttonOut\" onmouseover=\"this.className='buttonOver'\" onmouseout=\"this.className='buttonOut'\" "
				+ "onclick=\"doAdd()\" title=\"\u65b0\u589e\"><img src=\"/app/html/images/ico/default.gif\" border=0 align=\"absMiddle\">&nbsp;\u65b0\u589e</span>"));
		assertTrue(res.getContentAsString().endsWith("</td></tr></table>\n<script>\ndocument.getElementById('bg_g1').style.display = '';\n</script>\n"));

		ButtonMenuTag menu = new ButtonMenuTag();
		Set<String> cells = new HashSet<String>();
		for (int i = 0; i < 101; i++) { // more menus than two random digits tell apart
			menu.setName("m1");
			// Each render must hold one buttonMenu_ id, and the backreference requires the same id
			// in the $ButtonMenu constructor.
			Matcher m = Pattern.compile("(?s)<table width=\"95%\".*id=\"(buttonMenu_\\d+)\">.*new \\$ButtonMenu\\('m1','\\1'\\);.*").matcher(run(menu));
			assertTrue(m.matches());
			cells.add(m.group(1));
		}
		// 101 renders from one reused tag instance must give 101 different ids.
		assertEquals(101, cells.size());
		CssTag css = new CssTag();
		css.setCss("main.css");
		css.setHandler(Css.class.getName());
		assertEquals("<link href=\"/app/main.css\"/>", run(css));
		DataGridTag dg = new DataGridTag();
		dg.setGridID("g");
		dg.setConfigXml("grid.xml");
		dg.setDataSource("/data.action");
		// The config file gets the context path (/app/grid.xml), while the data source is used as
		// given.
		assertTrue(run(dg).contains("var g=new LoadGrid('g');\ng.main('1','/app/grid.xml','/data.action');"));
		DefaultDataGridTag ddg = new DefaultDataGridTag();
		ddg.setId("orders");
		// With only an id, both URLs are built from it under /app/common.
		assertTrue(run(ddg).contains("grid.main('1','/app/common/getGridConfig.action?gridName=orders','/app/common/getGridSource.action?gridName=orders');"));
		// The handler answers "gridServlet" to every call, and the expected URLs put it after the
		// context path with the grid name and a type of config or data.
		GridHandlerFactory.initHandlerFactory(proxy(GridHandler.class, "gridServlet"));
		GridTag grid = new GridTag();
		grid.setName("users");
		grid.setOnClick("pick");
		String gridHtml = run(grid);
		assertTrue(gridHtml.startsWith("<script>\nevents = \"Click\";\neventFuncs = \"pick\";\neventValues = 0;\n"));
		assertTrue(gridHtml.contains("grid.main('1',\"/app/gridServlet?gridName=users&type=config\",\"/app/gridServlet?gridName=users&type=data\");"));
		PercentageBar bar = new PercentageBar();
		bar.setLevel("2");
		bar.setValue("45");
		String barHtml = run(bar);
		assertTrue(barHtml.contains("background:url(/app/html/scripts/bramus/images/percentImage_back2.png)"));
		// Value 45 shows as "45.0%", and level 2 picks percentImage_back2.png.
		assertTrue(barHtml.contains("outIn\",\"") && barHtml.contains("out\",45,\"45.0%\");"));
		// split with -1 keeps trailing empties, so equal piece counts mean equal numbers of
		// opening and closing div tags.
		assertEquals(barHtml.split("<div", -1).length, barHtml.split("</div>", -1).length);
		assertFalse(barHtml, barHtml.contains("/>"));
		PercentageBar noValue = new PercentageBar();
		noValue.setLevel("2");
		assertEquals("", run(noValue));
		// The proxy returns its arguments, so rows holds the code, a null, a map from paraName to
		// paraValue, and the condition string.
		QueryTag.setHandler(proxy(QueryTagHandler.class, null));
		QueryTag q = new QueryTag();
		q.setName("rows");
		q.setCode("users");
		q.setReturnKind("list");
		q.setConditionStr("c");
		q.setParaName("id");
		q.setParaValue("7");
		run(q);
		assertEquals(Arrays.asList("users", null, Collections.singletonMap("id", "7"), "c"), req.getAttribute("rows"));
		TimerTag timer = new TimerTag();
		timer.setName("t1");
		timer.setTitle("timer.title");
		timer.setEnvPath("js/");
		timer.setEvent("start");
		String timerHtml = run(timer);
		// The title key is turned into text; the name prefixes element ids and the JavaScript
		// object, and envPath prefixes Timer.js, Timer.css and images/.
		assertTrue(timerHtml.startsWith("<div id=\"timerdiv\" class=\"default\"><div class=\"timertext\">\u5012\u8ba1\u65f6</div><img id=\"t1_hun\""));
		assertTrue(timerHtml.contains("onClick=\"t1.pauseTime();\" onmouseover=\"t1.changeImage();\" onmouseout=\"t1.reverseImage();\""));
		assertTrue(timerHtml.contains("src=\"js/Timer.js\"></script>\n<script type=\"text/javascript\">\nvar t1=new $TimeCountWidget(\"t1\", "
				+ "\"js/Timer.css\",\"js/images/\",\"default\", \"start\");\neval(\"t1.init();\");t1.run();"));
		googleDate date = new googleDate();
		date.setTitle("shift");
		String dateHtml = run(date);
		assertTrue(dateHtml.contains("<h3>shift</h3>") && dateHtml.contains("var checkboxFlag=false;\n\t var queryFlag=false;"));
	}
}
