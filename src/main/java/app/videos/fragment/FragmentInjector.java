/*
 * Single hook that InjectableFragment calls on its generated component.
 */
package app.videos.fragment;

public interface FragmentInjector {
    void inject();
}
