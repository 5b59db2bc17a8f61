package app.di;

import android.app.Application;

import com.welvotro.ror.ReachOutReadApplication;

/**
 * Injects the application once, then runs the normal Application startup.
 */
public abstract class GeneratedApplication extends Application implements q7.b_2 {
    public boolean injected = false;
    public final dagger.hilt.android.internal.managers.d_2 component = new dagger.hilt.android.internal.managers.d_2(
            new dagger.hilt.android.internal.managers.e_2() { });

    @Override
    public final Object i() {
        return component.i();
    }

    @Override
    public final void onCreate() {
        // The flag keeps injection to a single run even if onCreate is called again.
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the component yields an
            // ApplicationInjector and this object is a ReachOutReadApplication.
            ApplicationInjector injector = (ApplicationInjector) component.i();
            ReachOutReadApplication application = (ReachOutReadApplication) this;
            injector.injectApplication();
        }
        // super.onCreate() runs only after injection has completed.
        super.onCreate();
    }
}
