/*
 * Like or dislike; toString prints lowercase "like", while name() still returns "LIKE".
 */
package app.tracker;

public enum Feedback {
    LIKE("like"),
    DISLIKE("dislike");

    public String label;
    Feedback(String label) {
        this.label = label;
    }
    @Override
    public final String toString() {
        return label;
    }
}
