package com.jalnovia.sc.apps.codecheck;

import com.jalnovia.sc.apps.codecheck.pojo.CodeCheckConfig;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 入口类
 * 
 */
public class CodeCheckMain {

	private static Log log = LogFactory.getLog(CodeCheckMain.class);

	/**
	 * 
	 * 递归的检查文件夹
	 * 
	 * @param file
	 */
	private void codeCheck(File file) throws IOException {
		// The filter decides both which folders are descended into and which files are checked.
		File[] children = file.listFiles(new MyFilenameFilter());
		// null when the folder does not exist or cannot be read
		if (children == null) {
			log.error(new StringBuilder("Can't list the folder:").append(file).toString());
			return;
		}

		if (children.length > 0) {
			for (File f : children) {
				if (f.isDirectory()) {
					// 文件夹递归检查
					codeCheck(f);
				} else if (f.isFile()) {
					// 单个文件检查
					CodeCheckBiz.checkFile(f);
				}
			}
		}
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) throws IOException {
		// All checking must finish before makeReport, which only reads the lists filled by
		// checkFile.
		CodeCheckMain main = new CodeCheckMain();

		// 需要检查的文件根目录
		File root = new File(CodeCheckConfig.projectRootPath);
		
		// 开始检查
		main.codeCheck(root);

		// 生成检查报告
		CodeCheckBiz.makeReport();
	}
}
