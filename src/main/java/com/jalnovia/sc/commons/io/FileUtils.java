/*
 * Static file helpers: a streamed byte copy, a move done as copy-then-delete, and a recursive
 * delete.
 */
package com.jalnovia.sc.commons.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class FileUtils {

    private static Log log = LogFactory.getLog(FileUtils.class);

    private FileUtils()
    {
    }

    public static void copyFile(File src, File dist) throws IOException {
        // A missing source only logs at debug level and returns, so nothing is created at the
        // destination.
        if (!src.exists()) {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(
                        "copy file the src file is not exist:").append(src).toString());
            }
            return;
        }
        if (!dist.exists()) {
            dist.createNewFile();
        }
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                src));
        BufferedOutputStream out = new BufferedOutputStream(
                new FileOutputStream(dist));
        try {
            int read = 0;
            byte[] buffer = new byte[1024];
            // read returns the number of bytes read, or -1 at the end, and only that many bytes
            // are written, because the last chunk is usually shorter than 1024.
            while ((read = in.read(buffer, 0, 1024)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public static void cutFile(File src, File dist) throws IOException {
        // The source is removed after the copy; if the source was missing, the copy returns early
        // and removal finds nothing to delete.
        copyFile(src, dist);
        removeFile(src);
    }

    public static void removeFile(File file) {
        if (file.exists()) {
            // A directory's children are deleted first, because File.delete does not remove a
            // non-empty directory; its boolean result is not checked.
            if (file.isDirectory()) {
                for (File s : file.listFiles()) {
                    removeFile(s);
                }
            }
            file.delete();
        }
    }
}
