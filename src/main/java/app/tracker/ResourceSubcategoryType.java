/*
 * Each constant pairs a subcategory with its display label. The groups follow the same order as
 * the ResourceCategoryType constants. Enums compare by ordinal, so a sort on this type orders
 * subcategories by category first and then in the order listed within each group.
 */
package app.tracker;

/**
 * Each name starts with a ResourceCategoryType name, and SCREEN_FREE_ stands for SCREEN_FREE_FUN. No field
 * links a subcategory to its category. Only the name prefix and the declaration order group them,
 * so keep new entries next to their group.
 */
public enum ResourceSubcategoryType {
    /**
     * Community connections group, ordinals 0 and 1.
     */
    COMMUNITY_CONNECTIONS_READING_SCHOOL("Reading & School"),
    COMMUNITY_CONNECTIONS_OTHER_SUPPORT("Other Support For Families"),
    /**
     * More books group, ordinals 2 to 5.
     */
    MORE_BOOKS_GREAT_CHILDRENS_BOOKS("Lists of Great Children's Books"),
    MORE_BOOKS_PUBLIC_LIBRARIES("Public Libraries"),
    MORE_BOOKS_FREE_BOOKS("Free Books to Keep"),
    MORE_BOOKS_STORY_TIMES("Story Times"),
    /**
     * Building skills group, ordinals 6 to 10.
     */
    BUILDING_SKILLS_TIPS_FOR_FUN_AND_LEARNING("Tips for Fun & Learning"),
    BUILDING_SKILLS_HOW_MY_CHILD_DOING("How's My Child Doing?"),
    BUILDING_SKILLS_READING_PROGRAMS("Reading Programs & Actions"),
    BUILDING_SKILLS_MENTORSHIP("Mentorship & Tutoring"),
    BUILDING_SKILLS_READING_HOUSE_MATERIALS("The Reading House Materials"),
    /**
     * Parents and caregivers group, ordinals 11 to 15.
     */
    SUPPORT_PARENTS_CAREGIVERS_PRENATAL_PLANNING("Prenatal Planning"),
    SUPPORT_PARENTS_CAREGIVERS_HOME_VISITING_SERVICES("Home Visiting Services"),
    SUPPORT_PARENTS_CAREGIVERS_READING_GROUPS("Reading Groups/Networks"),
    SUPPORT_PARENTS_CAREGIVERS_HELP("Help for Older Children"),
    SUPPORT_PARENTS_CAREGIVERS_ADULT_LITERACY("Adult Literacy Services"),
    /**
     * Childcare and school group, ordinals 16 to 21.
     */
    CHILDCARE_AND_SCHOOL_DAYCARE("Childcare & Daycare"),
    CHILDCARE_AND_SCHOOL_PRESCHOOL("Preschool"),
    CHILDCARE_AND_SCHOOL_KINDERGARTEN("Kindergarten"),
    CHILDCARE_AND_SCHOOL_GRADES_1("Grades 1 and Up"),
    CHILDCARE_AND_SCHOOL_SUMMER_READING("Summer Reading"),
    CHILDCARE_AND_SCHOOL_MATH_SKILLS("Math & Other Skills"),
    /**
     * Screen-free group, ordinals 22 to 25; it ends with the semicolon, so a new last entry must
     * take it over.
     */
    SCREEN_FREE_TIPS_AND_RECOMMENDATIONS("Tips & Recommendations"),
    SCREEN_FREE_ACTIVITIES("Screen-free Activities"),
    SCREEN_FREE_PARKS_AND_PLAYGROUNDS("Parks & Playgrounds"),
    SCREEN_FREE_UNPLUGGED_PLAYGROUPS("Unplugged Play Groups");

    /**
     * Public and not final, so any code can reassign it, and toString then returns the new text.
     */
    public String label;

    ResourceSubcategoryType(String label) {
        this.label = label;
    }

    /**
     * Returns the display label, and valueOf parses only constant names.
     */
    @Override
    public final String toString() {
        return label;
    }
}
