package app.videolist;

import androidx.lifecycle.Observer;

import com.welvotro.ror.ui.dashboard.DashboardFragment;
import com.welvotro.ror.ui.videos.VideosFragment;

import e8.l_2;

import f8.j_2;

/**
 * Every branch forwards obj unchanged to function. classId only picks which static field is read,
 * and that value is thrown away.
 */
public final class DashboardVideosObserver implements Observer {
    public final int classId;
    public final l_2 function;

    public DashboardVideosObserver(l_2 function, int classId) {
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
                // The callback is checked on each change, not once when it is stored in the
                // constructor.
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

            default: {
                l_2 callback = this.function;
                int ignored = VideosFragment.DEFAULT_INDEX;
                j_2.f(callback, "$tmp0");
                callback.u(obj);
                return;
            }
        }
    }
}
