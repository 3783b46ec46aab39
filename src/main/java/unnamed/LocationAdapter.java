/*
 * RecyclerView adapter over a JSON array of location items. The constructor's level picks the key
 * that gives each row its text: 1 for states, 2 for cities, any other level for locations. The
 * adapter tracks one selected position and highlights it with location_selected. A tap rebinds the
 * whole list and passes the item to the LocationChooserDialog singleton.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdavia.mudubai.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row per state, city or location, by level; a tap marks the row and hands its item to
 * LocationChooserDialog.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    private Activity activity;
    private JSONArray items;
    private String nameKey;
    /**
     * -1 means nothing is chosen yet, so no row starts highlighted.
     */
    private int selectedPosition = -1;

    public LocationAdapter(Activity activity, JSONArray items, int level) {
        this.activity = activity;
        this.items = items;
        // The key names are used exactly as the backend sends them; for example, level 2 reads
        // cityDecsription from each item.
        if (level == 1) {
            nameKey = "stateDecsription";
        } else if (level == 2) {
            nameKey = "cityDecsription";
        } else {
            nameKey = "location";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each entry must be a JSON object; optString then gives "" for a missing key.
        final JSONObject item = items.optJSONObject(position);
        holder.nameView.setText(item.optString(nameKey));
        // The background is set on every bind because rows are recycled, and without the
        // transparent branch a reused row would keep an old highlight.
        holder.nameView.setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(activity, R.color.location_selected) : Color.TRANSPARENT);
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, because the position captured at
                // bind time can be stale.
                selectedPosition = holder.getAdapterPosition();
                // Rebinds every row, so the old highlight clears and the new one shows.
                notifyDataSetChanged();
                LocationChooserDialog.getInstance().setSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.length();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of item_location must itself be a TextView, because the whole item view is
            // cast.
            nameView = (TextView) itemView;
        }
    }
}
