package com.jalnovia.sc.tools.web.taglib;

/**
 * 表单处理类
 * <p>表单处理接口</p>
 */
public interface FormHandler {
	
	public static final FormHandler NULL = new FormHandler() {
		public String handleDefaultValue(String formName, String fieldName) {
			return null;
		}

		@Override
		public String getSelectDisplay() {
			return null;
		}
	};

	String getSelectDisplay();

	/**
	 * 处理表单默认值
	 * @param formName 表单名称
	 * @param fieldName 字段名称
	 * @return 默认值
	 */
	String handleDefaultValue(String formName, String fieldName);
}
