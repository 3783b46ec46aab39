/*
 * Walks the location chooser dialog, opened from the home footer's Learn item, through its three
 * lists (state, city and location), each filled from the local backend. setUp stores program 501,
 * taps Learn and waits until the state list shows. The helpers find the dialog by its fragment
 * tag, read the names its RecyclerView shows, and tap a row followed by Done. One test follows a
 * full choice to the Learning screen and checks the four codes saved in preferences; the other
 * checks the sort order and the two messages Done gives when something is missing.
 */
package com.evdavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evdavia.main.activities.HomeScreenActivity;
import com.evdavia.main.activities.SectionPageActivity;
import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.LocationChooserDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationChooserDialogTest extends BackendTest {

    /**
     * Rebuilt in setUp for each test, so dialog() looks in the current test's fragment manager.
     */
    private HomeScreenActivity home;

    @Before
    public void setUp() throws Exception {
        SharedPreferencesUtil.savePreferences(app, AppConstants.PREF_CURRENT_PROGRAM_ID, "501");
        home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.rl_fotter_learn).performClick();
        // The list appears only after the backend has replied, so the test polls for its title
        // instead of reading the dialog right after the click.
        waitForList("Choose Your Preferred State");
    }

    private LocationChooserDialog dialog() {
        // Looked up afresh on each call and null until the fragment has been added under the tag
        // location_chooser, which is why the wait condition checks for null first.
        return (LocationChooserDialog) home.getSupportFragmentManager().findFragmentByTag("location_chooser");
    }

    private View dialogView(int id) {
        return dialog().getView().findViewById(id);
    }

    /** Waits for the dialog to show the list with the title, and returns the names it shows. */
    private List<String> waitForList(final String title) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                LocationChooserDialog dialog = dialog();
                // Ready means the fragment exists, is resumed, its dialog is showing and the title
                // matches; the title is what tells the state, city and location levels apart, as
                // they share the same view ids.
                return dialog != null && dialog.isResumed() && dialog.getDialog().isShowing()
                        && title.equals(((TextView) dialogView(R.id.tv_location_title)).getText().toString());
            }
        });
        RecyclerView list = (RecyclerView) dialogView(R.id.rv_location_list);
        List<String> names = new ArrayList<String>();
        // Collects the text of each laid-out row in order; every row is cast to TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private void pickAndDone(int position) {
        RecyclerView list = (RecyclerView) dialogView(R.id.rv_location_list);
        // position indexes the laid-out rows, so it follows the sorted order the dialog shows.
        list.getChildAt(position).performClick();
        dialogView(R.id.tv_done_button).performClick();
    }

    @Test
    public void chosenPlaceAndItsZoneAreKeptAndLearningOpens() throws Exception {
        // Index 1 in the sorted state list (abu Dhabi, Dubai, Sharjah, per the second test) is
        // Dubai, whose cities then show as dubai City and Jebel Ali.
        pickAndDone(1);
        assertEquals(Arrays.asList("dubai City", "Jebel Ali"), waitForList("Choose Your Preferred City"));
        // City index 0 is dubai City; next, location index 1 is Deira, whose codes are checked at
        // the end.
        pickAndDone(0);
        assertEquals(Arrays.asList("al Barsha", "Deira"), waitForList("Choose Your Preferred Location"));
        pickAndDone(1);
        // Done on the last level does not close the dialog: it reveals the acknowledgement row,
        // whose checkbox must be ticked before a further Done is accepted.
        assertEquals(View.VISIBLE, dialogView(R.id.ll_ack_layout).getVisibility());

        ((CheckBox) dialogView(R.id.chk_accept)).setChecked(true);
        dialogView(R.id.tv_done_button).performClick();
        // The Learning screen may start only after further replies from the backend, so its intent
        // is waited for rather than read at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        Intent learn = shadowOf(home).getNextStartedActivity();
        assertEquals(SectionPageActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals("501", learn.getStringExtra("prog_id"));
        // All four values are saved: state DXB, city DXB-C, location L12 and zone DXB-NORTH.
        assertEquals("DXB", SharedPreferencesUtil.readPreferences(app, AppConstants.PREF_EC_PRE_STATE_CODE, null));
        assertEquals("DXB-C", SharedPreferencesUtil.readPreferences(app, AppConstants.PREF_EC_PRE_CITY_CODE, null));
        assertEquals("L12", SharedPreferencesUtil.readPreferences(app, AppConstants.PREF_EC_PRE_LOCATION_CODE, null));
        assertEquals("DXB-NORTH", SharedPreferencesUtil.readPreferences(app, AppConstants.PREF_EC_PRE_ZONE, null));
    }

    @Test
    public void listsComeSortedAndDoneWantsAChoiceAndTheTick() throws Exception {
        // The names are sorted without regard to case: abu Dhabi precedes Dubai even though
        // lowercase 'a' comes after uppercase 'D' by code point.
        assertEquals(Arrays.asList("abu Dhabi", "Dubai", "Sharjah"), waitForList("Choose Your Preferred State"));
        // Done with no row picked shows a toast naming the level and leaves the dialog open.
        dialogView(R.id.tv_done_button).performClick();
        assertEquals("Please Select a State.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().getDialog().isShowing());

        // Picks Sharjah, then the first city and the first location; the extra Done press without
        // the tick is then refused with the billing_addr_check_string toast.
        pickAndDone(2);
        waitForList("Choose Your Preferred City");
        pickAndDone(0);
        waitForList("Choose Your Preferred Location");
        pickAndDone(0);
        dialogView(R.id.tv_done_button).performClick();
        assertEquals(app.getString(R.string.billing_addr_check_string), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().getDialog().isShowing());
        // No zone is stored while the acknowledgement is unticked.
        assertEquals(null, SharedPreferencesUtil.readPreferences(app, AppConstants.PREF_EC_PRE_ZONE, null));
    }
}
