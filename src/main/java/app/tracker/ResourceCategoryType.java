/*
 * Each category constant carries a display label, set when the enum loads. Screens get that label
 * from toString or label, while name() and valueOf work with the constant names.
 */
package app.tracker;

public enum ResourceCategoryType {
    COMMUNITY_CONNECTIONS("Community Connections"),
    MORE_BOOKS("More Books!"),
    BUILDING_SKILLS_AND_INTEREST("Building Skills & Interest"),
    SUPPORT_PARENTS_CAREGIVERS("Support for Parents & Caregivers"),
    CHILDCARE_AND_SCHOOL("Childcare & School"),
    SCREEN_FREE_FUN("Screen-Free Fun");

    public String label;

    ResourceCategoryType(String label) {
        this.label = label;
    }

    /**
     * Returns display text with "&" and "!", which valueOf cannot parse back. It needs the
     * constant name.
     */
    @Override
    public final String toString() {
        return label;
    }
}
