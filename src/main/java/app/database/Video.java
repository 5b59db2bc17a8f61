/*
 * Holds one video entry whose eight fields VideoInsertionAdapter writes to the Video table's
 * columns. Equality and hashing cover all eight fields, so two Videos with the same values compare
 * equal and hash alike.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

public final class Video {
    public String videoId;

    public String videoTitle;

    public String publishedAt;

    public String thumbnailHigh;
    /**
     * isHeader and isWatched are stored as 1 or 0 and read back as true for any nonzero value.
     */
    public boolean isHeader;

    public String title;
    public boolean isWatched;

    public String type;

    /**
     * All six strings are passed to checkNotNullParameter. The two booleans are the only fields
     * that skip that check.
     */
    public Video(String videoId, String videoTitle, String publishedAt, String thumbnailHigh, boolean isHeader, String title, boolean isWatched, String type) {
        super();

        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(videoTitle, "videoTitle");
        Intrinsics.checkNotNullParameter(publishedAt, "publishedAt");
        Intrinsics.checkNotNullParameter(thumbnailHigh, "thumbnailHigh");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");

        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.publishedAt = publishedAt;
        this.thumbnailHigh = thumbnailHigh;
        this.isHeader = isHeader;
        this.title = title;
        this.isWatched = isWatched;
        this.type = type;
    }

    /**
     * Fields are checked in declaration order, and the method returns at the first mismatch.
     * areEqual is null-safe, so fields reassigned to null still compare without throwing.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Video)) {
            return false;
        } else {
            Video video = (Video)other;
            if (!Intrinsics.areEqual(this.videoId, video.videoId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoTitle, video.videoTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.publishedAt, video.publishedAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnailHigh, video.thumbnailHigh)) {
                return false;
            } else if (this.isHeader != video.isHeader) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, video.title)) {
                return false;
            } else if (this.isWatched != video.isWatched) {
                return false;
            } else {
                return Intrinsics.areEqual(this.type, video.type);
            }
        }
    }

    /**
     * Prints each field in declaration order. A string field set to null after construction prints
     * as null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Video(videoId=").append(this.videoId).append(", videoTitle=").append(this.videoTitle).append(", publishedAt=").append(this.publishedAt).append(", thumbnailHigh=")
                .append(this.thumbnailHigh).append(", isHeader=").append(this.isHeader).append(", title=").append(this.title).append(", isWatched=").append(this.isWatched)
                .append(", type=").append(this.type).append(')');
        return builder.toString();
    }

    /**
     * Calls hashCode() directly on each string, so a string field reassigned to null makes this
     * throw NullPointerException. Booleans contribute 1 or 0.
     */
    public int hashCode() {
        int result = this.videoId.hashCode();
        result = (((((result * 31 + this.videoTitle.hashCode()) * 31 + this.publishedAt.hashCode()) * 31 + this.thumbnailHigh.hashCode()) * 31 + (this.isHeader ? 1 : 0)) * 31 + this.title.hashCode()) * 31 + (this.isWatched ? 1 : 0);
        // type is the last term added, so two Videos that differ only in type have hashes apart by
        // exactly the difference of their type hashes.
        return result * 31 + this.type.hashCode();
    }
}
