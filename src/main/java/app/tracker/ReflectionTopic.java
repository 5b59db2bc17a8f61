/*
 * Topics with title-case labels returned by toString; SCREENS and SCREEN_TIME stay distinct,
 * printing "Screens" and "Screen Time".
 */
package app.tracker;

public enum ReflectionTopic {
    PROCESS("Process"),
    TIME("Time"),
    SCREENS("Screens"),
    BOOKS("Books"),
    CHILD("Child"),
    PARENT("Parent"),
    SCREEN_TIME("Screen Time");

    public String label;
    ReflectionTopic(String label) {
        this.label = label;
    }
    @Override
    public final String toString() {
        return label;
    }
}
