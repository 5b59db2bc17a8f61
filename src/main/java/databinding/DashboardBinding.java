/*
 * Holds the dashboard's views. These are a scrolling root; the tip area with its background,
 * guideline, lead-in and description texts and a like checkbox; the video list with its all-videos
 * button; a welcome text; and one progress indicator each for tips and videos. Every field is set
 * once in the constructor and never reassigned.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout dashboard_fragment that DashboardFragment uses.
 */
public final class DashboardBinding {
    /**
     * The root is a NestedScrollView, so the whole dashboard scrolls as one view.
     */
    public final NestedScrollView root;
    public final ImageButton allVideosButton;
    public final Guideline guidelineTip;
    public final ImageView imageViewTipBg;
    public final CheckBox likeCheckbox;
    public final TextView textViewAspirationalDescription;
    public final TextView textViewAspirationalLeadIn;
    public final TextView textViewHowToDescription;
    public final TextView textViewHowToLeadIn;
    public final TextView textViewWelcome;
    public final ConstraintLayout tipLayout;
    public final CircularProgressIndicator tipsProgressBar;
    public final CircularProgressIndicator videoProgressBar;
    public final RecyclerView videoRecyclerView;

    /**
     * Five TextViews and two progress indicators sit among the arguments, so swapping two of the
     * same type compiles but wires the wrong view. Values are stored without null checks.
     */
    public DashboardBinding(NestedScrollView root, ImageButton allVideosButton, Guideline guidelineTip,
            ImageView imageViewTipBg, CheckBox likeCheckbox, TextView textViewAspirationalDescription,
            TextView textViewAspirationalLeadIn, TextView textViewHowToDescription, TextView textViewHowToLeadIn,
            TextView textViewWelcome, ConstraintLayout tipLayout, CircularProgressIndicator tipsProgressBar,
            CircularProgressIndicator videoProgressBar, RecyclerView videoRecyclerView) {
        this.root = root;
        this.allVideosButton = allVideosButton;
        this.guidelineTip = guidelineTip;
        this.imageViewTipBg = imageViewTipBg;
        this.likeCheckbox = likeCheckbox;
        this.textViewAspirationalDescription = textViewAspirationalDescription;
        this.textViewAspirationalLeadIn = textViewAspirationalLeadIn;
        this.textViewHowToDescription = textViewHowToDescription;
        this.textViewHowToLeadIn = textViewHowToLeadIn;
        this.textViewWelcome = textViewWelcome;
        this.tipLayout = tipLayout;
        this.tipsProgressBar = tipsProgressBar;
        this.videoProgressBar = videoProgressBar;
        this.videoRecyclerView = videoRecyclerView;
    }
}
