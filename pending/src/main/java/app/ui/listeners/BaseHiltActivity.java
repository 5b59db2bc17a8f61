package app.ui.listeners;

import androidx.lifecycle.p0_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base of {@link com.welvotro.ror.ui.accounts.AccountActivity} that creates its
 * component lazily and injects its fields once the context is available.
 */
public abstract class BaseHiltActivity extends d.h_2 implements q7.b_2 {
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
    public final Object i() {
        // Checked again under the lock so each activity gets only one manager. volatile makes the
        // new reference visible to other threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.i();
    }

    /**
     * Add a listener that will inject the fields for the AccountActivity when the context is available.
     */
    public BaseHiltActivity() {
        this.z(new InjectionCallback(this));
    }

    /**
     * Wraps the default view model factory.
     */
    @Override
    public final p0_2.b_2 p() {
        return o7.a_2.a(this, super.p());
    }
}
