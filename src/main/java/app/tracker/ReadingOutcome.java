/*
 * Outcome constants whose toString returns a short camelCase code.
 */
package app.tracker;

public enum ReadingOutcome {
        IT_WENT_GREAT("great"),
        DIDNT_HAVE_ENOUGH_BOOKS("noBooks"),
        I_DID_NOT_HAVE_ENOUGH_TIME("noTime"),
        CHILD_WASNT_INTERESTED("notInterested"),
        I_WAS_NOT_IN_A_GOOD_MOOD("badMood");

    public  String label;
    ReadingOutcome(String label) {
        this.label = label;
    }
    @Override
    public final String toString() {
        // valueOf("great") throws IllegalArgumentException, because valueOf matches constant names
        // such as IT_WENT_GREAT, not these codes.
        return label;
    }
}
