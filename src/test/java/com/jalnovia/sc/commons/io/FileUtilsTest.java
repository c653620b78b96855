/*
 * Checks FileUtils copy, cut and recursive remove on files inside a per-test temporary folder,
 * including that a missing source leaves the target absent.
 */
package com.jalnovia.sc.commons.io;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String text(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	@Test
	public void copiesAndCutsFiles() throws Exception {
		File src = tmp.newFile("src.txt");
		Files.write(src.toPath(), "hello".getBytes("UTF-8"));
		File copy = new File(tmp.getRoot(), "copy.txt");
		FileUtils.copyFile(src, copy);
		assertEquals("hello", text(copy));
		assertTrue(src.exists());
		File moved = tmp.newFile("moved.txt");
		// The target already holds longer text, so reading exactly "hello" afterwards shows
		// cutFile replaces the old content rather than writing over its start.
		Files.write(moved.toPath(), "old longer text".getBytes("UTF-8"));
		FileUtils.cutFile(src, moved);
		assertEquals("hello", text(moved));
		assertFalse(src.exists());
	}

	@Test
	public void removesFolderRecursively() throws Exception {
		File dir = tmp.newFolder("d");
		new File(dir, "sub/deeper").mkdirs();
		new File(dir, "a.txt").createNewFile();
		new File(dir, "sub/b.txt").createNewFile();
		FileUtils.removeFile(dir);
		assertFalse(dir.exists());
	}

	@Test
	public void missingSourceReturnsQuietly() throws Exception {
		File dist = new File(tmp.getRoot(), "dist.txt");
		// The source does not exist; the call returns without throwing and creates no target.
		FileUtils.copyFile(new File(tmp.getRoot(), "none.txt"), dist);
		assertFalse(dist.exists());
	}
}
