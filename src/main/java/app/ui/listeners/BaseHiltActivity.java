package app.ui.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of {@link com.welvotro.ror.ui.accounts.AccountActivity} that creates its
 * component lazily and injects its fields once the context is available.
 * The splash and main activities stand on it too.
 */
public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Starts false, and InjectionCallback sets it once before injecting.
     */
    public boolean injected = false;

    /**
     * Return an instance of the generated component.
     */
    @Override
    public final Object generatedComponent() {
        // Checked again under the lock so each activity gets only one manager. volatile makes the
        // new reference visible to other threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Add a listener that will inject the fields for the activity when the context is available.
     */
    public BaseHiltActivity() {
        this.addOnContextAvailableListener(new InjectionCallback(this));
    }

    /**
     * Wraps the default view model factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
