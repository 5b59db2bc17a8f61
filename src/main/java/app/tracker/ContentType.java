/*
 * Content categories; toString gives the spaced label, so HOW_TO prints "How To", not "HOW_TO".
 */
package app.tracker;

public enum ContentType {
    ASPIRATIONAL("Aspirational"),
    HOW_TO("How To"),
    RESOURCE_BASED("Resource Based");

    public String label;

    ContentType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
