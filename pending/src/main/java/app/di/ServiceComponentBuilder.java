package app.di;

/**
 * Holds only the singleton component. No service-scoped state is kept here.
 */
public final class ServiceComponentBuilder implements n7.b_2 {
  public final SingletonComponentImpl singletonComponent;

  public ServiceComponentBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

}
