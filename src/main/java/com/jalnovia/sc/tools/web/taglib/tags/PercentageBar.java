/*
 * Renders a horizontal percentage bar as two nested divs plus a script that widens the inner div
 * to the given percent of the outer width. Only level and value are required. Title, width,
 * height, border and image path get defaults, and the default image path is built from the context
 * path and the level. A page-scope flag lets the shared script function be written once per page,
 * while each bar gets its own random ids and its own call. The fields are cleared after output, so
 * a reused instance starts empty.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.tools.web.taglib.BaseTag;
import com.jalnovia.sc.tools.web.taglib.TagUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * <p>
 * Title: PercentageBar
 * </p>
 */
public class PercentageBar extends BaseTag {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * Required together with value; it is spliced into the default image file name, so level "2"
	 * gives a path ending in percentImage_back2.png.
	 */
	private String level = null;
	/**
	 * Percent as a decimal string such as "37.5"; it is parsed with Double.parseDouble, so a
	 * non-numeric value throws NumberFormatException in doEndTag.
	 */
	private String value = null;
	private String title = null;
	/**
	 * Only its leading digits count when the fill is computed, so "150px" counts as 150; the full
	 * string goes into the outer div's style.
	 */
	private String width = null;
	private String height = null;
	private String border = null;
	private String imgPath = null;

	/**
	 * @return the level
	 */
	public String getLevel() {
		return level;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * @return the height
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * @return the border
	 */
	public String getBorder() {
		return border;
	}

	/**
	 * @param border
	 *            the border to set
	 */
	public void setBorder(String border) {
		this.border = border;
	}

	/**
	 * @return the imgPath
	 */
	public String getImgPath() {
		return imgPath;
	}

	/**
	 * @param imgPath
	 *            the imgPath to set
	 */
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	/**
	 * Collects the leading digits and parses them, so "12px" gives 12 and "100" gives 100. Input
	 * with no leading digit, such as "px", leaves the buffer empty, and Integer.parseInt then
	 * throws NumberFormatException.
	 */
	public static Integer parseStrToNum(String arg) {
		StringBuffer tmp = new StringBuffer();
		for (int i = 0; i < arg.length(); i++) {
			if (Character.isDigit(arg.charAt(i))) {
				tmp.append(arg.charAt(i));
			} else {
				break;
			}
		}
		return Integer.parseInt(tmp.toString());
	}

	@Override
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		String contextPath = ((HttpServletRequest) pageContext.getRequest())
				.getContextPath();
		StringBuffer sbPath = new StringBuffer();
		sbPath.append(contextPath);
		sbPath.append("/html/scripts/bramus/images/percentImage_back");
		StringBuilder html = new StringBuilder();
		// Output is produced only when level and value are both set; otherwise html stays empty
		// and an empty string is written.
		boolean isValid = true;
		if (isValid) {
			isValid = level != null;
		}
		if (isValid) {
			isValid = value != null;
		}
		if (isValid) {
		if (title == null) {
			// The default tooltip is the value reparsed as a double, so "45" becomes "45.0%".
			title = new StringBuilder(String
					.valueOf(Double.parseDouble(value))).append("%").toString();
		}
		if (width == null) {
			width = "100px";
		}
		if (height == null) {
			height = "12px";
		}
		if (imgPath == null) {
			sbPath.append(level);
			sbPath.append(".png");
			imgPath = sbPath.toString();
		}
		if (border == null) {
			border = "#656362";
		}
		// The fill width in pixels is value percent of the numeric width: value "37.5" with width
		// "150px" gives 0.375 * 150 = 56.25, which rounds to 56.
		Integer intWidth = parseStrToNum(width);
		Double doubleWidth = (Double.parseDouble(value) / 100) * intWidth;

		Long rateWidth = Math.round(doubleWidth);

		log.info(new StringBuilder("rateWidth is:").append(rateWidth)
				.toString());

		// The inner height is the outer height less 2, floored at 0: "12px" gives "10px" and "1px"
		// gives "0px".
		Integer intHeight = parseStrToNum(height) - 2 < 0 ? 0
				: parseStrToNum(height) - 2;
		StringBuffer sbHeight = new StringBuffer();
		sbHeight.append(intHeight);
		sbHeight.append("px");
		String chartHeight = sbHeight.toString();

		SimpleDateFormat dateformat = new SimpleDateFormat("HHmmss");

		// The time of day as the number HHmmss, so 14:05:09 gives 140509, which becomes the
		// exclusive upper bound of the random id.
		Integer timeSeed = Integer.parseInt(dateformat.format(new Date()));

		Random rand = new Random();
		StringBuffer sbId = new StringBuffer("");
		// nextInt needs a positive bound; the seed is 0 at midnight
		sbId.append(rand.nextInt(Math.max(timeSeed, 1)));
		sbId.append("out");
		// The outer and inner ids share the random prefix: 5321 gives "5321out" and "5321outIn".
		String cid = sbId.toString();
		sbId.append("In");
		String pid = sbId.toString();
			html.append("<div id=\"");
			html.append(cid);
			html.append("\" style=\"width:");
			html.append(width);
			html.append("; height:");
			html.append(height);
			html.append("; border:");
			html.append(border);
			html
					.append(" solid 1px; margin:0; padding:0; overflow:hidden;\">");
			html.append("\n   <div id=\"");
			html.append(pid);
			// The inner div starts at zero width; only the generated genPercentageBar call sets it
			// to rateWidth pixels.
			html.append("\" style=\"width:0px; height:");
			html.append(chartHeight);
			html.append("; margin:0; padding:0; overflow:0; background:url(");
			html.append(imgPath);
			html.append(")\"></div>\n</div>");
			html.append("<script>\n");
			// The flag lives in page scope, so the first bar on a page writes the genPercentageBar
			// function and later bars emit only their call.
			Boolean isWritten = (Boolean) pageContext
					.getAttribute("isWritten");
			if (isWritten == null) {
				html.append("\n function genPercentageBar(pId, cId, rateWIDTH, TITLE){");
				html.append("\nvar p_id=");
				html.append("pId");
				html.append(";");
				html.append("\nvar chart_id=");
				html.append("cId");
				html.append(";");
				html.append("\n var _percentDiv = document.getElementById(p_id);");
				html.append("\n var _chartDiv = document.getElementById(chart_id);");
				html.append("\n _chartDiv.title=");
				html.append("TITLE");
				html.append(";");
				html
						.append("\n_percentDiv.style.width=parseInt(");
				html.append("rateWIDTH");
				html.append(")+\"px\";");
				html.append("\n");
				html.append("}");
				pageContext.setAttribute("isWritten", true);
			}
			html.append("\n genPercentageBar(\"");
			html.append(pid);
			html.append("\",\"");
			html.append(cid);
			html.append("\",");
			html.append(rateWidth);
			html.append(",\"");
			html.append(title);
			html.append("\");");
			html.append("\n");
			html.append("\n</script>\n");
		}
		TagUtils.getInstance().write(pageContext, html.toString());
		// Clearing here matters because doEndTag stores its defaults, including the level-based
		// image path, in the fields; without it a reused instance would keep them.
		release();
		return EVAL_PAGE;
	}

	@Override
	public void release() {
		super.release();
		level = null;
		value = null;
		title = null;
		width = null;
		height = null;
		border = null;
		imgPath = null;
	}

}
