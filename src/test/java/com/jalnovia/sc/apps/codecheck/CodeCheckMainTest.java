/*
 * Writes source files into a temporary folder, runs CodeCheckMain in a separate JVM with that
 * folder as its working directory, and compares the report file the run leaves there. exec builds
 * and starts the command line. run also requires exit code 0 and reads the report back. Each test
 * covers one part of the behavior: report layout and line numbers, rule cases, a rejected
 * configuration, and the configuration found on the test class path alone.
 */
package com.jalnovia.sc.apps.codecheck;

import static org.junit.Assert.*;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import org.apache.commons.lang.StringUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CodeCheckMainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Paths are relative to the temporary folder, and missing parent directories are created so
     * nested source paths work.
     */
    void write(String path, String... lines) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), Arrays.asList(lines));
    }

    String run(String confDir, String report) throws Exception {
        File out = new File(tmp.getRoot(), "out.log");
        // The resource must resolve to a directory on the file system, because its URI is turned
        // into a File.
        int code = exec(confDir == null ? null : new File(getClass().getResource(confDir).toURI()), out);
        // The captured process output serves as the failure message, so a non-zero exit shows what
        // the checker printed.
        assertEquals(new String(Files.readAllBytes(out.toPath())), 0, code);
        return new String(Files.readAllBytes(new File(tmp.getRoot(), report).toPath()));
    }

    int exec(File confDir, File out) throws Exception {
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp"));
        String cp = System.getProperty("java.class.path");
        // The config directory goes before the test class path, so resources it holds take
        // precedence over same-named ones there. With null, the child JVM uses only the test class
        // path.
        cmd.add(confDir == null ? cp : confDir + File.pathSeparator + cp);
        cmd.add(CodeCheckMain.class.getName());
        Process p = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectErrorStream(true).redirectOutput(out).start();
        return p.waitFor();
    }

    @Test
    public void reportsWarningsByFileAndLine() throws Exception {
        write("src/main/UserAction.java", "package main;", "", "// OrderDao in a comment", "public class UserAction {",
                "    /**", "     * System.out", "     */", "    OrderDao dao;", "    void run() { System.out.println(dao); }", "}");
        write("src/main/UserDao.java", "package main;", "import javax.servlet.http.HttpServletRequest;", "class UserDao {}");
        // Nothing under src/gen appears in the expected report, even though this file holds lines
        // of every kind that is flagged elsewhere.
        write("src/gen/GenAction.java", "OrderDao d; System.out.println(d); import java.sql.Connection;");
        long now = System.currentTimeMillis();
        String report = run("/codecheck", "report.txt");
        // The stamp lies between the Code check at: prefix and the first newline, and it must
        // parse to within a minute of the run's start.
        String stamp = report.substring("Code check at:".length(), report.indexOf('\n'));
        assertTrue(stamp, Math.abs(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stamp).getTime() - now) < 60000);
        String sep = StringUtils.repeat("-", 51) + "\n";
        // The comment and Javadoc lines that mention OrderDao and System.out are not flagged. The
        // layer span line keeps its indent, while the object forbid line is trimmed. Sections are
        // split by 51 dashes after an 80-dash header.
        assertEquals("\nTotal warning(s):3\n\nThe following are the details:\n" + StringUtils.repeat("-", 80) + "\n"
                + "Layer span warning(s):1\n\nsrc/main/UserAction.java\n\t8\t    OrderDao dao;\n" + sep
                + "Package span warning(s):1\n\nsrc/main/UserDao.java\n\t2\timport javax.servlet.http.HttpServletRequest;\n" + sep
                + "Object forbid warning(s):1\n\nsrc/main/UserAction.java\n\t9\tvoid run() { System.out.println(dao); }\n",
                report.substring(report.indexOf('\n') + 1));
    }

    @Test
    public void ruleBranches() throws Exception {
        write("src/main/ListAction.java", "UserDao u = new UserDao();");
        write("src/main/skip/SkipAction.java", "OrderDao d; System.out.println(d);");
        write("src/main/OldAction.JAVA", "java.sql.Connection c;");
        String report = run("/codecheck", "report.txt");
        // The count of four is two hits on the single ListAction line, one on SkipAction, and one
        // on the .JAVA file, whose upper-case extension is still scanned.
        assertTrue(report, report.contains("Total warning(s):4\n"));
        assertTrue(report, report.contains("src/main/ListAction.java\n\t1\tUserDao u = new UserDao();\n\t1\tUserDao u = new UserDao();\n"));
        assertTrue(report, report.contains("src/main/skip/SkipAction.java\n\t1\tOrderDao d; System.out.println(d);\n"));
        assertTrue(report, report.endsWith("Object forbid warning(s):1\n\nsrc/main/OldAction.JAVA\n\t1\tjava.sql.Connection c;\n"));
    }

    @Test
    public void malformedConfigStopsTheCheck() throws Exception {
        write("src/main/UserAction.java", "System.out.println(1);");
        write("bad/conf/bomc/codeCheck.xml", "<codeCheck><constant name=\"resultPath\" value=\"bad.txt\"/>",
                "<constant name=\"projectRootPath\" value=\"src\"/><layerSpan name=\"noFrom\"><toLayer>Dao</toLayer></layerSpan>",
                "<objectForbid name=\"f\"><fromLayer>Action</fromLayer><toString>System.out</toString></objectForbid></codeCheck>");
        // The layerSpan has no fromLayer, so the run must fail and must write no report at its
        // resultPath.
        assertNotEquals(0, exec(new File(tmp.getRoot(), "bad"), new File(tmp.getRoot(), "out.log")));
        assertFalse(new File(tmp.getRoot(), "bad.txt").exists());
    }

    @Test
    public void shippedConfig() throws Exception {
        write("src/web/UserAction.java", "UserDao dao;", "System.out.println(dao);");
        String report = run(null, "codeCheckReport.txt");
        assertTrue(report, report.contains("Total warning(s):2\n"));
    }
}
