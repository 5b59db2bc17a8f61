/*
 * Seventeen award constants whose toString yields a fixed label; the three AWARD_TITLE_ entries
 * carry uppercase labels without the "Award " prefix that the other fourteen share.
 */
package app.tracker;

public enum AwardType {
    AWARD_TITLE_WEEKLY("WEEKLY PROGRESS"),
    READER_BEE("Award Reader-Bee"),
    QUEEN_BEE("Award Queen-Bee"),
    WORKER_BEE("Award Worker-Bee"),
    SCREEN_BEE("Award Screen-Bee"),
    READ_MONTH("Award Monthly"),
    AWARD_TITLE_MONTHLY("MONTHLY AWARD"),
    LIMITED_SCREEN_TIME("Award Limit-Screen-Time"),
    LIMITED_SCREEN_TIME_MONTH("Award Limit-Screen-Time-Month"),
    WATCHED_ESSENTIAL_VIDEOS("Award Watched-All-Essential-Videos"),
    AWARD_TITLE_EXPLORE("EXPLORE THE APP"),
    USED_A_TIP("Award Tip"),
    INCREASE_GOAL("Award Increased-Goal"),
    WENT_TO_LIBRARY("Award Go-To-Library"),
    SHARED_SOCIAL("Award Social-Media"),
    VISIT_LINK("Award Visited-Resources-Link"),
    SUMMER_SUCCESS("Award Summer");

    /**
     * Final, so unlike the label fields of the other enums here it cannot be reassigned after
     * construction.
     */
    public final String label;

    AwardType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
