/*
 * Lets the application be injected through its component with one call.
 */
package app.di;

/**
 * Injector of the application, implemented by the singleton component.
 */
public interface ApplicationInjector {
  void injectApplication();
}
