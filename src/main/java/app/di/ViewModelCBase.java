/*
 * Answers the Hilt view-model factory's request for its map by forwarding to createViewModelMap,
 * which the subclass fills with one provider per class name. Nothing is cached here, so each
 * request gets whatever the subclass builds.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component: the providers of the view models, by class name.
 */
public abstract class ViewModelCBase implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  public abstract Map<String, Provider<ViewModel>> createViewModelMap();

  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    return createViewModelMap();
  }
}
