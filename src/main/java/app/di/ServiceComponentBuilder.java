package app.di;

/**
 * Holds only the singleton component. No service-scoped state is kept here.
 * No Hilt service exists to build a component for.
 */
public final class ServiceComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public ServiceComponentBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

}
