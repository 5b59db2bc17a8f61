/*
 * Application base that owns the root singleton component and injects itself once at startup. The
 * component manager calls the supplier to build a SingletonComponentImpl from an application
 * context module and a new DependencyModule. onCreate fetches that component and runs injection
 * before the framework's own onCreate.
 */
package app.di;

import android.app.Application;

import app.dependency.DependencyModule;

import com.welvotro.ror.ReachOutReadApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public final ApplicationComponentManager component = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return new SingletonComponentImpl(new ApplicationContextModule(GeneratedApplication.this),
                            new DependencyModule());
                }
            });

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag keeps injection to one run even if onCreate is entered again, and injection
        // happens ahead of super.onCreate.
        if (!injected) {
            injected = true;
            ApplicationInjector injector = (ApplicationInjector) component.generatedComponent();
            // This cast throws ClassCastException unless the running instance is a
            // ReachOutReadApplication.
            ReachOutReadApplication application = (ReachOutReadApplication) this;
            injector.injectApplication();
        }
        super.onCreate();
    }
}
