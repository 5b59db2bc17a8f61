package app.hilt;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A fragment that holds its own Hilt component. It is Hilt's component-manager type, so Hilt's
 * entry-point and view-model lookups accept the fragment.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
