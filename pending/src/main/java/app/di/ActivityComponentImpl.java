package app.di;

import androidx.fragment.app.n_2;

/**
 * Links the singleton, retained and view-model components for one activity. The fragment field
 * starts null, and the constructor does not set it.
 */
public final class ActivityComponentImpl implements n7.c_2 {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ViewModelComponentImpl viewModelComponent;

  public n_2 fragment;

  public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ViewModelComponentImpl viewModelComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.viewModelComponent = viewModelComponent;
  }

}
