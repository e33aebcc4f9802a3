/*
 * Handles the files of downloaded packages: unpacking zips, reading a text file whole, naming new
 * files and deleting folder trees. Both unzip entry points share the private unzip, which makes
 * the target folder, rejects entries that resolve outside it and copies each entry through one
 * shared buffer. The two differ only in the codes they return. DeleteFolder and deleteAllFile
 * share deleteRecursively, which empties a folder depth-first before deleting it.
 */
package com.zalbero.android.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers for downloaded packages: unzipping, reading their config, deleting them.
 */
public class FileUtil {

    /**
     * Deletes the file or the folder (with everything in it) at path; false when nothing was
     * there or it could not be deleted.
     */
    public static boolean DeleteFolder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        deleteRecursively(file);
        // The result is read from the disk afterwards, so a child that could not be deleted leaves
        // the folder in place and gives false.
        return !file.exists();
    }

    /**
     * Deletes everything under path and the folder itself.
     */
    public static void deleteAllFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            deleteRecursively(file);
        }
    }

    /**
     * A new file path in dir (made when missing) for the user: userId, the current time and
     * suffix. The file itself is not made.
     */
    public static String createFile(String dir, String suffix, String userId) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // For example, userId "7" and suffix ".zip" give a name of the form 7_<milliseconds>.zip
        // inside dir.
        return new File(folder, userId + "_" + System.currentTimeMillis() + suffix).getPath();
    }

    /**
     * The whole text (UTF-8) of the file at path, or null when it cannot be read.
     */
    public static String readJson(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // The whole file is buffered before decoding, so a multi-byte character split across
            // two reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unpacks zipFile into the folder folderPath. 0 on success, -1 on failure.
     */
    public static int unZipFile(File zipFile, String folderPath) {
        try {
            unzip(zipFile, folderPath);
            // 0 means success here, while upZipFile_ returns 1 for success; callers must match the
            // method they use.
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Unpacks zipFile into the folder folderPath. 1 on success, 0 on failure.
     */
    public static int upZipFile_(File zipFile, String folderPath) {
        try {
            unzip(zipFile, folderPath);
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static void unzip(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        folder.mkdirs();
        ZipFile zip = new ZipFile(zipFile);
        try {
            // The canonical form resolves ".." and symbolic links, so the check below compares
            // real locations.
            String base = folder.getCanonicalPath();
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(folder, entry.getName());
                String outPath = out.getCanonicalPath();
                // An entry such as ../x resolves outside base and stops the whole unpack with an
                // IOException; entries already written stay on disk. Appending the separator keeps
                // a sibling folder such as base2 from passing as base.
                if (!outPath.equals(base) && !outPath.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries may come without entries for their folders, so the parents are made for
                // each file.
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    // Closing in finally releases both streams even when a copy fails, before the
                    // exception leaves.
                    os.close();
                    in.close();
                }
            }
        } finally {
            // The zip is closed on every path, including a rejected entry.
            zip.close();
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles gives null for a plain file or an unreadable folder, and then only the delete
        // itself runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
