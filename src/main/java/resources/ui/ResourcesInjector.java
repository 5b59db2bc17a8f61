/*
 * Implemented by the generated component so HiltResourcesFragment can call inject() on it.
 */
package resources.ui;

public interface ResourcesInjector {
    void inject();
}
