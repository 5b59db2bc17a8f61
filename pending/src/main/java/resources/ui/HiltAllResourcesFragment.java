package resources.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.n_2;
import androidx.lifecycle.p0_2;

import base.BaseFragment;

import components.ComponentOwner;

import contextfix.HiltContextCheck;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import factories.ViewModelHelper;

/**
 * Hilt base for the all-resources fragment. It builds the component lazily and injects at most
 * once per instance.
 */
public abstract class HiltAllResourcesFragment extends BaseFragment implements ComponentOwner {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile f_2 componentManager;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void K(Activity activity) {
        U = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The check passes when no wrapper exists yet or when the wrapper still belongs to the
        // same activity. A retained fragment that attaches to a new activity fails here.
        n_2.h(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both attach overloads share this flag, so inject() runs only once even if both are
        // called.
        if (!this.injected) {
            this.injected = true;
            ((AllResourcesInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater R(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.R(savedInstanceState);
        // The inflater is cloned around a fragment wrapper, so views inflated here resolve their
        // context through this fragment.
        return localInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    public final void initContextWrapper() {
        // Built once; later attaches keep the first wrapper.
        if (this.contextWrapper == null) {
            Context context = super.o();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.contextInjected = HiltContextCheck.isGetContextFixDisabled(super.o());
        }
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AllResourcesInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final Context o() {
        // With no base context and the flag unset this returns null, as an unattached fragment
        // would, instead of wrapping a null context.
        if (super.o() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final p0_2.b_2 p() {
        return ViewModelHelper.getFragmentFactory(this, super.p());
    }
}
