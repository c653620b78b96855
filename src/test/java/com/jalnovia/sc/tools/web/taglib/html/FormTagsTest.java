/*
 * Drives the HTML form tags against Spring mock page objects, and every tag writes into one shared
 * response so tests can compare exact markup. A FormTag is started first and set as the parent of
 * each child tag. The children take default values from the request attribute named by the form's
 * bean. After the form element the output holds a script with the field list, the validation
 * checks and the submit wiring. The select tests also cover which option is marked selected: from
 * a bean value, from the not setting, or from a request parameter.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import static org.junit.Assert.*;

import com.jalnovia.sc.tools.web.taglib.BaseTag;
import com.jalnovia.sc.tools.web.taglib.tags.AutoCompleter;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class FormTagsTest {

	/**
	 * Bean for the fields and option lists: label (the upper-cased name) becomes option text, memo
	 * holds a character that must be escaped, and remark gives null.
	 */
	public static class User {
		private final String name, city;
		public User(String name, String city) { this.name = name; this.city = city; }
		public String getName() { return name; }
		public String getCity() { return city; }
		public String getLabel() { return name.toUpperCase(); }
		public String getMemo() { return "a<b"; }
		public String getPwd() { return "secret"; }
		public String getRemark() { return null; }
	}

	private final MockHttpServletRequest req = new MockHttpServletRequest();
	private final MockHttpServletResponse res = new MockHttpServletResponse();
	/**
	 * JUnit makes a new instance for each test method, so each test starts with an empty response.
	 */
	private final MockPageContext pc = new MockPageContext(new MockServletContext(), req, res);

	/**
	 * Wires a child tag the way a JSP page would, with page context, parent form and id, then runs
	 * start and end with no body. HTML inputs get the same name, and the expected output shows it
	 * is also the bean property whose value the field shows.
	 */
	private <T extends BaseTag> T run(T tag, FormTag form, String id) throws JspException {
		tag.setPageContext(pc);
		tag.setParent(form);
		tag.setId(id);
		if (tag instanceof BaseHtmlTag) ((BaseHtmlTag) tag).setName(id);
		tag.doStartTag();
		tag.doEndTag();
		return tag;
	}

	/**
	 * The action is expected with the context path in front, as /app/user/save.action; a null bean
	 * means fields get no values from a bean.
	 */
	private FormTag form(String bean, Boolean synch) throws JspException {
		req.setContextPath("/app");
		res.setCharacterEncoding("UTF-8");
		FormTag f = new FormTag();
		f.setPageContext(pc);
		f.setId("f1");
		f.setAction("user/save.action");
		f.setBean(bean);
		f.setSynch(synch);
		// The form must include its body so that child tags write between its opening and closing
		// markup.
		assertEquals(FormTag.EVAL_BODY_INCLUDE, f.doStartTag());
		return f;
	}

	@Test
	public void formRendersFieldsFromBeanAndValidationScript() throws Exception {
		req.setAttribute("user", new User("tom", "sh"));
		req.setAttribute("cities", Arrays.asList(new User("bj", null), new User("sh", null)));
		FormTag f = form("user", false);
		InputValidationTag v = new InputValidationTag();
		v.setType("required");
		v.setMessage("msg.name");
		// The closing script applies the required check to name, the next field, and shows the
		// message key turned into text.
		run(v, f, null);
		run(new InputTextTag(), f, "name");
		// The bean has a pwd value, but the expected password input has no value attribute.
		run(new InputPasswordTag(), f, "pwd");
		run(new InputHiddenTag(), f, "city");
		run(new InputTextAreaTag(), f, "memo");
		InputSelectTag s = new InputSelectTag();
		s.setList("cities");
		s.setProperty("name");
		s.setLabel("label");
		// Display text becomes a first option with an empty value; the option whose value matches
		// the bean's city, "sh", is marked selected.
		s.setDisplay("-");
		run(s, f, "city");
		InputAsynTag a = new InputAsynTag();
		a.setOnDone("done");
		run(a, f, null);
		InputSubmitTag sub = new InputSubmitTag();
		// The expected button shows this key turned into text; the button submits only when the
		// form has no onsubmit handler or that handler returns true.
		sub.setValue("btn.save");
		run(sub, f, null);
		run(new InputResetTag(), f, null);
		AutoCompleter ac = new AutoCompleter();
		ac.setAction("ac.action");
		ac.setActionname("acName");
		run(ac, f, "name");
		f.doAfterBody();
		f.doEndTag();
		String html = res.getContentAsString();
		assertTrue(html.startsWith("<form action=\"/app/user/save.action\" method=\"POST\" id=\"f1\">"
				+ "<input type=\"text\" value=\"tom\" id=\"name\" name=\"name\"/><input type=\"password\" id=\"pwd\" name=\"pwd\"/>"
				+ "<input type=\"hidden\" value=\"sh\" id=\"city\" name=\"city\"/><textarea id=\"memo\" name=\"memo\">a&lt;b</textarea>"
				+ "<select id=\"city\" name=\"city\"><option value=\"\">-</option><option value=\"bj\">BJ</option>"
				+ "<option value=\"sh\" selected>SH</option></select><input type=\"button\" value=\"\u4fdd\u5b58\" "
				+ "onclick=\"var _sf=document.getElementById('f1');if(_sf.onsubmit){if(_sf.onsubmit()){_sf.submit();}}else{_sf.submit();}\"/>"));
		assertTrue(html.contains("if(_sf.onreset()){_sf.reset();}"));
		assertTrue(html.contains("<input id='name' name='name' onkeyup='onkeyChange(this,\"acName\" );' value=\"tom\""));
		assertTrue(html.contains("</form>\n<script>"));
		assertTrue(html.contains("\tif(!validateRequired(name))\n\t{\n\t\tbomcAlert('\u8bf7\u8f93\u5165\u59d3\u540d',"));
		// city appears twice because the hidden input and the select both use it, in the order the
		// tags ran; the auto-completer's name is not added again.
		assertTrue(html.contains("var _fileds = ['name','pwd','city','memo','city'];\n\tvar _url = '/app/user/save.action';"));
		assertTrue(html.contains("new $FORM(_form, _fileds, _url);\n\t_submit.onDone = done;"));
	}

	@Test
	public void nullOrMissingBeanPropertyKeepsTagValue() throws Exception {
		req.setAttribute("user", new User("tom", null));
		FormTag f = form("user", true);
		InputTextTag t = new InputTextTag();
		t.setValue("def");
		run(t, f, "remark");
		// A null property (remark) and a property the bean lacks (captcha) both leave out the
		// value, while a value set on the tag stays when the property is null.
		run(new InputTextTag(), f, "remark");
		run(new InputTextTag(), f, "captcha");
		assertTrue(res.getContentAsString().endsWith("<input type=\"text\" value=\"def\" id=\"remark\" name=\"remark\"/>"
				+ "<input type=\"text\" id=\"remark\" name=\"remark\"/><input type=\"text\" id=\"captcha\" name=\"captcha\"/>"));
	}

	@Test
	public void selectWithNotSelectsTheEmptyOption() throws Exception {
		Map<String, String> cities = new LinkedHashMap<String, String>();
		cities.put("Beijing", "bj");
		cities.put("Shanghai", "sh");
		req.setAttribute("cities", cities);
		FormTag f = form(null, true);
		String opts = "<option value=\"bj\">Beijing</option><option value=\"sh\">Shanghai</option></select>";
		// With not set, the empty option is selected; without it and with no bean, the expected
		// output selects the first real option, bj.
		assertEquals("<select id=\"a\" name=\"a\"><option value=\"\" selected >-</option>" + opts, select(f, "a", "not"));
		assertEquals("<select id=\"b\" name=\"b\"><option value=\"\">-</option>"
				+ "<option value=\"bj\" selected>Beijing</option><option value=\"sh\">Shanghai</option></select>", select(f, "b", null));
		// A notSelect request parameter acts like the not attribute, and the tag also stores it as
		// a request attribute.
		req.addParameter("notSelect", "not");
		assertEquals("<select id=\"c\" name=\"c\"><option value=\"\" selected >-</option>" + opts, select(f, "c", null));
		assertEquals("not", req.getAttribute("notSelect"));
	}

	/**
	 * Renders one select over the map in request attribute cities, with keys as option text and
	 * values as option values. It returns only the markup this select added, found from the
	 * response length before it ran.
	 */
	private String select(FormTag f, String id, String not) throws Exception {
		int at = res.getContentAsString().length();
		InputSelectTag s = new InputSelectTag();
		s.setSrc("cities");
		s.setDisplay("-");
		s.setNot(not);
		run(s, f, id);
		return res.getContentAsString().substring(at);
	}
}
