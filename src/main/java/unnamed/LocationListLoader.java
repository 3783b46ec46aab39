package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.evdavia.main.network.rest.SMUDEApi;
import com.evdavia.main.utilities.SMUDEUtils;
import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches each list of the location choice from the backend and shows the shared
 * LocationChooserDialog at its level; at the end fetches the zone of the chosen location and opens
 * the learn content.
 */
public class LocationListLoader {

    private static LocationListLoader instance;
    private FragmentActivity activity;
    private JSONArray states;

    public static LocationListLoader getInstance() {
        if (instance == null) instance = new LocationListLoader();
        return instance;
    }

    public void loadStates(Activity activity) {
        this.activity = (FragmentActivity) activity;
        loadList(SMUDEApi.getInstance().getStates(), 1);
    }

    public void loadCities(String stateCode) {
        loadList(SMUDEApi.getInstance().getCities(stateCode), 2);
    }

    public void loadAreas(String stateCode, String cityCode) {
        loadList(SMUDEApi.getInstance().getLocations(stateCode, cityCode), 3);
    }

    /**
     * Fetches the zone of the saved state, city and location, keeps it, then opens the learn content.
     */
    public void loadZones() {
        String stateCode = SharedPreferencesUtil.readPreferences(activity, AppConstants.PREF_EC_PRE_STATE_CODE, "");
        String cityCode = SharedPreferencesUtil.readPreferences(activity, AppConstants.PREF_EC_PRE_CITY_CODE, "");
        String locationCode = SharedPreferencesUtil.readPreferences(activity, AppConstants.PREF_EC_PRE_LOCATION_CODE, "");
        SMUDEApi.getInstance().getZone(stateCode, cityCode, locationCode).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    JSONObject zone = new JSONObject(response.body().toString());
                    SharedPreferencesUtil.savePreferences(activity, AppConstants.PREF_EC_PRE_ZONE, zone.getString("zone"));
                    ((FooterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_footer)).openSectionPage();
                } catch (Exception e) {
                    SMUDEUtils.printStack(e);
                    SMUDEUtils.showErrorMessage();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                SMUDEUtils.printStack(throwable);
                SMUDEUtils.showErrorMessage();
            }
        });
    }

    /**
     * Forgets the list just chosen from, so that the dialog never shows it at the next level.
     */
    public void reset() {
        LocationChooserDialog.getInstance().setItems(null);
    }

    /**
     * Puts the dialog back at its start, the list of states, once the last level is closed.
     */
    public void restore() {
        LocationChooserDialog.getInstance().setLevel(1);
        LocationChooserDialog.getInstance().setItems(states);
    }

    private void loadList(Call<JsonElement> call, final int level) {
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    JSONArray items = new JSONArray(response.body().toString());
                    if (level == 1) {
                        states = items;
                    }
                    LocationChooserDialog dialog = LocationChooserDialog.getInstance();
                    dialog.setLevel(level);
                    dialog.setItems(items);
                    dialog.show(activity.getSupportFragmentManager(), "location_chooser");
                } catch (Exception e) {
                    SMUDEUtils.printStack(e);
                    SMUDEUtils.showErrorMessage();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable throwable) {
                SMUDEUtils.printStack(throwable);
                SMUDEUtils.showErrorMessage();
            }
        });
    }
}
