package unnamed;

import android.app.Activity;

/**
 * Starts the location choice: loads the states and shows LocationChooserDialog at level 1.
 */
public class LocationDialogLauncher {

    private Activity activity;

    public LocationDialogLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        LocationListLoader.getInstance().loadStates(activity);
    }
}
