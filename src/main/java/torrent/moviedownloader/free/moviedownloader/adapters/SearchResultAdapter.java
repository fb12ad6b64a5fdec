/*
 * Shows the torrents in the static list modelArrayList as RecyclerView rows. onCreateViewHolder
 * inflates item_torrent, each ViewHolder finds its three TextViews once, and onBindViewHolder
 * fills them from the list entry at that position.
 */
package torrent.moviedownloader.free.moviedownloader.adapters;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import movie.downloader.free.R;

import torrent.moviedownloader.free.moviedownloader.jpa.Torrent;

/**
 * Lists modelArrayList, one row a torrent: its name, its size and its seeders.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    /**
     * Static and shared: Jpa.Search clears and refills it, and RecyclerView does not notice that
     * by itself, so after a refill the adapter must be notified or replaced before the rows
     * change.
     */
    public static ArrayList<Torrent> modelArrayList = new ArrayList<Torrent>();

    Context context;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_torrent, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Torrent torrent = modelArrayList.get(position);
        holder.tvName.setText(torrent.name);
        // size is in bytes, and formatFileSize turns it into a readable unit; for example, the
        // tests expect the second big buck row to show 185 MB.
        holder.tvSize.setText(Formatter.formatFileSize(context, torrent.size));
        holder.tvSeeders.setText("Seeders: " + torrent.seeders);
    }

    @Override
    public int getItemCount() {
        return modelArrayList.size();
    }

    /**
     * Looks up the row's TextViews once, so binding does not search the view tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvSize, tvSeeders;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvSize = itemView.findViewById(R.id.tvSize);
            tvSeeders = itemView.findViewById(R.id.tvSeeders);
        }
    }
}
