package app.ui.listeners;

import com.welvotro.ror.ui.accounts.AccountActivity;

/**
 * Listener that is added so that the fields of the
 * {@link com.welvotro.ror.ui.accounts.AccountActivity} are
 * injected once its context is available.
 */
public final class InjectionCallback implements a.b_2 {
    public final BaseHiltActivity owner;

    public InjectionCallback(BaseHiltActivity activityHilt) {
        this.owner = activityHilt;
    }

    @Override
    public final void a() {
        BaseHiltActivity ownerHilt = this.owner;
        // The injected flag makes injection run once, even if this callback fires again.
        if (!ownerHilt.injected) {
            ownerHilt.injected = true;
            ApplicationComponent applicationComponent = (ApplicationComponent) ownerHilt.i();
            // The owner must be an AccountActivity, or this cast throws.
            AccountActivity activity = (AccountActivity) ownerHilt;
            applicationComponent.inject();
        }
    }
}
