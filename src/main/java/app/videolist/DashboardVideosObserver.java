/*
 * Forwards each observed value unchanged to a Kotlin function, letting one class serve several
 * observers. classId picks the branch, and the branches differ only in which fragment's static
 * field they read first.
 */
package app.videolist;

import androidx.lifecycle.Observer;

import com.welvotro.ror.ui.dashboard.DashboardFragment;
import com.welvotro.ror.ui.videos.VideosFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardVideosObserver implements Observer {
    /**
     * 0 and 1 read DashboardFragment; every other value, negatives included, reads VideosFragment.
     */
    public final int classId;
    public final Function1 function;

    public DashboardVideosObserver(Function1 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The id selects which fragment class is read before the value is forwarded.
        switch (this.classId) {

            case 0 : {
                Function1 callback = this.function;
                // The value is discarded, but reading a static field makes the JVM initialize that
                // fragment class if it has not been already.
                int ignored = DashboardFragment.DEFAULT_INDEX;
                // A null function fails here, before invoke, with the name $tmp0.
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

            default: {
                Function1 callback = this.function;
                int ignored = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
