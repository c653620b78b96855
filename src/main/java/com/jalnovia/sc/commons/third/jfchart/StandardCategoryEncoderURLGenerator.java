package com.jalnovia.sc.commons.third.jfchart;

import java.io.Serializable;
import java.net.URLEncoder;

import org.apache.commons.lang.ObjectUtils;
import org.apache.log4j.Logger;
import org.jfree.chart.urls.CategoryURLGenerator;
import org.jfree.data.category.CategoryDataset;

/**
 * Category chart counterpart of StandardPieEncoderURLGenerator: links each item to prefix with its
 * series key and category key, GBK URL-encoded, either as a plain link or as a javascript: call
 * of getChartDetailData.
 */
public class StandardCategoryEncoderURLGenerator implements CategoryURLGenerator, Serializable {
	private static final Logger log = Logger.getLogger(StandardCategoryEncoderURLGenerator.class);

	private String prefix;
	private String seriesParameterName;
	private String categoryParameterName;
	private boolean isHyperLink;

	/**
	 * A null categoryParameterName drops the category parameter from generated links.
	 */
	public StandardCategoryEncoderURLGenerator(String prefix, boolean isHyperLink,
			String seriesParameterName, String categoryParameterName) {
		super();
		this.prefix = prefix;
		this.isHyperLink = isHyperLink;
		this.seriesParameterName = seriesParameterName;
		this.categoryParameterName = categoryParameterName;
	}

	/**
	 * With prefix "detail.do", series key "S 1" and category key "C", url becomes
	 * "detail.do?series=S+1&amp;category=C" and url2 becomes
	 * 'detail.do?series='+escape('S+1')+'&amp;category='+escape('C').
	 */
	public String generateURL(CategoryDataset dataset, int series, int category) {
		String url = prefix;
		String url2 = "'" + prefix;
		try {
			String seriesKey = URLEncoder.encode(dataset.getRowKey(series).toString(), "gbk");
			String separator = url.indexOf("?") > -1 ? "&amp;" : "?";
			url += separator + this.seriesParameterName + "=" + seriesKey;
			url2 += separator + this.seriesParameterName + "='+escape('" + seriesKey + "')";

			if (this.categoryParameterName != null) {
				String categoryKey = URLEncoder.encode(dataset.getColumnKey(category).toString(), "gbk");
				url += "&amp;" + this.categoryParameterName + "=" + categoryKey;
				url2 += "+'&amp;" + this.categoryParameterName + "='+escape('" + categoryKey + "')";
			}
		} catch (Exception e) {
			// Any failure, a null key included, is swallowed and the partly built URL is returned.
			e.printStackTrace();
		}
		if (!isHyperLink) {
			url2 = "javascript:try{getChartDetailData(" + url2 + ");}catch(e){}";
			log.info("URL=" + url2);
			return url2;
		} else {
			log.info("URL=" + url);
			return url;
		}
	}

	/**
	 * Equal when the other generator has the same prefix and parameter names.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof StandardCategoryEncoderURLGenerator)) {
			return false;
		}
		StandardCategoryEncoderURLGenerator generator = (StandardCategoryEncoderURLGenerator) obj;
		return ObjectUtils.equals(this.prefix, generator.prefix)
				&& ObjectUtils.equals(this.seriesParameterName, generator.seriesParameterName)
				&& ObjectUtils.equals(this.categoryParameterName, generator.categoryParameterName);
	}

	public int hashCode() {
		return ObjectUtils.hashCode(prefix);
	}
}
