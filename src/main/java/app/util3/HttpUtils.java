/*
 * HTTP helpers. They parse a Content-Range header into numbers, wrap single header values in
 * lists, and decode and encode URL components as UTF-8. urlEncode encodes spaces as %20 instead of
 * plus.
 */
package app.util3;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    /**
     * Returns start, end and total, or null when the input is empty or a separator is missing.
     * Non-numeric parts throw NumberFormatException from parseLong.
     */
    public static long[] parseContentRange(String contentRange) {
        if (UriUtils.isEmpty(contentRange)) {
            return null;
        }
        // For bytes 0-99/200, the last space is at 5, the dash at 7 and the slash at 10, which
        // gives 0, 99 and 200.
        int bytesIdex = contentRange.lastIndexOf(" ");
        int lastIndex = contentRange.indexOf("-");
        int nextIndex = contentRange.indexOf("/");
        if (bytesIdex != -1 && lastIndex != -1 && nextIndex != -1) {
            //bytes start-end/total
            long start = Long.parseLong(contentRange.substring(bytesIdex + 1, lastIndex));
            long end = Long.parseLong(contentRange.substring(lastIndex + 1, nextIndex));
            long total = Long.parseLong(contentRange.substring(nextIndex + 1));
            return new long[]{start, end, total};
        }

        return null;
    }

    /**
     * 将map解析成headers
     */
    public static Map<String, List<String>> toMultiValueMap(Map<String, String> map) {
        Map<String, List<String>> mlMap = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Each value becomes a one-element list, the form multi-valued header maps expect.
            List<String> values = new ArrayList<>(1);
            values.add(entry.getValue());
            mlMap.put(entry.getKey(), values);
        }
        return mlMap;
    }

    /**
     * http decode the value with UTF-8.
     *
     * @param value the value to decode
     * @return the http-decoded string value, or null if decoding fails
     */
    public static String urlDecode(String value) {
        String decodedValue = null;
        try {
            decodedValue = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedValue;
    }

    /***
     * URL编码，空格编码为%20。
     *
     * @param value 待编码的字符串
     */
    public static String urlEncode(String value) {
        String encodedVal = null;

        try {
            // Null and empty input are returned unchanged rather than encoded.
            if (TextUtils.isEmpty(value)) {
                return value;
            }

            StringBuilder builder = new StringBuilder();
            // The limit of -1 keeps empty parts for leading, trailing and repeated spaces, so
            // every space still gets its own %20.
            String[] parts = value.split(" ", -1);
            int end = parts.length;
            for (int i = 0; i < end; i++) {
                // 开头的空格直接写成%20
                if (i == 0 && "".equals(parts[i])) {
                    builder.append("%20");
                    continue;
                }

                // A trailing empty part means the value ended with a space. Its %20 was already
                // added after the previous part, so the loop stops here. For example, a followed
                // by one space gives a%20.
                if (end > 1 && i == end - 1 && "".equals(parts[i])) {
                    break;
                }

                // Because the text was split on spaces, URLEncoder never sees a space here and
                // produces no plus signs.
                builder.append(URLEncoder.encode(parts[i], "UTF-8"));
                if (i != end - 1) {
                    builder.append("%20");
                }
            }
            encodedVal = builder.toString();
            // URLEncoder不会编码*，这里单独替换
            encodedVal = encodedVal.replaceAll("\\*", "%2A");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedVal;
    }
}
