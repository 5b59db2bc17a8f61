package app.tracker;

/**
 * Goal check values with their API strings.
 */
public enum GoalStatus {
    UNDER("under"),
    MET("met"),
    OVER("over"),
    NEUTRAL("neutral");

    private final String apiValue;

    GoalStatus(String apiValue) {
        this.apiValue = apiValue;
    }

    /** Returns the API string for this status. */
    public final String getApiValue() {
        return apiValue;
    }
}
