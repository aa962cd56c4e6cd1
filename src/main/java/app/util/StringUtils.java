/*
 * Holds string helpers used elsewhere: escapeRegex lets AppUtils.highlightClickable match phrases
 * literally, parseQualityLevel turns a dotted version string into an int for
 * AppUtils.getOsVersion, and the rest check phone numbers, treat "null" text as empty, decode
 * Base64 gzip payloads and detect letters, digits or CJK characters.
 */
package app.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class StringUtils {

    public static boolean isPhoneNumber(String phone) {
        // Accepts an optional +86 prefix followed by 1 and ten more digits, e.g. "+8613812345678"
        // or "13812345678"; spaces or dashes fail.
        String pattern = "^((\\+86){0,1}((1)(\\d{10})))$";
        return Pattern.compile(pattern).matcher(phone).matches();
    }

    public static String escapeRegex(String regex) {
        if (!TextUtils.isEmpty(regex)) {
            String[] strings = new String[]{"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            // Backslash is escaped first so the backslashes added for later characters are not
            // doubled; e.g. a.b(c) becomes a\.b\(c\). 14 is the array's length.
            for (int index = 0; index < 14; ++index) {
                String str = strings[index];
                if (regex.contains(str)) {
                    regex = regex.replace(str, "\\" + str);
                }
            }
        }
        return regex;
    }

    public static int parseQualityLevel(String str) {
        int quality = 44;
        // Keeps the major part plus the first character of the second, skipping a second part of
        // "null": "7.1.2" gives 71, "M" gives 60, and "R" fails parseInt, leaving the default 44.
        String[] arr = str.split("\\.");
        StringBuilder qualityBuilder = new StringBuilder();
        if (arr.length >= 1) {
            qualityBuilder.append(arr[0]);
        }

        if (arr.length >= 2) {
            if (!isNullOrEmpty(arr[1])) {
                qualityBuilder.append(arr[1].substring(0, 1));
            }
        }
        String qualityStr = qualityBuilder.toString();
        int status;
        switch (qualityStr) {
            case "L":
                status = 0;
                break;
            case "M":
                status = 1;
                break;
            case "N":
                status = 2;
                break;
            default:
                status = -1;
                break;
        }

        try {
            switch (status) {
                case 0:
                    quality = 50;
                    break;
                case 1:
                    quality = 60;
                    break;
                case 2:
                    quality = 70;
                    break;
                default:
                    quality = Integer.parseInt(qualityStr);
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return quality;
    }

    public static boolean isNullOrEmpty(String str) {
        // Also true for the literal text "null" in any case, such as "NULL".
        return TextUtils.isEmpty(str) || TextUtils.equals(str.toLowerCase(), "null");
    }

    public static String decodeGzipString(String str) {
        String result = null;
        ByteArrayInputStream in = null;
        GZIPInputStream inflater = null;
        try {
            try {
                in = new ByteArrayInputStream(android.util.Base64.decode(str, android.util.Base64.DEFAULT));
                inflater = new GZIPInputStream(in);
                byte[] temp = new byte[1024];
                int size;
                // collect all bytes first so multi-byte characters are not split between reads
                ByteArrayOutputStream resultBytes = new ByteArrayOutputStream();
                while ((size = inflater.read(temp)) != -1) {
                    resultBytes.write(temp, 0, size);
                }
                result = new String(resultBytes.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (inflater != null) {
                try {
                    inflater.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }


    public static boolean containsLetterDigitOrChinese(String text) {
        boolean rul = false;
        if (text.length() > 0) {
            for (int index = 0; index < text.length(); ++index) {
                char ch = text.charAt(index);
                // True once any character is an ASCII digit or letter or lies in U+4E00 to U+9FA5;
                // empty text gives false.
                if (String.valueOf(ch).matches("[0-9]") || String.valueOf(ch).matches("[a-zA-Z]") || String.valueOf(ch).matches("[\u4e00-\u9fa5]")) {
                    rul = true;
                }
            }
        }
        return rul;
    }
}
