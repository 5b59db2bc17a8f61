/*
 * RecyclerView adapter that shows at most four video rows, each with thumbnail, title, formatted
 * date and a watched icon. onCreateViewHolder inflates the row, checks that each required child
 * exists, and builds a VideoViewHolder. onBindViewHolder fills it from filteredItems at the bound
 * position. A tap on a row reads filteredItems again at the row's current position and hands that
 * item to the OnItemClickListener. Picasso loads the thumbnails using the Context passed to the
 * constructor.
 */
package app.videolist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DashVideoItemBinding;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import videos.VideoItem;

import org.cchmc.ror.readingbees.R;

public final class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public List<? extends VideoItem> items;
    /**
     * Null unless assigned; each holder captures the value current when it is created, so
     * assigning it later only reaches holders built afterwards.
     */
    public OnItemClickListener listener;
    public Context context;
    /**
     * Every binding and click reads from this list, not from items.
     */
    public ArrayList<VideoItem> filteredItems = new ArrayList<>();


    public VideoListAdapter(Context context, List<? extends VideoItem> items) {
        super();
        this.items = items;
        this.context = context;
        // A copy is taken, so later changes to the passed list are not seen; a null list throws
        // here.
        filteredItems = new ArrayList<>(items);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Not attached to the parent, since RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dash_video_item, parent, false);
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.imageViewPlayed;
        if (ViewBindings.findChildViewById(view, R.id.imageViewPlayed) != null) {
            missingId = R.id.img_List_item_image;
            if (ViewBindings.findChildViewById(view, R.id.img_List_item_image) != null) {
                missingId = R.id.playlist_item_card;
                CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.playlist_item_card);
                if (card != null) {
                    missingId = R.id.playlist_item_layout;
                    if (ViewBindings.findChildViewById(view, R.id.playlist_item_layout) != null) {
                        // The row root is assumed to be a ConstraintLayout; any other root type
                        // throws ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        if (ViewBindings.findChildViewById(view, R.id.tx_List_item_date) != null) {
                            if (ViewBindings.findChildViewById(view, R.id.tx_List_item_name) != null) {
                                // Reached only when all six child lookups succeed; the holder gets
                                // the listener as it is at this moment.
                                return new VideoViewHolder(new DashVideoItemBinding(layout, card), listener);
                            }
                            missingId = R.id.tx_List_item_name;
                        } else {
                            missingId = R.id.tx_List_item_date;
                        }
                    }
                }
            }
        }
        // The lookup goes through the inflated view's resources, so the message names the id in
        // text.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Positions index filteredItems, which lines up because getItemCount never exceeds its
        // size.
        VideoItem item = filteredItems.get(position);

        Intrinsics.checkNotNullExpressionValue(item, "playlistFilterList[position]");
        // Both branches set visibility because holders are recycled, and a row shown before with
        // the icon must have it hidden again.
        if (item.isWatched) {
            ImageView imgPlayed = holder.playedIcon;
            imgPlayed.setVisibility(View.VISIBLE);
        } else {
            ImageView imgPlayed = holder.playedIcon;
            imgPlayed.setVisibility(View.GONE);
        }

        CardView cardView = holder.binding.playlistItemCard;
        cardView.setVisibility(View.VISIBLE);

        holder.nameText.setText(item.title);

        TextView textView = holder.dateText;
        String date = item.publishedAt;
        // A null publishedAt fails here, before any parsing.
        Intrinsics.checkNotNullParameter(date, "date");
        // parse reads only a leading yyyy-MM-dd, so a value with a time part after the date still
        // parses; the result is reformatted as abbreviated month, two-digit day and four-digit
        // year in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parsedDate;
        try {
            parsedDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            // An unparsable date leaves formattedDate null, which clears the date text on a
            // recycled row.
            parsedDate = null;
        }
        String formattedDate = null;
        if (parsedDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            formattedDate = sdf.format(parsedDate);
            Intrinsics.checkNotNullExpressionValue(formattedDate, "sdf.format(date)");
        }
        textView.setText(formattedDate);

        // With an empty URL no load starts and the image view is cleared.
        if(item.thumbnailUrl.length() > 0) {
            Picasso.with(this.context).load(item.thumbnailUrl).into(holder.imageView, null);
        } else {
            // Cancelling stops an earlier load started for this recycled view from landing after
            // it was cleared.
            Picasso.with(this.context).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // At most four items are shown.
        if (filteredItems.size() < 4) {
            return filteredItems.size();
        }
        // For example six filtered items report 4, so rows five and six are never bound, while
        // three items report 3.
        return 4;
    }

    /**
     * Receives the VideoItem of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoItem item);
    }


    /**
     * An inner class so that onClick can read the enclosing adapter's filteredItems.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final TextView nameText;
        public final TextView dateText;
        public final ImageView playedIcon;
        public final DashVideoItemBinding binding;
        public final OnItemClickListener listener;

        public VideoViewHolder(DashVideoItemBinding videoListBinding, OnItemClickListener listener) {
            super(videoListBinding.root);
            View root = videoListBinding.root;
            this.binding = videoListBinding;
            this.listener = listener;


            // Each lookup fails with the given message if the id is missing, though
            // onCreateViewHolder has already checked all four.
            View imageFound = root.findViewById(R.id.img_List_item_image);
            Intrinsics.checkNotNullExpressionValue(imageFound, "itemView.findViewById(R.id.img_List_item_image)");
            this.imageView = (ImageView) imageFound;
            View nameFound = root.findViewById(R.id.tx_List_item_name);
            Intrinsics.checkNotNullExpressionValue(nameFound, "itemView.findViewById(R.id.tx_List_item_name)");
            this.nameText = (TextView) nameFound;
            View dateFound = root.findViewById(R.id.tx_List_item_date);
            Intrinsics.checkNotNullExpressionValue(dateFound, "itemView.findViewById(R.id.tx_List_item_date)");
            this.dateText = (TextView) dateFound;
            View playedFound = root.findViewById(R.id.imageViewPlayed);
            Intrinsics.checkNotNullExpressionValue(playedFound, "itemView.findViewById(R.id.imageViewPlayed)");
            this.playedIcon = (ImageView) playedFound;
            // The whole row is the tap target.
            root.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            OnItemClickListener listener = this.listener;
            // A row being removed has no adapter position, and its tap is ignored.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The position is read at tap time, so the item matches the row's place in the
                // list now, not when it was bound.
                Object viewItem = VideoListAdapter.this.filteredItems.get(getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(viewItem, "playlistFilterList[adapterPosition]");
                VideoItem item = (VideoItem) viewItem;
                listener.onItemClick(item);
            }
        }
    }
}
