package com.jalnovia.sc.commons.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

public class ZipFileHelper {
	
	public ZipFileHelper() {
		
	}

	/**
	 * 压缩文件
	 * 
	 * @param inputFilePath 文件路径
	 * @param outFilePath 输出文件路径
	 * @param zipName 压缩文件名
	 * @param isRoot 是否为单根结构
	 * @throws Exception
	 */
	public void zipFile(String inputFilePath, String outFilePath, String zipName, boolean isRoot) throws Exception {
		// The archive is written to outFilePath + "/" + zipName + ".zip".
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFilePath + "/" + zipName + ".zip"));
		String root = "";
		// With isRoot false, every entry is nested under a folder named zipName.
		if (!isRoot) {
			root = zipName;
		}
		File file = new File(inputFilePath);
		try {
			zip(out, file, file.isFile() ? (isRoot ? "" : root + "/") + file.getName() : root);
		} finally {
			out.close();
		}
	}

	/**
	 * 压缩多个文件
	 * 
	 * @param inputFile 输入文件信息
	 * @param outFilePath 输出文件路径
	 * @param zipName 压缩文件名
	 * @param isRoot 是否为单根结构
	 * @throws Exception
	 */
	public void zipFile(List<FileInfoObject> inputFile, String outFilePath, String zipName, boolean isRoot) throws Exception {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFilePath + "/" + zipName + ".zip"));
		
		String root = "";
		if (!isRoot) {
			// A trailing slash is added here because entries built from this root are used
			// directly as names.
			root = zipName + "/";
		}
		try {
			for (FileInfoObject f : inputFile) {
				// Inline text takes precedence over the path; blank text falls back to reading the
				// file at filePath.
				if (StringUtils.isNotBlank(f.getFileContent())) {
					out.putNextEntry(new ZipEntry(root + f.getFileName()));
					// getBytes() with no argument uses the platform default charset.
					out.write(f.getFileContent().getBytes());
				} else {
					File file = new File(f.getFilePath());
					zip(out, file, root + f.getFileName());
				}
			}
		} finally {
			out.close();
		}
	}

	private void zip(ZipOutputStream out, File file, String base) throws Exception {
		if (file.isDirectory()) {
			File[] fl = file.listFiles();
			// A directory gets its own entry ending in "/", except the archive root (empty base). Its
			// children are then named under it: base "docs" with child "a.txt" gives "docs/a.txt".
			if (base.length() > 0) {
				out.putNextEntry(new ZipEntry(base + "/"));
			}
			base = base.length() == 0 ? "" : base + "/";
			for (int i = 0; i < fl.length; i++) {
				zip(out, fl[i], base + fl[i].getName());
			}
		} else {
			out.putNextEntry(new ZipEntry(base));
			FileInputStream in = new FileInputStream(file);
			try {
				int b;
				// The file is copied one byte at a time.
				while ((b = in.read()) != -1) {
					out.write(b);
				}
			} finally {
				in.close();
			}
		}
	}

	/**
	 * Sample run: one entry read from disk and one written from inline text, both at the archive
	 * root.
	 */
	public static void main(String[] temp) {
		ZipFileHelper zip = new ZipFileHelper();
		try {
			List<FileInfoObject> inputFile = new ArrayList<FileInfoObject>();
			FileInfoObject o = new FileInfoObject();
			o.setFilePath("D:/ziptest/a.jpg");
			o.setFileName("a.jpg");
			inputFile.add(o);
			
			FileInfoObject o2=new FileInfoObject();
			o2.setFileContent("tests sdfsdf 中国人 nsd f");
			o2.setFileName("test.txt");
			inputFile.add(o2);
			zip.zipFile(inputFile, "D:/zip/", "测试", true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
