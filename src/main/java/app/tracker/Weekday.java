/*
 * Days Monday to Sunday; each label equals its constant name, so valueOf(day.toString()) returns
 * the same constant.
 */
package app.tracker;

public enum Weekday {
    MON("MON"),
    TUES("TUES"),
    WED("WED"),
    THURS("THURS"),
    FRI("FRI"),
    SAT("SAT"),
    SUN("SUN");

    public String label;
    Weekday(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
