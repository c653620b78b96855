/*
 * Checks FreeMakerContentGenerator rendering from a classpath template directory and from template
 * text given inline, against a model holding two rows. It also captures what main prints to
 * standard output.
 */
package com.jalnovia.sc.commons.third.fm;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.*;

import org.junit.Test;

public class FreeMakerContentGeneratorTest {

	/**
	 * Model with key "rows" holding two maps: name r1 with n 1, and name r2 with n 2.
	 */
	private static Map<String, Object> model() {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = 1; i <= 2; i++) {
			Map<String, Object> r = new HashMap<String, Object>();
			r.put("name", "r" + i);
			r.put("n", i);
			rows.add(r);
		}
		return Collections.<String, Object>singletonMap("rows", rows);
	}

	@Test
	public void rendersClasspathTemplate() {
		FreeMakerContentGenerator g = new FreeMakerContentGenerator();
		g.setEncode("UTF-8");
		assertEquals("r1=1;r2=2;", g.geneHtmlContent("/fmtest", "rows.ftl", model()).trim());
		// A template that does not exist gives null rather than an exception.
		assertNull(g.geneHtmlContent("/fmtest", "missing.ftl", model()));
	}

	@Test
	public void rendersTemplateText() {
		FreeMakerContentGenerator g = new FreeMakerContentGenerator();
		g.setEncode("UTF-8");
		assertEquals("[r1 1][r2 2]", g.geneContent("<#list rows as r>[${r.name} ${r.n}]</#list>", model()));
	}

	@Test
	public void mainPrintsBothRows() throws Exception {
		// System.out is swapped for a UTF-8 buffer and put back in finally, so a failing main
		// cannot leave output redirected.
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			FreeMakerContentGenerator.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertEquals("list 测试 list objectlist 测试 list object img 00000", buf.toString("UTF-8").trim());
	}
}
