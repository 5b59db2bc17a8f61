/*
 * inject takes no argument and returns nothing, so what it fills is up to the implementer.
 */
package resources.ui;

/**
 * The fragment component, cast to this type by HiltAllResourcesFragment, which calls inject() once
 * per fragment.
 */
public interface AllResourcesInjector {
    void inject();
}
