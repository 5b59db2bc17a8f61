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

    public InjectionCallback(BaseHiltActivity activityHilt) {
        this.owner = activityHilt;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity ownerHilt = this.owner;
        // The injected flag makes injection run once, even if this callback fires again.
        if (!ownerHilt.injected) {
            ownerHilt.injected = true;
            ApplicationComponent applicationComponent = (ApplicationComponent) ownerHilt.generatedComponent();
            applicationComponent.inject();
        }
    }
}
