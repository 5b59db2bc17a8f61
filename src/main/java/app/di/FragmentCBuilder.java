/*
 * Collects what a fragment component needs and then builds it. The three outer components come in
 * through the constructor and the fragment through fragment(). fragment() returns this, so calls
 * can be chained before build().
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Links the singleton, retained and activity components for one activity. The fragment field
 * starts null, and the constructor does not set it.
 * fragment() sets it and builds its fragments' components.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ActivityCImpl activityComponent;

  public Fragment fragment;

  public FragmentCBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityCImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Only the singleton and activity components go into FragmentCImpl, and each call returns a
    // new one.
    return new FragmentCImpl(singletonComponent, activityComponent);
  }
}
