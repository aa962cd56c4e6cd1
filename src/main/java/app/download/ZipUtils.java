/*
 * Extracts a zip archive into a directory, checking each entry's resolved path against the
 * destination before anything is written for that entry. unzip returns the destination path on
 * success, and "-1" when the source is missing or any I/O error occurs. An entry that resolves
 * outside the destination counts as such an error. Files written before a failure stay on disk.
 */
package app.download;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static String unzip(String sourceFile, String destinationDir) {
        File file = new File(sourceFile);
        if (!file.exists()) {
            return "-1";
        }
        try (FileInputStream fis = new FileInputStream(file);
             ZipInputStream zis = new ZipInputStream(fis)) {
            File temp;
            // If the destination cannot be created, the first write below throws and the method
            // returns "-1".
            new File(destinationDir).mkdirs();
            while (true) {
                ZipEntry entry = zis.getNextEntry();
                if (entry == null) {
                    break;
                }
                // The check runs before any directory or file is created for the entry, so an
                // entry such as "../x" stops the whole extraction.
                checkEntryInside(destinationDir, entry.getName());
                if (entry.isDirectory()) {
                    File temp1 = new File(destinationDir, entry.getName());
                    if (!temp1.exists() && !temp1.mkdirs()) {
                        throw new IOException("Could not create directory: " + temp1.getPath());
                    }
                    zis.closeEntry();
                }
                // A file entry's parent folders must already exist, either from earlier directory
                // entries or because the file sits directly in the destination; otherwise opening
                // the stream throws and "-1" is returned.
                if (!entry.isDirectory()) {
                    temp = new File(destinationDir, entry.getName());
                    try (FileOutputStream fout = new FileOutputStream(temp);
                         BufferedOutputStream bufferout = new BufferedOutputStream(fout)) {
                        // Copies in 1024-byte chunks until read returns -1, which marks the end of
                        // the current entry, not of the archive.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int count = zis.read(buffer);
                            if (count == -1) {
                                break;
                            }
                            bufferout.write(buffer, 0, count);
                        }
                        zis.closeEntry();
                    }
                }
            }
        } catch (IOException e) {
            // extraction stops at the first I/O error; "-1" is returned in that case
            return "-1";
        }
        return destinationDir;
    }

    private static void checkEntryInside(String destinationDir, String entryName) throws IOException {
        // Both paths are made canonical, so ".." segments and symbolic links are resolved before
        // the comparison.
        File base = new File(destinationDir).getCanonicalFile();
        File target = new File(base, entryName).getCanonicalFile();
        String basePath = base.getPath();
        // The trailing separator stops a sibling such as /data/out2 from matching a base of
        // /data/out. The base itself still passes through the equals check.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
    }
}
