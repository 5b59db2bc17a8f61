/*
 * Static provider methods for the dependency graph. provideContext delegates to
 * ApplicationContextModule_ProvideContextFactory. provideIoDispatcher never reads its module
 * argument, so every caller shares one dispatcher whatever module is passed.
 */
package app.module;

import android.content.Context;

import app.dependency.DependencyModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Provides the application context and the dispatcher the graph calls "io". Its callers set LiveData
 * values and show toasts inside it, so it is the main dispatcher.
 */
public final class ContextModule {
  public static Context provideContext(ApplicationContextModule module) {
    return ApplicationContextModule_ProvideContextFactory.provideContext(module);
  }

  public static CoroutineDispatcher provideIoDispatcher(DependencyModule module) {
    return Dispatchers.getMain();
  }
}
