// Stand-in for the app maker's HLS downloader library mml.tay4u.com (not served by the registry): its SnifferInfo.
package mml.tay4u.com.info;

public class SnifferInfo {
    /** The media playlist's URL (after following a master playlist and redirects). */
    public String realUrl;
    /** Here: the number of media segments (the total byte size is not known before downloading). */
    public long contentLength;
}
