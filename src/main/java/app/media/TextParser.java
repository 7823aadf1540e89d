/*
 * Pulls delimited fragments out of text and checks whether a string parses as a JSON object.
 * extractAll calls substringBetween repeatedly to find the next pair of delimiters and strip it
 * from the text.
 */
package app.media;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TextParser {

    /**
     * 提取全部字符串信息
     *
     * @param list    需要保留的提取信息
     * @param content 文本
     * @param delim   指定的开始、结束标记
     * @return 去除匹配部分的文本
     */
    public static String extractAll(List<String> list, String content, String delim) {
        String temp = TextParser.substringBetween(content, delim, delim);
        if (temp == null || temp.equals("")) {
            return content;
        }
        // For example, content "a#x#b#y#c" with delim "#" adds "#x#" and leaves "ab#y#c". It then
        // recurses, adds "#y#" and returns "abc". The replace removes every copy of the matched
        // fragment, not just the first.
        list.add(delim + temp + delim);
        content = content.replace(delim + temp + delim, "");
        if (content.contains(delim)) {
            return TextParser.extractAll(list, content, delim);
        } else {
            return content;
        }
    }

    public static String substringBetween(String str, String open, String close) {
        int start = str.indexOf(open);
        if (start < 0) {
            return "";
        }
        // 没有结束标记时取到文本末尾
        int end;
        if (close != null && close.length() != 0) {
            end = str.indexOf(close, start + open.length());
        } else {
            end = 0;
        }
        // An open marker with no later close marker gives an empty result, which makes extractAll
        // stop and return its text unchanged.
        if (end < 0) {
            return "";
        }
        if (open.length() > 0) {
            if (end > 0) {
                return str.substring(start + open.length(), end);
            } else {
                return str.substring(start + open.length());
            }
        }
        return "";
    }

    /**
     * 判断字符串是否为JSON对象
     *
     * @return true / false
     */
    public static boolean isJson(String jsonStr) {
        try {
            // Null or empty input and JSON array text both throw here, so each of them returns
            // false.
            new JSONObject(TextUtils.isEmpty(jsonStr) ? "" : jsonStr);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

}
