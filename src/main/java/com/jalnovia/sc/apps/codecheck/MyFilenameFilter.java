/*
 * Decides which directory entries the recursive scan visits. A directory passes when it matches an
 * entry of includeFolderList; a file passes when its name ends with an entry of
 * includeFileExtList, ignoring case.
 */
package com.jalnovia.sc.apps.codecheck;

import com.jalnovia.sc.apps.codecheck.pojo.CodeCheckConfig;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件过滤器
 * 
 */
public class MyFilenameFilter implements FilenameFilter{

	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	@Override
	public boolean accept(File dir, String name) {
		String tarPath=dir+File.separator+name;
		// 匹配包括文件夹，则为true
		if(new File(tarPath).isDirectory()) {
			for(String t:CodeCheckConfig.includeFolderList) {
				String folder=t.replace("/",File.separator);
				// 准确路径的匹配
				// 跳过拆分后的空段
				String[] segments=t.split("/");
				// Holds a plain path suffix that grows one segment at a time. For entry src/main
				// on Unix, it tests whether tarPath ends with /src and then with /src/main; at
				// each step it also accepts any path that contains the whole entry after separator
				// conversion.
				StringBuilder regex=new StringBuilder();
				for(String segment:segments) {
					// 因为句中会出现/CIDAO类似的东西，所以不能trim()
					if(segment.trim().length()==0) {
						continue;
					}
					regex.append(File.separator+segment);
					if(tarPath.endsWith(regex.toString())) {
						return true;
					}
					// 一些特殊的文件...
					if(tarPath.contains(folder)){
						return true;
					}
				}
			}
			return false;
		}
		// 判定文件的文件类型
		else{
			for (String t : CodeCheckConfig.includeFileExtList) {

				if (name.toLowerCase().endsWith(t.toLowerCase())) {
					return true;
				}
			}
			return false;
		}
	}
}
