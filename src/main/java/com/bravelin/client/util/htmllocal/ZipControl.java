/*
 * Unpacks a zip file into a folder entry by entry, streaming each file through one reused 8 KB
 * buffer and creating folders as needed. Entries whose resolved path lies outside the target
 * folder are skipped.
 */
package com.bravelin.client.util.htmllocal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks the downloaded web page packages. */
public class ZipControl {

    /** Unpacks zipFileString into the folder outPathString, keeping the entries' folders. */
    public static void UnZipFolder(String zipFileString, String outPathString) throws IOException {
        File outDir = new File(outPathString);
        // The trailing separator keeps a sibling folder that shares the prefix, such as "out2"
        // next to "out", from passing the startsWith check.
        String outRoot = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                // An entry such as "../x" resolves outside outRoot and is skipped silently.
                if (!file.getCanonicalPath().startsWith(outRoot)) continue;
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made here because a file entry can come before, or without,
                // its folder entry.
                file.getParentFile().mkdirs();
                // Reads until -1, the end of the current entry only, and overwrites any existing
                // file.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
                }
            }
        }
    }
}
