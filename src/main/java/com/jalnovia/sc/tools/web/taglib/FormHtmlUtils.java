/*
 * Builds the HTML and JavaScript text that tags write. This covers select options (as HTML, or as
 * a comma and pipe text response), button click scripts, select default values, and the closing
 * script of a form that wires linked selects, field validation and the submit override. Form state
 * arrives through the CurrentForm request attribute. formHandler reads that attribute and then
 * clears it, so button and select calls made after it behave as if no form were open. One shared
 * instance gets placeholder text and form defaults from the FormHandler installed by
 * createInstance.
 */
package com.jalnovia.sc.tools.web.taglib;

import com.jalnovia.sc.commons.reflect.JavaBeanUtils;
import com.jalnovia.sc.commons.util.StringUtils;
import com.jalnovia.sc.tools.web.taglib.html.InputSelectTag;
import com.jalnovia.sc.tools.web.taglib.model.CurrentForm;
import com.jalnovia.sc.tools.web.taglib.model.CurrentFormEvent;
import com.jalnovia.sc.tools.web.taglib.model.CurrentFormField;
import com.jalnovia.sc.tools.web.taglib.model.CurrentFormSelect;
import com.jalnovia.sc.tools.web.taglib.model.CurrentFormValidation;
import com.jalnovia.sc.tools.web.util.ServletResponseUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 表单处理类
 * <p>处理表单的类</p>
 */
public final class FormHtmlUtils
{
	/** logging interface */
	private static final Log log = LogFactory.getLog(FormHtmlUtils.class);
	
	/** 实例 */
	private static FormHtmlUtils _instance = null;
	
	private final FormHandler handler;

	private FormHtmlUtils(FormHandler handler) {
		this.handler = handler;
	}

	/**
	 * Replaces any existing instance, so the handler passed in last is the one every later
	 * getInstance caller shares.
	 */
	public static synchronized void createInstance(FormHandler handler) {
		_instance = new FormHtmlUtils(handler);
	}
	
	public static FormHtmlUtils getInstance()
	{
		// With no handler installed yet, falls back to FormHandler.NULL, so placeholder text and
		// form defaults come out null.
		if(_instance == null) {
			createInstance(FormHandler.NULL);
		}
		
		return _instance;
	}
	
	/**
	 * POJO List sorted 下拉框 
	 * @param response
	 * @param jList
	 * @param property
	 * @param label
	 */
	public void outMapOption(HttpServletResponse response, List jList, 
			String property, String label)
	{
		// Converts the beans to an ordered key and label map and writes it without a placeholder
		// entry.
		outMapOption(response, this.selectListHandler(jList, property, label));
	}
	
	/**
	 * Map 下拉框
	 * @param response
	 * @param list
	 * @param display
	 */
	public void outMapOption(HttpServletResponse response, Map<String, String> list, Boolean display)
	{
		// Writes pairs as key,value separated by |, in the map's iteration order. With display on
		// and placeholder text 请选择, the map {a=A, b=B} yields 请选择,|a,A|b,B, while an empty map
		// leaves only 请选择, in the output.
		StringBuffer handlers = new StringBuffer();
		//空选项
		if(display) {
			handlers.append(handler.getSelectDisplay());
			handlers.append(",");
			if(list.size() > 0)
				handlers.append("|");
		}
		Iterator<String> iterator = list.keySet().iterator();
		while(iterator.hasNext()) {
			String key = iterator.next();
			handlers.append(key);
			handlers.append(",");
			String vale = list.get(key);
			handlers.append(vale);
			if(iterator.hasNext()) {
				handlers.append("|");
			}
		}
		
		//输出
		ServletResponseUtils.outText(response, handlers.toString());
	}
	
	/**
	 * Map 下拉框
	 * @param response
	 * @param list
	 */
	public void outMapOption(HttpServletResponse response, Map<String, String> list)
	{
		this.outMapOption(response, list, false);
	}
	
	/**
	 * Button按钮处理
	 * @param pageContext
	 * @param action
	 * @param itsAction
	 * @param confirm
	 * @param confirmMsg
	 * @param beforeClick
	 */
	public String buttonHandler(PageContext pageContext, String action, String itsAction, Boolean confirm, String confirmMsg, String beforeClick)
	{
		// The open form is read from the request. When it is missing, because no form is open or
		// formHandler already cleared it, only itsAction is returned, or an empty string if that
		// is null.
		CurrentForm currentForm = (CurrentForm)pageContext.getRequest().
				getAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm");
		
		if(currentForm != null) {
			StringBuffer handlers = new StringBuffer();
			String buttonAction = this.buttonActionHandler(action, itsAction, confirm, confirmMsg);
			
			//支持beforeClick事件
			if(beforeClick != null)
				handlers.append(beforeClick);
			
			// 转入表单验证
			handlers.append("var _sf=document.getElementById('");
			handlers.append(currentForm.getFormId());
			handlers.append("');");
			// The script looks up a handler named on<action> on the form and runs the button
			// action only if that handler returns true; with no such handler the action runs
			// directly. For action submit this consults the onsubmit function that formHandler
			// installs.
			handlers.append("if(_sf.on");
			handlers.append(action);
			handlers.append("){");
			handlers.append("if(_sf.on");
			handlers.append(action);
			handlers.append("()){");
			handlers.append(buttonAction);
			handlers.append("}}else{");
			handlers.append(buttonAction);
			handlers.append("}");
			
			return handlers.toString();
		} else {
			if(itsAction != null) {
				return itsAction;
			} else {
				return "";
			}
		}
	}
	
	/**
	 * 按钮表单提交
	 * @param action
	 * @param itsAction
	 * @param confirm
	 * @param confirmMsg
	 * @return String
	 */
	private String buttonActionHandler(String action, String itsAction, Boolean confirm, String confirmMsg) 
	{
		StringBuffer handlers = new StringBuffer();
		
		// Builds the body that buttonHandler embeds, relying on the _sf variable declared there.
		// itsAction gets a trailing ; when it lacks one, so action submit with itsAction save()
		// gives save();_sf.submit();. With confirm on, the same text runs only inside the
		// bomcConfirm callback when tp is 'ok'.
		if(confirm) {
			handlers.append("bomcConfirm('");
			handlers.append(confirmMsg);
			handlers.append("',function(tp){ if (tp == 'ok'){");
			if(itsAction != null) {
				handlers.append(itsAction);
				if(!itsAction.endsWith(";"))
					handlers.append(";");
			}
			handlers.append("_sf.");
			handlers.append(action);
			handlers.append("();");
			handlers.append("}});");
		} else {
			if(itsAction != null) {
				handlers.append(itsAction);
				if(!itsAction.endsWith(";"))
					handlers.append(";");
			}
			handlers.append("_sf.");
			handlers.append(action);
			handlers.append("();");
		}
		
		return handlers.toString();
	}
	
	/**
	 * InputSelect处理
	 * @param pageContext
	 * @param tag
	 * @return String
	 */
	public String selectHandler(PageContext pageContext, InputSelectTag tag)
	{
		// A tag without its own display text takes the handler's placeholder.
		if(tag.getDisplay() == null)
			tag.setDisplay(handler.getSelectDisplay());
		
		Map<String, String> option = null;
		
		// list names a request attribute holding beans that selectListHandler converts; otherwise
		// src names a request attribute that already holds a Map.
		if(tag.getList() != null) {
			// 获取数据源
			List jList = (List)pageContext.getRequest().getAttribute(tag.getList());
			// 数据转换为Map
			option = this.selectListHandler(jList, tag.getProperty(), tag.getLabel());
		} else {
			option = (Map)pageContext.getRequest().getAttribute(tag.getSrc());
		}
		
		StringBuffer handlers = new StringBuffer();
		// The first option always has an empty value and shows the display text; it is preselected
		// when not is "not".
		handlers.append("<option value=\"\"");
		if("not".equals(tag.getNot())) {
			handlers.append(" selected ");
		}
		handlers.append(">");
		handlers.append(tag.getDisplay());
		handlers.append("</option>");
		
		if(option != null) {
			// The two sources are read in opposite directions. For a bean list, the map key is the
			// option value and the map value its text. For a src map, the map value is the option
			// value and the key its text. In both cases an option whose value equals the tag
			// value, ignoring case, is marked selected.
			if(tag.getList() != null) {
				for(String key : option.keySet()) {
					String v = option.get(key);
					
					handlers.append("<option");
					if(key != null)
					{
						handlers.append(" value=\"");
						handlers.append(key);
						handlers.append("\"");
						if(key.equalsIgnoreCase(tag.getValue())) {
							handlers.append(" selected");
						}
					}
					handlers.append(">");
					handlers.append(v);
					handlers.append("</option>");
				}
			} else {
				for(String key : option.keySet()) {
					String v = option.get(key);
					
					handlers.append("<option");
					if(v != null)
					{
						handlers.append(" value=\"");
						handlers.append(v);
						handlers.append("\"");
						if(v.equalsIgnoreCase(tag.getValue())) {
							handlers.append(" selected");
						}
					}
					handlers.append(">");
					handlers.append(key);
					handlers.append("</option>");
				}
			}
		}
		
		// Only the options and the closing tag are produced; no opening <select> is part of this
		// text.
		handlers.append("</select>");
		
		return handlers.toString();
	}
	
	/**
	 * 处理下拉框默认值
	 * @param pageContext
	 * @param tag
	 */
	public void parseSelectDefaultValue(PageContext pageContext, InputSelectTag tag)
	{
		if (log.isDebugEnabled()) {
			log.debug("parse select default value, tag:" + tag.getName());
		}
		
		//获取表单
		CurrentForm currentForm = (CurrentForm)pageContext.getRequest().
				getAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm");
		
		// The default is chosen in this order: a value already on the tag, then the FormHandler
		// default for this form and field, then "" when not is "not". After that comes the first
		// bean-list key accepted by StringUtils.hasText, or else the first non-null src map value.
		// These match the option values that selectHandler writes.
		if(tag.getValue() == null && currentForm != null)
			tag.setValue(handler.handleDefaultValue(currentForm.getFormId(), tag.getName()));
		
		if(tag.getValue() == null) {
			Map<String, String> option = null;
			
			if (log.isDebugEnabled()) {
				log.debug("select default parse, tag:" + tag.getValue());
			}
			
			// 动态生成的第一行，值为空
			if("not".equals(tag.getNot())) {
				tag.setValue("");
			// List数据源
			} else if(tag.getList() != null) {
				// 获取数据源
				List list = (List)pageContext.getRequest().getAttribute(tag.getList());
				// 数据转换为Map
				option = this.selectListHandler(list, tag.getProperty(), tag.getLabel());
				
				// 设置默认值
				if(option != null) {
					// The scan stops at the first key StringUtils.hasText accepts; if none is
					// accepted the tag value stays null.
					for(Iterator iterator = option.keySet().iterator();iterator.hasNext();) {
						String key = (String)iterator.next();
						
						if(StringUtils.hasText(key)) {
							tag.setValue(key);
							if (log.isDebugEnabled()) {
								log.debug("parse select default value, tag:" + tag.getName() + ",tagValue:" + tag.getValue());
							}
							break;
						}
					}
				}
			// MAP数据源
			} else {
				option = (Map)pageContext.getRequest().getAttribute(tag.getSrc());
				if(option != null) {
					// Stops at the first non-null map value in iteration order; a map holding only
					// null values leaves the tag value null.
					for(Iterator iterator = option.keySet().iterator();iterator.hasNext();) {
						String key = (String)iterator.next();
						String v = option.get(key);
						
						//获取默认值
						if(v != null) {
							tag.setValue(v);
							if (log.isDebugEnabled()) {
								log.debug("parse select default value, tag:" + tag.getName() + ",tagValue:" + tag.getValue());
							}
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Form处理
	 * @param pageContext
	 * @param handler
	 */
	public void formHandler(PageContext pageContext, StringBuffer handler)
	{
		//获取表单
		CurrentForm currentForm = (CurrentForm)pageContext.getRequest().
				getAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm");
		
		//输出脚本
		handler.append("\n<script>\n");
		
		//下拉框处理
		this.selectHandler(currentForm, handler);
		
		// 转入表单验证
		handler.append("var submitForm = document.getElementById('");
		// The script is emitted in this order: linked-select functions, the onsubmit validator,
		// the submit override, and then the closing tag.
		handler.append(currentForm == null ? "" : currentForm.getFormId());
		handler.append("');\n");
		handler.append("submitForm.onsubmit = function(){\n");
		
		String[] fields = null;
		//获取字段
		if(currentForm != null) {
			// fields collects every field id in declaration order, with or without validations,
			// for the $FORM field list built in synchHandler.
			fields = new String[currentForm.getFields().size()];
			
			for(int i = 0; i < currentForm.getFields().size(); i++) {
				CurrentFormField field = currentForm.getFields().get(i);
				fields[i] = field.getFiled();
				// Fields without validations get no script; for the others, the element value is
				// read once into a variable named by getRealField, which each check then tests.
				if(field.getValidation().size() > 0) {
					handler.append("\tvar ");
					handler.append(field.getRealField());
					handler.append("= document.getElementById('");
					handler.append(field.getFiled());
					handler.append("').value;\n");
					
					for(CurrentFormValidation validator : field.getValidation()) {
						this.fieldHandler(field, validator, handler);
					}
				}
			}
		}
		
		// Each failing check returns false before this point, so true is reached only when every
		// validation passes. After the submit override and the closing tag, the CurrentForm
		// attribute is set to null, so a later form on the same request starts fresh.
		handler.append(
				"\n" +
				"\treturn true;\n" +
				"};\n");
		
		//表单提交
		synchHandler(currentForm, fields, handler);

		//结束脚本
		handler.append("</script>");
		
		//刷新CurrentForm属性
		pageContext.getRequest().
				setAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm", null);
	}
	
	/**
	 * List数据转换
	 * @param list
	 * @param property
	 * @param label
	 * @return Map<String, String>
	 */
	private Map<String, String> selectListHandler(List list, String property, String label)
	{
		// LinkedHashMap keeps list order, which becomes the option order. Null properties become
		// empty strings, a repeated key keeps its first position but takes the later label, and a
		// null list gives an empty map.
		Map<String, String> option = new LinkedHashMap<String, String>();
		
		if(list != null) {
			for(Object object : list) {
				Object key = JavaBeanUtils.getProperty(object, property);
				Object value = JavaBeanUtils.getProperty(object, label);
				option.put(key == null ? "" : key.toString(), value == null ? "" : value.toString());
			}
			
			return option;
		}
		
		return option;
	}
	
	/**
	 * 联动下拉框脚本拼装:
	 * var _stest = '';
	 * function controllerName(v,d)
	 * {
	 * 	var _id = '';
	 * 	var _url = '';
	 * 	if(v.length>0)
	 * 		_url = 'ColManager/classType.faces?parent='+v;
	 * 	else
	 * 		_url = 'NodeManager/group.faces';
	 * 	var _as……Group = new $AS(_id,_url);
	 * 	_as……Group.buildOptions(null);
	 * };
	 * _stest = document.getElementById('lovcurr.parte');
	 * _stest.onchange();
	 * @param currentForm
	 * @param handler
	 */
	private void selectHandler(CurrentForm currentForm, StringBuffer handler)
	{
		if(currentForm == null) {
			return;
		}
		
		Map<String, CurrentFormSelect> selected = currentForm.getSelects();
		// Collects parent element ids whose onchange must fire after the functions exist; because
		// they are map keys, a parent shared by several children fires only once.
		Map depensMap = new HashMap();
		
		handler.append("var _stest = '';");

		// 循环select加入脚本
		for(String key : selected.keySet()) {
			CurrentFormSelect select = selected.get(key);
			
			// Ioc field
			String ioc = select.getIoc() == null ? "" : select.getIoc() + ".";
			
			// Depends field
			String depends = select.getDepends();
			// depends holds the full parent id, including the ioc prefix and a dot. The prefix is
			// stripped for the URL parameter name, so ioc lovcurr with depends lovcurr.parte gives
			// parameter parte, while _id becomes lovcurr.<field>.
			if(select.getIoc() != null) {
				depends = depends.substring(select.getIoc().length() + 1);
			}
			
			// 生成变量 变量名 = _as + 首字母大写字段名称
			String jsVar = "_as" + StringUtils.capitalize(select.getField());
			
			// The original URL is used when the parent value is empty; otherwise the value is
			// appended as parameter depends. For example, NodeManager/group.faces becomes
			// NodeManager/group.faces?parte= plus the value, and a URL already containing ? gets &
			// instead.
			String originUrl = select.getUrl();
			
			String jsUrl = select.getUrl();

			if(jsUrl.indexOf("?") == -1)
				jsUrl += "?";
			else
				jsUrl += "&";
			
			// 依赖字段作为参数名称
			jsUrl += depends + "=";
			
			// 脚本拼装
			handler.append("function ");
			// The generated function is named by getMethod and takes the parent value v; it builds
			// a $AS for the child element id and chosen URL, then calls buildOptions.
			handler.append(select.getMethod());
			handler.append("(v,d)\n" +
					"{\n" +
					"	var _id = '");
			handler.append(ioc);
			handler.append(select.getField());
			handler.append("';\n" +
					"	var _url = '';\n" +
					"	if(v.length>0)\n" +
					"		" +
					"_url = '");
			handler.append(jsUrl);
			handler.append("' + v;\n" +
					"	else\n" +
					"		_url = '");
			handler.append(originUrl);
			handler.append("';\n" +
					"	var ");
			handler.append(jsVar);
			handler.append(" = " +
					"new $AS(_id,_url);\n" +
					"	");
			
			// 生成变量    set default value _获取子select默认值_，用于修改状态保存子下拉框值
			if(select.getValue() != null) {
				handler.append(jsVar);
				handler.append(".setDefault('");
				handler.append(select.getValue());
				handler.append("');\n	");
			}
			
			// 生成变量   _as…….buildOptions()
			handler.append(jsVar);
			handler.append(".buildOptions(");
			// buildOptions gets true when not is "not" and null otherwise, followed by the quoted
			// display text when one is set.
			if("not".equals(select.getNot())) {
				handler.append("true");
			} else {
				handler.append("null");
			}
			// 是否存在显示项
			if(select.getDisplay() != null) {
				handler.append(",'" + select.getDisplay() + "'");
			}
			handler.append(");\n	");
			handler.append("\n};\n");

			// With a known child value, the function is called at once with the parent's stored
			// value and the child value; otherwise the parent is queued for an onchange call after
			// the loop.
			if(select.getValue() != null) {
				// 下拉框事件执行
				handler.append(select.getMethod());
				handler.append("('");
				handler.append(select.getDependsValue());
				handler.append("','");
				handler.append(select.getValue());
				handler.append("');\n");
			} else if(select.getDepends() != null) {
				
				// 当前 id
				String id = "_stest";
				
				// 存储对象 key: 依赖字段 id
				depensMap.put(select.getDepends(), id);
			}
		}
		
		// Each queued parent is fetched into _stest and its onchange handler is called; the order
		// follows the HashMap and is not defined.
		for(Iterator iterator = depensMap.keySet().iterator();iterator.hasNext();) {
			Object object = iterator.next();
			// 当前 id
			String id = "_stest";
			
			// 生成 id = document.getElementById('...');
			handler.append(id);
			handler.append(" = ");
			handler.append("document.getElementById(");
			handler.append("'");
			handler.append(object.toString());
			handler.append("');\n");
			// 生成 id.onchange();
			handler.append(id);
			handler.append(".onchange();\n");
		}
	}
	
	/**
	 * 表单字段处理
	 * @param field
	 * @param validator
	 * @param handler
	 */
	private void fieldHandler(CurrentFormField field, CurrentFormValidation validator, StringBuffer handler)
	{
		Map<String, String> properties = validator.getProperties();
		
		// 处理msg
		String msg = properties.get("msg") == null ? (field.getFiled() + "输入不正确！") : properties.get("msg");
		properties.remove("msg");
		
		// 处理参数
		StringBuffer args = new StringBuffer();
		// Every other property value is joined with commas in the map's iteration order and passed
		// after the field variable, so validator length with min=1 and max=10 can emit
		// if(!validateLength(name,1,10)). On failure, bomcAlert shows msg, the field is focused
		// once the alert is acknowledged, and onsubmit returns false.
		for(Iterator<String> iterator = properties.keySet().iterator();iterator.hasNext();) {
			String next = iterator.next();
			// 非msg参数添加
			if(!next.equals("msg")) {
				args.append(properties.get(next));
				if(iterator.hasNext()) {
					args.append(",");
				}
			}
		}
		
		handler.append("\tif(!validate");
		handler.append(StringUtils.capitalize(validator.getValidator()));
		handler.append("(");
		handler.append(field.getRealField());
		if(args.length() > 0) {
			handler.append(",");
			handler.append(args);
		}
		handler.append("))\n	{\n");
		handler.append("\t\tbomcAlert('");
		handler.append(msg);
		handler.append("',function(tp){if(tp=='ok'){document.getElementById('");
		handler.append(field.getFiled());
		handler.append("').focus();");
		handler.append("}});\n");
		handler.append("\t\treturn false;\n	}\n");
	}
	
	/**
	 * 表单提交方式处理
	 * @param currentForm
	 * @param fields
	 * @param handler
	 */
	private void synchHandler(CurrentForm currentForm, String[] fields, StringBuffer handler)
	{
		// Only forms whose getSynch is false get this override. It replaces the form's submit with
		// a function that hands the form id, the collected field ids and the form URL to $FORM.
		if(currentForm != null && !currentForm.getSynch()) {
			handler.append("submitForm.submit = function(){\n");
			// fields is non-null whenever a form is present, since formHandler always fills it in
			// that case.
			if(fields != null) {
				handler.append("	var _fileds = [");
				for(int i = 0; i < fields.length; i++) {
					handler.append("'");
					handler.append(fields[i]);
					handler.append("'");
					if(i != fields.length - 1) {
						handler.append(",");
					}
				}
				handler.append("];\n");
			}
			handler.append("	var _url = '");
			handler.append(currentForm.getUrl());
			handler.append("';\n");
			
			handler.append("	var _form = '");
			handler.append(currentForm.getFormId());
			handler.append("';\n");
			handler.append("	var _submit = new $FORM(_form, _fileds, _url);\n");
			CurrentFormEvent event = currentForm.getEvent();
			
			// Event values are written as raw script, not quoted, so each must be a function name
			// or expression.
			if(event.getOnLoad() != null) {
				handler.append("	_submit.onLoad = ");
				handler.append(event.getOnLoad());
				handler.append(";\n");
			}
			if(event.getOnCheck() != null) {
				handler.append("	_submit.onCheck = ");
				handler.append(event.getOnCheck());
				handler.append(";\n");
			}
			if(event.getOnFail() != null) {
				handler.append("	_submit.onFail = ");
				handler.append(event.getOnFail());
				handler.append(";\n");
			}
			if(event.getOnDone() != null) {
				handler.append("	_submit.onDone = ");
				handler.append(event.getOnDone());
				handler.append(";\n");
			}
			
			// 支持表单提交onsubmit脚本
			handler.append("	var _sf=document.getElementById('");
			handler.append(currentForm.getFormId());
			handler.append("');\n");
			// The onsubmit validator still gates the call: the $FORM submit runs only if onsubmit
			// returns true, or directly when the form has no onsubmit.
			handler.append("	if(_sf.onsubmit)" +
					"\n	{" +
					"\n		" +
					"if(_sf.onsubmit())" +
					"\n		{" +
					"\n");
			handler.append("			_submit.submit();\n");
			handler.append("		}\n" +
					"	}\n" +
					"	" +
					"else" +
					"\n	{\n");
			handler.append("		_submit.submit();\n");
			
			handler.append("	}");
			handler.append("\n};\n");
		}
	}
}
