package app.norrino;

import android.view.View;
import android.widget.CompoundButton;

import app.journal.JournalEntryFragment;

import databinding.JournalEntryBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in holding the JournalEntryFragment branch (kind 2) of the first-commit file in pending/,
 * which replaces this one once AccountActivity (its kind 1) is in.
 *
 * One class serves three targets. The kind picks the branch, and the target must be the matching
 * Chip, AccountActivity or JournalEntryFragment, or the cast throws.
 */
public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            default: {
                JournalEntryFragment fragment = (JournalEntryFragment) this.target;
                int i4 = JournalEntryFragment.defaultGoal;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (isChecked) {
                    JournalEntryBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Checking this box unchecks checkBox, so at most one of the two stays
                    // checked. Unchecking this box leaves checkBox alone.
                    if (binding2.greatCheckbox.isChecked()) {
                        JournalEntryBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding3.greatCheckbox.setChecked(false);
                    }
                }
                return;
            }
        }
    }
}
