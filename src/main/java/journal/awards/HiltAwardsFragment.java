/*
 * Base class for AllAwardsFragment that ties Hilt injection into the fragment lifecycle. On attach
 * it builds a context wrapper once, then casts the lazily created component to AllAwardsInjector
 * and injects the fragment exactly once, guarded by the injected flag. getContext() and the layout
 * inflater both hand out wrapped contexts, so views and lookups resolve through this fragment's
 * component. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package journal.awards;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welvotro.ror.ui.awards.AllAwardsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltAwardsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * volatile so the unlocked first check in generatedComponent() sees a fully built manager. It is created lazily
     * on the first call.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltAwardsFragment() {
        // no args
    }
    public HiltAwardsFragment(int resId){
        super(resId);
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper=contextWrapper;
        // If a wrapper already exists, it must belong to this same activity; reattaching to a
        // different activity makes checkState throw.
        Preconditions.checkState(fragmentContextWrapper==null|| FragmentComponentManager.findActivity(fragmentContextWrapper)==activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        // The wrapper is built only on the first attach; later attaches reuse it.
        initContextWrapper();
        if (!injected) {
            // The flag is set before injecting, so whichever onAttach overload runs first injects
            // and the other one skips.
            injected = true;
            ((AllAwardsInjector) generatedComponent()).inject((AllAwardsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((AllAwardsInjector) generatedComponent()).inject((AllAwardsFragment) this);
        }
    }

    @Override
    public final Context getContext(){
        // Once the host context is gone, this returns null unless disableGetContextFix was set when
        // the wrapper was made.
        if (super.getContext()==null && !disableGetContextFix){
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // super.getContext() is used to build the wrapper, so callers reach this once a host
        // context exists, as onAttach and the null check in getContext() arrange.
        if (contextWrapper==null){
            contextWrapper=(ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(
                    super.getContext(),this
            );
            // Whether getContext() may still return the wrapper once the host context is gone.
            this.disableGetContextFix= FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The second null check stops two threads that passed the first check from
                    // each creating a manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the fragment's wrapped context rather than the
        // host context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
