/*
 * Marks the application-wide component with the interfaces that the Hilt runtime and the app's own
 * injector look up on it. The builder for service components is left to the subclass.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's component: the entry points the Hilt runtime looks up on the application.
 */
public abstract class SingletonComponentBase implements SingletonComponent, GeneratedComponent,
    ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  public abstract ServiceComponentBuilder serviceComponentBuilder();
}
