/*
 * Age ranges whose toString returns the label text, not the constant name.
 */
package app.tracker;

public enum AgeGroup {
    ANY("Any"),
    INFANTS_TODDLERS("Infants & Toddlers"),
    PRESCHOOLERS("Preschoolers");

    public String label;

    AgeGroup(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
