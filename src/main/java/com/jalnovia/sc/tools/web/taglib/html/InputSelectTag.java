/*
 * Renders a select element bound to the enclosing form and wires chained selects. A select that
 * lists target fields gets an onchange that calls one generated loader per target, and each target
 * is described by a CurrentFormSelect in the form's selects map. When the dependent select's own
 * tag ends later, it finds that entry under its name and fills in the URL, value and display. A
 * notSelect flag found in page scope, request scope or the request parameters is carried on the
 * select.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.commons.util.StringUtils;
import com.jalnovia.sc.tools.web.taglib.FormHtmlUtils;
import com.jalnovia.sc.tools.web.taglib.TagUtils;
import com.jalnovia.sc.tools.web.taglib.model.CurrentForm;
import com.jalnovia.sc.tools.web.taglib.model.CurrentFormSelect;

import java.util.Map;

import javax.servlet.jsp.JspException;

public class InputSelectTag extends BaseFormInputTag {

	private String display = null;

	private String src = null;

	private String target = null;

	private String list = null;

	private String property = null;

	private String label = null;

	private String not = null;

	@Override
	public int doStartTag() throws JspException {

		handlerValue();

		// The flag is looked up in page scope, then in request attributes, then in request
		// parameters. The value not is copied into the request so later selects in the same
		// request pick it up.
		if (not == null) {
			if (not == null) {
				not = (String) pageContext.getAttribute("notSelect");
			}

			if (not == null) {
				not = (String) pageContext.getRequest().getAttribute("notSelect");
			}

			if (not == null) {
				not = pageContext.getRequest().getParameter("notSelect");
			}

			if (not != null && not.equals("not")) {
				pageContext.getRequest().setAttribute("notSelect", "not");
			}

		}

		// 处理 默认的下拉列表
		FormHtmlUtils.getInstance().parseSelectDefaultValue(pageContext, this);

		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {

		CurrentForm currentForm = (CurrentForm) pageContext.getRequest().getAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm");
		if (currentForm != null) {

			// Keys match getName, which already carries the ioc prefix after handlerValue, so an
			// entry stored by an earlier parent select is found here.
			Map<String, CurrentFormSelect> selected = currentForm.getSelects();

			if (selected.get(this.getName()) != null) {

				CurrentFormSelect select = selected.get(this.getName());

				select.setNot(not);

				// 默认的下拉列表
				select.setUrl(this.parseURLAttribute(this.pageContext, src));
				select.setValue(getValue());
				select.setDisplay(prepareText(display));
			}

			// 联动
			if (target != null) {
				String[] targets = StringUtils.tokenizeToStringArray(target, ",");

				StringBuffer changeMethod = new StringBuffer();

				if (this.getOnchange() != null) {
					changeMethod.append(this.getOnchange());
				}

				for (String t : targets) {
					CurrentFormSelect select = new CurrentFormSelect();
					// Target city,area with an existing onchange f(); yields
					// f();_getCity(this.value);_getArea(this.value);
					String method = "_get" + StringUtils.capitalize(t);
					select.setIoc(currentForm.getIoc());
					select.setField(t);
					select.setMethod(method);
					select.setDepends(this.getName());
					select.setDependsValue(getValue());
					if (currentForm.getIoc() != null) {
						// The key carries the ioc prefix so that it matches the name the dependent
						// select will have.
						selected.put(currentForm.getIoc() + "." + t, select);
					} else {
						selected.put(t, select);
					}
					select.setIoc(currentForm.getIoc());
					changeMethod.append(method);
					changeMethod.append("(this.value)");
					changeMethod.append(";");
				}
				// The new onchange is set before prepareInputAttributes builds the element's
				// attributes.
				this.setOnchange(changeMethod.toString());
			}

			// 回写 select 动作信息
			pageContext.getRequest().setAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm", currentForm);

		}

		StringBuffer handlers = getElementStart("select");

		prepareInputAttributes(handlers);
		handlers.append(">");

		handlers.append(FormHtmlUtils.getInstance().selectHandler(pageContext, this));

		TagUtils.getInstance().write(pageContext, handlers.toString());

		resetCurrentForm();

		release();

		return EVAL_PAGE;
	}

	@Override
	public void release() {
		super.release();

		src = null;
		target = null;
		display = null;
		list = null;
		property = null;
		label = null;
		not = null;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getDisplay() {
		return display;
	}

	public String getList() {
		return list;
	}

	public void setList(String list) {
		this.list = list;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNot() {
		return not;
	}

	public void setNot(String not) {
		this.not = not;
	}

}
