/*
 * Passes each observed value unchanged to a Kotlin function, so one class can stand in for
 * observers in several fragments. classId picks a branch, and the branches differ only in which
 * fragment class's static field is read before forwarding.
 */
package app.videolist;

import androidx.lifecycle.Observer;

import com.welvotro.ror.ui.dashboard.DashboardFragment;
import com.welvotro.ror.ui.journal.JournalFragment;
import com.welvotro.ror.ui.resources.ResourcesFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MultiFragmentObserver implements Observer {
    /**
     * Mapping: 0 and 1 read DashboardFragment, 2 reads JournalFragment, and every other value,
     * negatives included, reads ResourcesFragment.
     */
    public final int classId;
    public final Function1 function;

    public MultiFragmentObserver(Function1 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The id selects which fragment class is read before the value is forwarded.
        switch (this.classId) {
            case 0 : {
                Function1 callback = this.function;
                // The read value is dropped; the only effect of the read is that the JVM
                // initializes the named fragment class if it has not done so yet.
                int ignored = DashboardFragment.DEFAULT_INDEX;
                // A null function fails this check before anything is forwarded, so a null
                // callback surfaces when a value arrives, not at construction.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1 : {
                Function1 callback = this.function;
                int ignored = DashboardFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = this.function;
                int ignored = JournalFragment.defaultValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            default: {
                Function1 callback = this.function;
                int ignored = ResourcesFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
