package resources.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.p0_2;

import components.ComponentOwner;

import contextfix.HiltContextCheck;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import factories.ViewModelHelper;

/**
 * Hilt base for the resources fragment, the same as the all-resources base but over the plain
 * fragment class. It also has a constructor that takes a layout id.
 */
public abstract class HiltResourcesFragment extends n_2 implements ComponentOwner {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile f_2 componentManager;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void K(Activity activity) {
        U = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach to a different activity. The wrapper from the first attach stays
        // bound to its original context.
        androidx.activity.n_2.h(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Guards injection for both attach overloads, so the component injects once per fragment
        // instance.
        if (!this.injected) {
            this.injected = true;
            ((ResourcesInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater R(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.R(savedInstanceState);
        // Wrapping the cloned inflater makes inflated views see this fragment through their
        // context.
        return localInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The lazy component needs the volatile field plus the lock. Without them two threads
        // could race and each build a manager.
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
        // The wrapper and the flag are set together the first time only.
        if (this.contextWrapper == null) {
            Context context = super.o();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.contextInjected = HiltContextCheck.isGetContextFixDisabled(super.o());
        }
    }

    public HiltResourcesFragment() {
    }

    public HiltResourcesFragment(int contentLayoutId) {
        // Passes the layout id through to the base fragment.
        super(contentLayoutId);
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ResourcesInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final Context o() {
        // Returns null only while there is no base context and the flag is false. Otherwise it
        // returns the wrapper and builds it on first use.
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
