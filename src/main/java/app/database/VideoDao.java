package app.database;

import x7.d_2;

import java.util.List;

public interface VideoDao {

    /**
     * The list comes back with no defined order.
     */
    public Object getAllVideos(d_2<? super List<Video>> continuation);

    /**
     * INSERT OR REPLACE is used, so a conflicting row is replaced.
     */
    public Object insertVideo(Video video, d_2<? super t7.m> continuation);
}
