/*
 * Collects the parent components and the SavedStateHandle that Hilt supplies for a ViewModel, then
 * builds the ViewModel component.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelCBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Returns this so the handle setter and build() can be chained.
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // The new component receives only the two parent components passed to the constructor.
    return new ViewModelCImpl(singletonComponent, activityRetainedComponent);
  }
}
