package app.videolist;

import androidx.lifecycle.Observer;

import com.welvotro.ror.ui.dashboard.DashboardFragment;
import com.welvotro.ror.ui.journal.JournalFragment;
import com.welvotro.ror.ui.resources.ResourcesFragment;

import e8.l_2;

import f8.j_2;

/**
 * Same forwarding as DashboardVideosObserver, with two more ids. Every branch passes obj
 * unchanged, and the field read does not affect the call.
 */
public final class MultiFragmentObserver implements Observer {
    public final int classId;
    public final l_2 function;

    public MultiFragmentObserver(l_2 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The id selects which fragment class is read before the value is forwarded.
        switch (this.classId) {
            case 0 : {
                l_2 callback = this.function;
                int ignored = DashboardFragment.DEFAULT_INDEX;
                j_2.f(callback, "$tmp0");
                callback.u(obj);
                return;
            }
            case 1 : {
                l_2 callback = this.function;
                int ignored = DashboardFragment.DEFAULT_INDEX;
                j_2.f(callback, "$tmp0");
                callback.u(obj);
                return;
            }
            // Only id 2 reads JournalFragment. Any id other than 0, 1 or 2 falls through to
            // ResourcesFragment.
            case 2: {
                l_2 callback = this.function;
                int ignored = JournalFragment.defaultValue;
                j_2.f(callback, "$tmp0");
                callback.u(obj);
                return;
            }
            default: {
                l_2 callback = this.function;
                int ignored = ResourcesFragment.DEFAULT_ZERO;
                j_2.f(callback, "$tmp0");
                callback.u(obj);
                return;
            }
        }
    }
}
