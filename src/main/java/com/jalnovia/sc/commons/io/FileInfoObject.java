package com.jalnovia.sc.commons.io;

/**
 * One entry for ZipFileHelper: its name in the archive, and either a file path or inline text.
 */
public class FileInfoObject {
	private String fileName;
	private String filePath;
	private String fileContent;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileContent() {
		return fileContent;
	}

	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}
}
