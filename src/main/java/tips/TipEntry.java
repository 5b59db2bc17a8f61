/*
 * A mutable tip record with public fields. description starts empty and shownDate starts at the
 * moment the object is made, while leadInText and the enum fields start null.
 */
package tips;

import app.tracker.AgeGroup;
import app.tracker.ContentType;
import app.tracker.Feedback;
import app.tracker.ReflectionTopic;

import java.util.Date;

/**
 * A tip as the screens and TipsViewModel's lists hold it: its text and categories from the web
 * service and what the Tips table stores about it.
 */
public class TipEntry {
    public int tipId;
    public boolean activeFlag;
    public String leadInText;
    public String description = "";
    public ContentType contentType;
    public ReflectionTopic topic;
    public AgeGroup ageGroup;
    public boolean watched;
    public Feedback feedback;
    public boolean bookmarked;
    public Date shownDate = new Date();
}
