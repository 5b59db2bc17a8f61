/*
 * Declares the single injection entry point that the generated component exposes for
 * AllAwardsFragment.
 */
package journal.awards;

import com.welvotro.ror.ui.awards.AllAwardsFragment;

public interface AllAwardsInjector {
    void inject(AllAwardsFragment fragment);
}
