/*
 * Checks ZipFileHelper on a folder, on a single file and on a list of FileInfoObject entries. Each
 * archive is read back into a sorted name-to-content map whose toString is compared. The boolean
 * argument decides whether entries sit under a top folder named after the zip.
 */
package com.jalnovia.sc.commons.io;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipFileHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void write(File f, String s) throws IOException {
		f.getParentFile().mkdirs();
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		w.write(s);
		w.close();
	}

	/**
	 * A TreeMap sorts entries by name, so toString does not depend on archive order; the \A
	 * delimiter reads each stream whole, and empty entries such as directories map to "".
	 */
	private Map<String, String> read(String zipName) throws IOException {
		Map<String, String> m = new TreeMap<String, String>();
		ZipFile z = new ZipFile(new File(tmp.getRoot(), zipName + ".zip"));
		for (ZipEntry e : Collections.list(z.entries())) {
			Scanner s = new Scanner(z.getInputStream(e), "UTF-8").useDelimiter("\\A");
			m.put(e.getName(), s.hasNext() ? s.next() : "");
		}
		z.close();
		return m;
	}

	@Test
	public void zipsFolderWithSubfolder() throws Exception {
		File docs = tmp.newFolder("docs");
		write(new File(docs, "a.txt"), "A");
		write(new File(docs, "sub/b.txt"), "B");
		// With false, every entry goes under "pack/", including directory entries for the root and
		// for sub.
		new ZipFileHelper().zipFile(docs.getPath(), tmp.getRoot().getPath(), "pack", false);
		assertEquals("{pack/=, pack/a.txt=A, pack/sub/=, pack/sub/b.txt=B}", read("pack").toString());
	}

	@Test
	public void singleFileEntryTakesItsName() throws Exception {
		File a = tmp.newFile("a.txt");
		write(a, "A");
		ZipFileHelper h = new ZipFileHelper();
		// True stores the file at the archive root, while false nests it under the zip name.
		h.zipFile(a.getPath(), tmp.getRoot().getPath(), "flat", true);
		h.zipFile(a.getPath(), tmp.getRoot().getPath(), "nest", false);
		assertEquals("{a.txt=A}", read("flat").toString());
		assertEquals("{nest/a.txt=A}", read("nest").toString());
	}

	@Test
	public void zipsFilesAndText() throws Exception {
		File a = tmp.newFile("a.txt");
		write(a, "A");
		FileInfoObject f = new FileInfoObject();
		f.setFileName("x.txt");
		f.setFilePath(a.getPath());
		FileInfoObject t = new FileInfoObject();
		t.setFileName("t.txt");
		t.setFileContent("text");
		// Entry names come from setFileName, not from the source file, so a.txt is stored as
		// x.txt; an entry with content and no path is written from its text.
		new ZipFileHelper().zipFile(Arrays.asList(f, t), tmp.getRoot().getPath(), "list", false);
		assertEquals("{list/t.txt=text, list/x.txt=A}", read("list").toString());
	}
}
