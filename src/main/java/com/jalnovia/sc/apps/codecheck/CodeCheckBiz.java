/*
 * Runs line-based source checks on single files and writes a plain-text report. checkFile applies
 * three rule families from CodeCheckConfig in turn: layer span, package span and object forbid.
 * Each rule matches the file path, without its extension, against the rule's from-layer suffix,
 * then scans lines that are neither blank nor comments for target substrings and records each hit
 * with its line number. Results build up in three static lists that are never cleared, so
 * makeReport must run after every checkFile call and covers every file checked since the class
 * loaded.
 */
package com.jalnovia.sc.apps.codecheck;

import com.jalnovia.sc.apps.codecheck.pojo.CodeCheckConfig;
import com.jalnovia.sc.apps.codecheck.pojo.LayerSpan;
import com.jalnovia.sc.apps.codecheck.pojo.LayerSpanLog;
import com.jalnovia.sc.apps.codecheck.pojo.LayerSpanLog.LayerSpanMsg;
import com.jalnovia.sc.apps.codecheck.pojo.ObjectForbid;
import com.jalnovia.sc.apps.codecheck.pojo.ObjectForbidLog;
import com.jalnovia.sc.apps.codecheck.pojo.ObjectForbidLog.ObjectForbidMsg;
import com.jalnovia.sc.apps.codecheck.pojo.PackageSpan;
import com.jalnovia.sc.apps.codecheck.pojo.PackageSpanLog;
import com.jalnovia.sc.apps.codecheck.pojo.PackageSpanLog.PackageSpanMsg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 代码检查的业务逻辑
 * 
 */
public class CodeCheckBiz {
	private static Log log = LogFactory.getLog(CodeCheckBiz.class);

	//---项目规则--
	public static List<LayerSpanLog> layerSpanLogList = new ArrayList<LayerSpanLog>();
	/**
	 * Gets one entry per pair of file and matching rule, added even when no line matched;
	 * makeReport leaves the empty ones out of the details.
	 */
	public static List<PackageSpanLog> packageSpanLogList = new ArrayList<PackageSpanLog>();
	public static List<ObjectForbidLog> objectForbidLogList = new ArrayList<ObjectForbidLog>();

	/**
	 * 对单个文件进行各项规则检查
	 * 
	 * @param file
	 * @throws IOException 
	 */
	public static void checkFile(File file) throws IOException {

		checkLayerSpan(file);
		checkPackageSpan(file);
		checkObjectForbid(file);
		
		
	}

	//==========规则=========
	/**
	 * 跨层调用检查
	 * 
	 */
	private static void checkLayerSpan(File file) throws IOException{
		LineNumberReader lnr=null;
		// A rule applies when the path without its extension ends with the from-layer. For
		// example, src/a/UserDAO.java becomes src/a/UserDAO, which matches a from-layer of DAO.
		for(LayerSpan layerSpan:CodeCheckConfig.layerSpanList) {
			// 看当前文件，是否从属于这条规则
			if(!file.getPath().substring(0,file.getPath().lastIndexOf(".")).endsWith(layerSpan.getFromLayer())) {
				continue;// 对下一条规则进行验证
			}
			LayerSpanLog log=new LayerSpanLog();
			log.setFilePath(file.getPath());
			log.setName(layerSpan.getName());
			// A new reader is opened for each matching rule, so each rule rescans the file from
			// its first line.
			lnr=new LineNumberReader(new InputStreamReader(new FileInputStream(file)));
			String line="";
			// 开始对文件中的每一行进行验证
			while((line=lnr.readLine())!=null) {
				// 如果为空行或者注释则跳过
				if(line.trim().length()==0 || CodeCheckUtil.isComment(line)) {
					continue;
				}
				// 对于每一行，都对toLayerList进行验证
				for(String toLayer:layerSpan.getToLayerList()) {
					// Each listed target found on a line counts on its own, so a line that
					// contains two targets gives two messages and adds 2 to the total.
					if(line.contains(toLayer)) {
						log.setTotalCount(log.getTotalCount()+1);
						// 新建一个规则验证LOG类
						LayerSpanMsg msg=new LayerSpanLog().new LayerSpanMsg();
						// readLine has already passed the line terminator, so getLineNumber gives
						// a number starting at 1: the first line of the file reports 1.
						msg.setLineNo(lnr.getLineNumber());
						msg.setMsg(line);
						log.getMsgList().add(msg);
					}
				}
			}
			lnr.setLineNumber(0);
			lnr.close();
			layerSpanLogList.add(log);
		}
		if(lnr!=null) {
			lnr.close();
		}
	}
	
	/**
	 * 跨包调用检查
	 * @param file
	 */
	private static void checkPackageSpan(File file) throws IOException {
		LineNumberReader lnr=null;
		// Unlike the layer rule, this one drops the first character of the from-layer before the
		// suffix test. For example, a from-layer of /biz is compared as biz.
		for(PackageSpan packageSpan:CodeCheckConfig.packageSpanList) {
			// 看当前文件，是否从属于这条规则
			if(!file.getPath().substring(0,file.getPath().lastIndexOf(".")).endsWith(
					packageSpan.getFromLayer().substring(1))) {
				continue;// 对下一条规则进行验证
			}
			PackageSpanLog log=new PackageSpanLog();
			log.setFilePath(file.getPath());
			log.setName(packageSpan.getName());
			lnr=new LineNumberReader(new InputStreamReader(new FileInputStream(file)));
			String line="";
			// 开始对文件中的每一行进行验证
			while((line=lnr.readLine())!=null) {
				// 如果为空行或者注释则跳过
				if(line.trim().length()==0 || CodeCheckUtil.isComment(line)) {
					continue;
				}
				// 对于每一行，都对toPackageList进行验证
				for(String toPackage:packageSpan.getToPackageList()) {
					if(line.contains(toPackage)) {
						log.setTotalCount(log.getTotalCount()+1);
						// 新建一个规则验证LOG类
						PackageSpanMsg msg=new PackageSpanLog().new PackageSpanMsg();
						msg.setLineNo(lnr.getLineNumber());
						msg.setMsg(line);
						log.getMsgList().add(msg);
					}
				}
			}
			lnr.setLineNumber(0);
			lnr.close();
			packageSpanLogList.add(log);
		}
		if(lnr!=null) {
			lnr.close();
		}
	}
	
	/**
	 * 跨类禁止调用检查
	 * @param file
	 */
	private static void checkObjectForbid(File file) throws IOException {
		LineNumberReader lnr=null;
		// The label lets a match in the except list jump straight to the next rule, and no log is
		// recorded for that rule.
		outer:for(ObjectForbid objectForbid:CodeCheckConfig.objectForbidList) {
			// 看当前文件，是否从属于这条规则
			if(!file.getPath().substring(0,file.getPath().lastIndexOf(".")).endsWith(
					objectForbid.getFromLayer())) {
				continue;// 对下一条规则进行验证
			}else{// 还要看是否属于exceptList指出的例外
				// Dots in each except entry become the platform separator before the contains
				// test. On Unix a.b becomes a/b; elsewhere the replacement "\\\\" inserts a single
				// backslash, which gives a\b.
				for(String t:objectForbid.getExceptList()) {
					if(file.getPath().contains(t.replaceAll("\\.", 
							File.separator.equals("/")?File.separator:"\\\\"))) {
						continue outer;
					}
				}
			}
			ObjectForbidLog log=new ObjectForbidLog();
			log.setFilePath(file.getPath());
			log.setName(objectForbid.getName());
			lnr=new LineNumberReader(new InputStreamReader(new FileInputStream(file)));
			String line="";
			// 开始对文件中的每一行进行验证
			while((line=lnr.readLine())!=null) {
				// 如果为空行或者注释则跳过
				if(line.trim().length()==0 || CodeCheckUtil.isComment(line)) {
					continue;
				}
				// 对于每一行，都对toClassList和toStringList进行验证
				for(String toClass:objectForbid.getToClassList()) {
					if(line.contains(toClass)) {
						log.setTotalCount(log.getTotalCount()+1);
						// 新建一个规则验证LOG类
						ObjectForbidMsg msg=new ObjectForbidLog().new ObjectForbidMsg();
						msg.setLineNo(lnr.getLineNumber());
						msg.setMsg(line);
						log.getMsgList().add(msg);
					}
				}
				// Class targets and string targets are counted separately, so one line that
				// matches both lists is reported twice.
				for(String toString:objectForbid.getToStringList()) {
					if(line.contains(toString)) {
						log.setTotalCount(log.getTotalCount()+1);
						// 新建一个规则验证LOG类
						ObjectForbidMsg msg=new ObjectForbidLog().new ObjectForbidMsg();
						msg.setLineNo(lnr.getLineNumber());
						msg.setMsg(line);
						log.getMsgList().add(msg);
					}
				}
			}
			lnr.setLineNumber(0);
			lnr.close();
			objectForbidLogList.add(log);
		}
		if(lnr!=null) {
			lnr.close();
		}
	}

	/**
	 * 生成检查报告
	 */
	public static void makeReport() throws FileNotFoundException{
		// The PrintWriter opened on resultPath truncates any earlier report. The timestamp is
		// written first.
		log.info("Begin to generate the code check report, please wait few seconds...");
		// 得到报告文件
		PrintWriter pw=new PrintWriter(CodeCheckConfig.resultPath);
		pw.println("Code check at:"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// 整理各项错误个数
		int tcLayerSpan=0;
		int tcPackageSpan=0;
		int tcObjectForbidSpan=0;
		// Totals are summed first so that the overall count and the count for each section can be
		// printed before the details. For example, section totals of 2, 0 and 3 give Total
		// warning(s):5.
		for(LayerSpanLog log:CodeCheckBiz.layerSpanLogList) {
			tcLayerSpan+=log.getTotalCount();
		}
		for(PackageSpanLog log:CodeCheckBiz.packageSpanLogList) {
			tcPackageSpan+=log.getTotalCount();
		}
		for(ObjectForbidLog log:CodeCheckBiz.objectForbidLogList) {
			tcObjectForbidSpan+=log.getTotalCount();
		}
		pw.println();
		pw.println("Total warning(s):"+(tcLayerSpan+tcPackageSpan+tcObjectForbidSpan));
		pw.println();
		pw.println("The following are the details:");
		pw.println("--------------------------------------------------------------------------------");
		// 文件写入

		//=========各项规则详细数据==========
		// 跨层
		pw.println("Layer span warning(s):"+tcLayerSpan);
		pw.println();
		// Logs with no messages are skipped, so a file that matched a rule but had no hits does
		// not appear in the details.
		for(LayerSpanLog log:CodeCheckBiz.layerSpanLogList) {
			if(log.getMsgList().size()==0) {
				continue;
			}
			pw.println(log.getFilePath());
			for(LayerSpanMsg msg:log.getMsgList()) {
				// Layer span lines keep their original indentation, while the package and object
				// sections trim the message.
				pw.println("\t"+msg.getLineNo()+"\t"+msg.getMsg());
			}
		}
		pw.println("---------------------------------------------------");
		// 跨包
		pw.println("Package span warning(s):"+tcPackageSpan);
		pw.println();
		for(PackageSpanLog log:CodeCheckBiz.packageSpanLogList) {
			if(log.getMsgList().size()==0) {
				continue;
			}
			pw.println(log.getFilePath());
			for(PackageSpanMsg msg:log.getMsgList()) {
				pw.println("\t"+msg.getLineNo()+"\t"+msg.getMsg().trim());
			}
		}
		pw.println("---------------------------------------------------");
		// 禁止跨类
		pw.println("Object forbid warning(s):"+tcObjectForbidSpan);
		pw.println();
		for(ObjectForbidLog log:CodeCheckBiz.objectForbidLogList) {
			if(log.getMsgList().size()==0) {
				continue;
			}
			pw.println(log.getFilePath());
			for(ObjectForbidMsg msg:log.getMsgList()) {
				pw.println("\t"+msg.getLineNo()+"\t"+msg.getMsg().trim());
			}
		}
		
		pw.flush();
		pw.close();
		log.info("Report was generated successfully:"+CodeCheckConfig.resultPath);
	}


}
