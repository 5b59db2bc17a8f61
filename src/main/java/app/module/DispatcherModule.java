/*
 * Static provider for the graph's "default" dispatcher. The module argument is never read, and
 * every call returns the shared Dispatchers.IO instance.
 */
package app.module;

import app.dependency.DependencyModule;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Provides the dispatcher the graph calls "default": its callers run database and network work in
 * it, so it is the IO dispatcher.
 */
public final class DispatcherModule {
  public static CoroutineDispatcher provideDefaultDispatcher(DependencyModule module) {
    return Dispatchers.getIO();
  }
}
