/*
 * A mutable row whose string fields start empty, so a header or footer can leave the video fields
 * blank. type and status start at 0 until set.
 */
package videos;

/**
 * One row of a video list: a playlist video, a section header (isHeader, headerTitle) or the locked
 * row after the Essentials (isFooter). type is the playlist: 1 Essentials, 2 Infant, 3 Toddler,
 * 4 ScreenTime.
 */
public class VideoItem {
    public String videoId = "";
    public String title = "";
    public String publishedAt = "";
    public String thumbnailUrl = "";
    public int type;
    public boolean isWatched;
    public boolean isHeader;
    public boolean isFooter;
    public String headerTitle = "";
    public int status;
}
