package app.ui.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Listener that is added so that the fields of the
 * {@link com.welvotro.ror.ui.accounts.AccountActivity} (or another BaseHiltActivity) are
 * injected once its context is available.
 */
public final class InjectionCallback implements OnContextAvailableListener {
    public final BaseHiltActivity owner;

    public InjectionCallback(BaseHiltActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity activity = this.owner;
        // The injected flag makes injection run once, even if this callback fires again.
        if (!activity.injected) {
            activity.injected = true;
            ActivityInjector activityInjector = (ActivityInjector) activity.generatedComponent();
            activityInjector.inject();
        }
    }
}
