package com.jalnovia.sc.commons.third.jfchart;

import java.io.Serializable;
import java.net.URLEncoder;

import org.apache.log4j.Logger;
import org.jfree.chart.urls.PieURLGenerator;
import org.jfree.data.general.PieDataset;

/**
 * 此处最终实现对饼状图处理的显示到表格。
 * 
 *
 */
public class StandardPieEncoderURLGenerator implements PieURLGenerator, Serializable {
	private static final Logger log = Logger.getLogger(StandardPieEncoderURLGenerator.class);
   /**
    * Defaults used when a constructor does not supply them. isHyperLink defaults to false, so the
    * first two constructors give the javascript: form.
    */
   private String prefix = "index.html"; 
   private String categoryParameterName = "category";//类名称
   private String indexParameterName="pieIndex";//所在的ID名称
   private boolean isHyperLink;

   
   /**
    * Default constructor.
    */
   public StandardPieEncoderURLGenerator()
   {
      super();
   }
   public StandardPieEncoderURLGenerator(String prefix)
   {
      super();
      this.prefix = prefix;
   }
   
   /**
    * Leaves indexParameterName at "pieIndex".
    */
   public StandardPieEncoderURLGenerator(String prefix,boolean isHyperLink,String paramterName)
   {
      super();
      this.prefix = prefix;
      this.isHyperLink = isHyperLink;
      this.categoryParameterName = paramterName;
   }

   public StandardPieEncoderURLGenerator(String prefix,boolean isHyperLink,String category_P_Name, String indexParameterName) {
		super();
		this.prefix = prefix;
		this.isHyperLink = isHyperLink;
		this.categoryParameterName = category_P_Name;
		// A null indexParameterName here drops the index parameter from generated links.
		this.indexParameterName = indexParameterName;
	}

	/**
	 * 参数Data:电子对象.
	 * 参数Key:主键
	 * 参数pieIndex:类型(位置标识,从0开始)
    */
   public String generateURL(PieDataset data,Comparable key,int pieIndex){
      // url is the plain link. url2 is a JavaScript string expression, opened with a quote, for
      // getChartDetailData.
      String url = prefix;
      String url2="'"+prefix;
      try {
		//主键按GBK做URLEncoder处理
	      if (url.indexOf("?") > -1){
	    	  url += "&amp;" + this.categoryParameterName + "=" 
	          + URLEncoder.encode(key.toString(),"gbk");
	    	  url2 += "&amp;" + this.categoryParameterName + "='+escape('" 
	          + URLEncoder.encode(key.toString(),"gbk")+"')";
	      }
	      else{
	    	  // With prefix "detail.do", key "A B" and pieIndex 2, url becomes
	    	  // "detail.do?category=A+B&amp;pieIndex=2". url2 becomes
	    	  // 'detail.do?category='+escape('A+B')+'&amp;pieIndex=2'.
	    	  url += "?" + this.categoryParameterName + "=" 
	          + URLEncoder.encode(key.toString(),"gbk");
	    	  url2 += "?" + this.categoryParameterName + "='+escape('" 
	          + URLEncoder.encode(key.toString(),"gbk")+"')";
	      }
	     
	      // Without an index name, url2 ends at the escape(...) call, which is still a complete
	      // expression.
	      if(this.indexParameterName!=null){
	    	  url += "&amp;" +this.indexParameterName + "=" + pieIndex;
	    	  url2 += "+'&amp;" +this.indexParameterName + "=" + pieIndex+"'";
	      }
      } catch (Exception e) {
    	  // Any failure, a null key included, is swallowed and the partly built URL is still
    	  // returned.
    	  e.printStackTrace();
	}
      //此处可以转换为Ajax参数
      	if(!isHyperLink){
      		url2="javascript:try{getChartDetailData("+url2+");}catch(e){}";
      		log.info("URL="+url2);
      		return url2;
      	}else{
			log.info("URL="+url);
      		return url;
      	}
   }

   /**
    * Tests this instance for equality with an arbitrary object.  This method
    * returns <code>true</code> if and only if:
    * <ul>
    * <li><code>obj</code> is not <code>null</code>;</li>
    * <li><code>obj</code> is an instance of
    * <code>StandardPieEncoderURLGenerator</code>;</li>
    * <li><code>obj</code> and this instance contain the same URL prefix
    * and category parameter name.</li>
    * </ul>
    * 
    * @param obj  the object (<code>null</code> permitted).
    * 
    * @return A boolean.
    */
   public boolean equals(Object obj) {
       if (obj == null) {
           return false;
       }
       if (obj == this) {
           return true;
       }
       if (!(obj instanceof StandardPieEncoderURLGenerator)) {
           return false;
       }
       StandardPieEncoderURLGenerator generator = (StandardPieEncoderURLGenerator) obj;
       // Only the prefix and the category parameter name count; isHyperLink and indexParameterName
       // are ignored.
       if (this.categoryParameterName.equals(generator.categoryParameterName)
           && this.prefix.equals(generator.prefix)) {
           return true;
       }
       return false;
   }
   
   
}
