/*
 * Provides string helpers: case-insensitive comparison, splitting a thumbnail|original URL pair
 * into file names and URLs, collecting URLs from ImageData lists, and replacing non-HTTP URLs with
 * a placeholder.
 */
package app.util2;

import android.text.TextUtils;

import app.media.FileUtils;

import com.cysaro.host.utils.ImageData;

import java.util.ArrayList;

public class StringUtils {
    /**
     * Returns false when either side is null or empty, even when both are.
     */
    public static boolean equalsIgnoreCase(String src, String dst) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
            return false;
        }
        // toLowerCase uses the default locale.
        return src.toLowerCase().equals(dst.toLowerCase());
    }

    /**
     * 解析以"缩略图url|原图url"格式字符串url列表
     * @return 0:缩略图文件名, 1:缩略图url, 2:原图文件名, 3:原图url
     */
    public static String[] parseUrlPair(String urls) {
        // Stays null for null or empty input.
        String[] result = null;
        if (!TextUtils.isEmpty(urls)) {
            // Without a pipe, the single URL serves as both thumbnail and original.
            if (!urls.contains("|")) {
                result = new String[4];
                result[0] = FileUtils.getFileName(urls);
                result[1] = urls;
                result[2] = FileUtils.getFileName(urls);
                result[3] = urls;
            } else {
                result = new String[4];
                // Two parts are read as thumbnail|original. Three or more take parts 1 and 2 and
                // ignore the rest. "a|" splits into one part, which serves as both thumbnail and
                // original.
                String[] temp = urls.split("\\|");
                if (temp.length == 2) {
                    result[1] = temp[0];
                    result[3] = temp[1];
                } else if (temp.length == 1) {
                    result[1] = temp[0];
                    result[3] = temp[0];
                } else {
                    result[1] = temp[1];
                    result[3] = temp[2];
                }
                // File names are derived after the URLs are chosen, so all three split cases share
                // this step.
                result[0] = FileUtils.getFileName(result[1]);
                result[2] = FileUtils.getFileName(result[3]);
            }
        }
        return result;
    }

    public static ArrayList<String> extractUrls(ArrayList<ImageData> imageDatas) {
        ArrayList<String> urls = new ArrayList<String>();
        // A null or empty input yields an empty list, never null.
        if (imageDatas != null && imageDatas.size() != 0) {
            int size = imageDatas.size();
            for (int i = 0; i < size; i++) {
                urls.add(imageDatas.get(i).getUrl());
            }
        }
        return urls;
    }

    /**
     * 确保服务器返回的图片的url是有效的http链接地址：非空并且以http或者https开头时原样返回，
     * 否则返回“http://errurl”地址。
     * @param url 服务器返回的url
     * @return 布局中使用的url
     */
    public static String ensureHttpUrl(String url) {
        String httpUrl = "";
        // The prefix check is case-sensitive, so a URL starting with "HTTP:" gets the placeholder.
        if (!TextUtils.isEmpty(url)
                && (url.startsWith("http:") || url.startsWith("https:"))) {
            httpUrl = url;
        } else {
            httpUrl = "http://errurl";
        }
        return httpUrl;
    }

}
