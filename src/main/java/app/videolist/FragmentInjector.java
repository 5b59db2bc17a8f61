/*
 * Callback through which BaseHiltFragment injects itself once it is attached.
 */
package app.videolist;

public interface FragmentInjector {
    void inject();
}
