package app.di;

import androidx.lifecycle.i0_2;

public final class ViewModelCBuilder implements n7.d_2 {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public i0_2 lifecycleOwner;

  public ViewModelCBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

}
