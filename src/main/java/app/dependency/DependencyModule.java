package app.dependency;

/**
 * The dispatcher module instance the singleton component holds; ContextModule and DispatcherModule
 * provide the two dispatchers from it.
 */
public final class DependencyModule {
}
