/*
 * MD5 helpers: verifyFileMd5 reads a whole file into memory, hashes it and compares the lowercase
 * hex digest with an expected value, ignoring case. An empty expected value passes, while an empty
 * path or a file that cannot be opened fails.
 */
package app.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;

public class Md5Utils {

    public static boolean verifyFileMd5(String filePath, String md5Val) {
        if (TextUtils.isEmpty(md5Val)) {
            // With no expected checksum there is nothing to compare, so the file is accepted
            // without being read.
            return true;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        String val = "";
        try {
            val = md5Hex(readAll(new FileInputStream(filePath)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // A file that could not be opened leaves val empty, which never matches a non-empty
        // expected value.
        return md5Val.equalsIgnoreCase(val);
    }


    private static final String DIGITS = "0123456789abcdef";

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return null;
        }

        StringBuilder result = new StringBuilder(2 * buf.length);

        for (int i = 0; i < buf.length; i++) {
            // High nibble first, so byte 0x3A gives "3a"; the mask also removes sign extension, so
            // a negative byte such as 0xF0 gives "f0" instead of an out-of-range index.
            result.append(DIGITS.charAt((buf[i] >> 4) & 0xf));
            result.append(DIGITS.charAt(buf[i] & 0xf));
        }

        return result.toString();
    }

    public static String md5Hex(byte[] bytes) {
        return toHex(md5(bytes));
    }

    public static byte[] readAll(FileInputStream input) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n = 0;
            // Reads in 1024-byte chunks until end of stream and builds the whole file in memory.
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            input.close();
            output.close();
            byte[] content = output.toByteArray();
            return content;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream may already be closed by the try block; closing a FileInputStream a
                // second time has no effect.
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null is returned after any IOException, so callers must handle a null result.
        return null;
    }

    public static byte[] md5(byte[] data) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When MD5 is unavailable the result is null, and toHex returns that null unchanged.
        if (messageDigest != null) {
            messageDigest.update(data);
            return messageDigest.digest();
        } else {
            return null;
        }
    }

}
