/*
 * Joins the parts as given, adding only ".m3u8": "a/", "b/" and "c" give "a/b/c.m3u8".
 */
package com.zaldatix.app.utils;

public class UrlUtils {
    public static String getDownloadUrl(String downloadCdnUrl, String qualityFolder, String qualityFile) {
        return String.format("%s%s%s.m3u8", downloadCdnUrl, qualityFolder, qualityFile);
    }
}
