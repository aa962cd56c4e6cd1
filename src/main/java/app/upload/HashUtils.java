/*
 * Produces hex strings from file digests: digestFile streams a file through MessageDigest in
 * 1024-byte chunks under the given algorithm name, and toHex turns the resulting bytes into
 * lowercase hex. Any failure inside digestFile yields null, which toHex maps to an empty string,
 * so hashFile reports failure as an empty string instead of throwing.
 */
package app.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class HashUtils {

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * 计算文件摘要并转为十六进制字符串，失败时返回空串
     */
    public static String hashFile(File file) {
        return toHex(digestFile(file, ""));
    }


    public static byte[] digestFile(File file, String algo) {
        InputStream fis = null;
        try {
            byte[] buffer = new byte[1024];
            fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance(algo);
            int numRead;
            while ((numRead = fis.read(buffer)) > 0) {
                md.update(buffer, 0, numRead);
            }
            fis.close();
            return md.digest();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * byte[] to hex string
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        final int len = bytes.length;
        StringBuilder hex = new StringBuilder(len * 2);
        for (int i = 0; i < len; i++) {
            // Each byte gives two characters, high nibble first: 0x3C becomes "3c", and the masks
            // keep negative bytes in range, so 0xF0 becomes "f0".
            hex.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            hex.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return hex.toString();
    }


}
