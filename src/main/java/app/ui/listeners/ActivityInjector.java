/*
 * Declares a single no-argument method; the activity is not passed to it.
 */
package app.ui.listeners;

/**
 * Injector of a BaseHiltActivity: the activity component implements it.
 */
public interface ActivityInjector {
    void inject();
}
