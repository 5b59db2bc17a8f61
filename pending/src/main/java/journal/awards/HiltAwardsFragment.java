package journal.awards;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.n_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welvotro.ror.ui.awards.AllAwardsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Only AllAwardsFragment may extend this, since both onAttach overloads cast this to it for
 * injection.
 */
public abstract class HiltAwardsFragment extends Fragment implements q7.b_2 {
    /**
     * volatile so the unlocked first check in i() sees a fully built manager. It is created lazily
     * on the first call.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltAwardsFragment() {
        // no args
    }
    public HiltAwardsFragment(int resId){
        super(resId);
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean disableContextCheck;

    @Override
    public final void onAttach(Activity activity){
        U = true;
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper=contextWrapper;
        n_2.h(fragmentContextWrapper==null|| f_2.b(fragmentContextWrapper)==activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        // Both onAttach overloads can run for one attach, so this flag keeps inject to a single
        // call per instance.
        if (!injected) {
            injected = true;
            ((AllAwardsInjector) i()).inject((AllAwardsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((AllAwardsInjector) i()).inject((AllAwardsFragment) this);
        }
    }

    @Override
    public final Context getContext(){
        // Once the host context is gone, this returns null unless disableContextCheck was set when
        // the wrapper was made.
        if (super.getContext()==null && !disableContextCheck){
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Built once from the first host context and reused on every later call.
        if (contextWrapper==null){
            contextWrapper=new ViewComponentManager.FragmentContextWrapper(
                    super.getContext(),this
            );
            // Whether getContext() may still return the wrapper once the host context is gone.
            this.disableContextCheck= m7.a_2.a(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return o7.a_2.b(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object i() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new FragmentContextWrapper around the inflater, so views inflated
        // here get this fragment in their context.
        return inflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
