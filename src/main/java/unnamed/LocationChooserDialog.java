/*
 * Shows the current list of states, cities or locations as a dialog and stores the user's pick in
 * shared preferences. A caller sets level and items on the shared instance. onCreateView then
 * inflates the layout, and initList sorts the items by the level's name field, sets the title and
 * builds a LocationAdapter. The pick reaches this class through setSelected. Done saves it, resets
 * LocationListLoader and, when the network is up, asks it for cities after a state, areas after a
 * city or zones after a location. At level 3, Done first swaps the list for an acknowledgement
 * panel, and only a checked box lets the dialog close and load zones.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdavia.main.utilities.JSONUtils;
import com.evdavia.main.utilities.SMUDEUtils;
import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;

import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Three-step location picker: level 1 is the state, 2 is the city and 3 is the location. One
 * shared instance is reused until it leaves its activity. Callers set the level and items before
 * the view is created. Done saves the choice to preferences and asks LocationListLoader for the
 * next list.
 */
public class LocationChooserDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Shared instance, created lazily by getInstance and cleared in onDetach.
     */
    private static LocationChooserDialog instance;
    private TextView titleView, descriptionView;
    private RecyclerView locationList;
    private TextView doneButton;
    private LinearLayout ackLayout;
    private CheckBox acceptCheck;
    /**
     * sortItems assigns JSONUtils.sort's result back to this field before the adapter is given it.
     */
    public JSONArray items;
    /**
     * The pick that Done acts on. initList resets it to null each time the view is built, so a
     * setSelected made before onCreateView is lost.
     */
    private JSONObject selected = null;
    /**
     * Drives the title, sort key, saved preference keys and next load. For a value outside 1 to 3,
     * Done does nothing.
     */
    private int level = 1;
    private Activity activity;

    public static LocationChooserDialog getInstance() {
        if (instance == null) instance = new LocationChooserDialog();
        return instance;
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_location_title);
        locationList = view.findViewById(R.id.rv_location_list);
        doneButton = view.findViewById(R.id.tv_done_button);
        descriptionView = view.findViewById(R.id.tv_description);
        // Done is the only view wired to onClick, which switches on its id.
        doneButton.setOnClickListener(this);

        ackLayout = view.findViewById(R.id.ll_ack_layout);
        acceptCheck = view.findViewById(R.id.chk_accept);
        initList();
    }


    private void initList() {
        // Runs on every onCreateView, so each showing starts with the acknowledgement panel hidden
        // and the list shown.
        ackLayout.setVisibility(View.GONE);
        locationList.setVisibility(View.VISIBLE);
        descriptionView.setText(getResources().getString(R.string.location_confirm_string));
        acceptCheck.setSelected(false);
        locationList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        locationList.setLayoutManager(linearLayoutManager);
        updateTitle();
        // Sorting must come before the adapter is built, because the adapter receives the items
        // field as it stands at this point.
        sortItems();
        selected = null;
        LocationAdapter locationAdapter = new LocationAdapter(activity, items, level);
        locationList.setAdapter(locationAdapter);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setItems(JSONArray items) {
        this.items= items;
    }

    public void setSelected(JSONObject object)
    {
        this.selected = object;
    }

    public void sortItems() {
        // Null items stay null, and the adapter is then built with null.
        if (items != null) {
            items = JSONUtils.sort(items, new LocationComparator(level));
        }
    }

    public void updateTitle() {
        String currentTitle = "";
        switch (level) {
            case 1:
                currentTitle = "Choose Your Preferred State";
                break;
            case 2:
                currentTitle = "Choose Your Preferred City";
                break;
            case 3:
                currentTitle = "Choose Your Preferred Location";
                break;
        }
        // For a level outside 1 to 3 the title is set to an empty string.
        titleView.setText(currentTitle);
    }

    class LocationComparator implements Comparator {

        int level = -1;

        public LocationComparator(int level) {
            this.level = level;
        }

        public int compareItems(JSONObject lhs, JSONObject rhs) {
            // Returned when the level is outside 1 to 3: lhsName stays null and
            // compareToIgnoreCase throws. A failed comparison reports lhs as smaller than rhs. A
            // missing key reads as "", so such entries sort first.
            int comparison = -9999;
            try {
                String lhsName = null;
                String rhsName = null;

                if (level == 1) {
                    lhsName = lhs.optString("stateDecsription");
                    rhsName = rhs.optString("stateDecsription");
                } else if (level == 2) {
                    lhsName = lhs.optString("cityDecsription");
                    rhsName = rhs.optString("cityDecsription");
                } else if (level == 3) {
                    lhsName = lhs.optString("location");
                    rhsName = rhs.optString("location");
                }
                comparison = lhsName.compareToIgnoreCase(rhsName);
            } catch (Exception e) {

            }
            return comparison;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            // The casts run outside compareItems' try, so an element that is not a JSONObject
            // throws ClassCastException out of compare.
            return compareItems((JSONObject) lhs, (JSONObject) rhs);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for preferences, toasts, the network check and the adapter's context.
        this.activity = activity;
    }

    /**
     * Lets go of the shared instance once it leaves its activity, so that it keeps neither the
     * activity nor its views; the next getInstance makes a new one.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (instance == this) instance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_done_button:
                // getString throws JSONException when a key is missing. The empty catch then ends
                // the handler, and any preference saved before the failing line stays saved.
                try {
                    // The three level checks are separate ifs, but nothing here changes level, so
                    // at most one of them runs per press.
                    if(level == 1)
                    {
                        if(selected!=null)
                        {
                            SharedPreferencesUtil.savePreferences(activity, AppConstants.PREF_EC_PRE_STATE_CODE, selected.getString("stateCode"));
                            SharedPreferencesUtil.savePreferences(activity, AppConstants.PREF_EC_PRE_STATE, selected.getString("stateDecsription"));
                            // The dialog closes before the loader is reset and asked for cities.
                            // With no network, only a toast follows.
                            dismiss();
                            LocationListLoader.getInstance().reset();
                            if ( SMUDEUtils.isNetworkAvailable(activity) ) {
                                LocationListLoader.getInstance().loadCities( selected.getString("stateCode") );
                            } else {
                                SMUDEUtils.showToastMessage(getResources().getString(R.string.no_network_dialog_desc));
                            }
                        }
                        else
                        {
                            SMUDEUtils.showToastMessage("Please Select a State.");
                        }
                    }

                    if(level == 2)
                    {
                        if(selected!=null)
                        {
                            SharedPreferencesUtil.savePreferences(activity, AppConstants.PREF_EC_PRE_CITY_CODE, selected.getString("cityCode"));
                            SharedPreferencesUtil.savePreferences(activity, AppConstants.PREF_EC_PRE_CITY, selected.getString("cityDecsription"));
                            dismiss();
                            LocationListLoader.getInstance().reset();
                            if ( SMUDEUtils.isNetworkAvailable(activity) ) {
                                // The state code comes from an earlier level-1 Done; "" is
                                // returned if it was never saved.
                                String stateCode = SharedPreferencesUtil.readPreferences(activity, AppConstants.PREF_EC_PRE_STATE_CODE, "");
                                String cityCode = SharedPreferencesUtil.readPreferences(activity, AppConstants.PREF_EC_PRE_CITY_CODE, "");
                                LocationListLoader.getInstance().loadAreas(stateCode, cityCode);
                            } else {
                                SMUDEUtils.showToastMessage(getResources().getString(R.string.no_network_dialog_desc));
                            }
                        }
                        else
                        {
                            SMUDEUtils.showToastMessage("Please Select a City.");
                        }
                    }

                    if(level == 3)
                    {
                        if(selected!=null)
                        {
                            SharedPreferencesUtil.savePreferences(activity, AppConstants.PREF_EC_PRE_LOCATION_CODE, selected.getString("lcId"));
                            SharedPreferencesUtil.savePreferences(activity, AppConstants.PREF_EC_PRE_LOCATION, selected.getString("location"));
                            // The save and the reset run on both presses, not only on the
                            // confirming one.
                            LocationListLoader.getInstance().reset();
                            // first press shows the acknowledgement, second press confirms it
                            if(locationList.getVisibility() == View.VISIBLE)
                            {
                                locationList.setVisibility(View.GONE);
                                ackLayout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                if(acceptCheck.isChecked())
                                {
                                    dismiss();
                                    if ( SMUDEUtils.isNetworkAvailable(activity) ) {
                                        LocationListLoader.getInstance().loadZones();
                                    } else {
                                        SMUDEUtils.showToastMessage(getResources().getString(R.string.no_network_dialog_desc));
                                    }
                                }
                                else
                                {
                                    // With the box unchecked, the dialog stays open on the
                                    // acknowledgement panel and a centred toast is shown.
                                    Toast errorToast = Toast.makeText(activity, getResources().getString(R.string.billing_addr_check_string), Toast.LENGTH_LONG);
                                    errorToast.setGravity(Gravity.CENTER, 0,0);
                                    errorToast.show();
                                }
                            }

                        }
                        else
                        {
                            SMUDEUtils.showToastMessage("Please Select a Location.");
                        }
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_chooser, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Runs on any dismissal while level is 3, including the one after confirmation. It asks
        // the loader to restore and puts the list back ahead of the acknowledgement panel.
        if(level == 3)
        {
            LocationListLoader.getInstance().restore();
            ackLayout.setVisibility(View.GONE);
            locationList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Dims the activity behind the dialog by 80 percent and uses the transparent_80 colour as
        // the window background.
        wlp.dimAmount = 0.80f;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(R.color.transparent_80);
    }
}
