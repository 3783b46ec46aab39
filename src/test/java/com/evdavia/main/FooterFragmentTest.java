/*
 * Drives the footer bar shared by the home and search screens under Robolectric: each test builds
 * a real activity, taps footer items and reads the intent the shadow recorded, so no target screen
 * is launched unless the test builds it. The first test checks which label is coloured on each
 * screen and that coming back to home keeps home's highlight. The second checks how the More and
 * Quiz items depend on the stored current program id. Both rely on BackendTest having reset the
 * shared instances and pointed the app at the local backend before each test.
 */
package com.evdavia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.evdavia.main.activities.BurgerMenu;
import com.evdavia.main.activities.HelpDeskHomePageActivity;
import com.evdavia.main.activities.HomeScreenActivity;
import com.evdavia.main.activities.QuizSectionActivity;
import com.evdavia.main.activities.SearchActivity;
import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FooterFragmentTest extends BackendTest {

    /**
     * All six footer labels, checked together so that exactly one carries the theme colour and the
     * other five stay black.
     */
    private static final int[] LABELS = { R.id.tv_footer_home, R.id.tv_footer_learn, R.id.tv_footer_quiz,
            R.id.tv_footer_search, R.id.tv_footer_helpdesk, R.id.tv_footer_more };

    /**
     * Compares each label's current text colour with a colour resource resolved through the app
     * context: theme_color for the highlighted id and black for the rest, so the check follows the
     * resources rather than fixed colour values.
     */
    private void assertHighlighted(Activity activity, int highlighted) {
        for (int label : LABELS) {
            int color = ContextCompat.getColor(app, label == highlighted ? R.color.theme_color : R.color.black);
            assertEquals(color, ((TextView) activity.findViewById(label)).getCurrentTextColor());
        }
    }

    @Test
    public void barHighlightsItsScreenAndOpensSearch() {
        // Stored before setup because the footer actions read the current program id; the second
        // test shows More starting nothing without it.
        SharedPreferencesUtil.savePreferences(app, AppConstants.PREF_CURRENT_PROGRAM_ID, "501");
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        assertHighlighted(home.get(), R.id.tv_footer_home);

        // The click only records an intent on the shadow; the search screen is then built from
        // that same intent, so its component and extras are the ones the app sent.
        home.get().findViewById(R.id.rl_fotter_search).performClick();
        Intent search = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Pause home, set up search, then stop home: the lifecycle order Android uses when one
        // activity opens over another.
        home.pause();
        ActivityController<SearchActivity> searchController = Robolectric.buildActivity(SearchActivity.class, search).setup();
        home.stop();
        SearchActivity searchActivity = searchController.get();
        assertHighlighted(searchActivity, R.id.tv_footer_search);
        searchActivity.findViewById(R.id.rl_fotter_helpdesk).performClick();
        assertEquals(HelpDeskHomePageActivity.class.getName(),
                shadowOf(searchActivity).getNextStartedActivity().getComponent().getClassName());
        searchActivity.findViewById(R.id.rl_fotter_home).performClick();
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(searchActivity).getNextStartedActivity().getComponent().getClassName());

        // Back from search: home below it still has its own bar.
        searchController.pause();
        // Home is restarted, started and resumed while search is paused first and destroyed
        // afterwards, the same ordering as a back press.
        home.restart().start().resume();
        searchController.stop().destroy();
        assertHighlighted(home.get(), R.id.tv_footer_home);
        home.get().findViewById(R.id.rl_fotter_quiz).performClick();
        assertEquals(QuizSectionActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreNeedsAProgramIdThatIsNotBlankQuizOnlyOneThatIsThere() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // With no program id stored, neither tap starts anything: the single
        // getNextStartedActivity after both taps is null.
        home.findViewById(R.id.rl_fotter_quiz).performClick();
        home.findViewById(R.id.rl_fotter_more).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        // A blank id of one space still blocks More, but Quiz accepts it and passes it on
        // unchanged as the prog_id extra.
        SharedPreferencesUtil.savePreferences(app, AppConstants.PREF_CURRENT_PROGRAM_ID, " ");
        home.findViewById(R.id.rl_fotter_more).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.rl_fotter_quiz).performClick();
        Intent quiz = shadowOf(home).getNextStartedActivity();
        assertEquals(QuizSectionActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(" ", quiz.getStringExtra("prog_id"));

        // Only a real id lets More open BurgerMenu, carrying that id as prog_id.
        SharedPreferencesUtil.savePreferences(app, AppConstants.PREF_CURRENT_PROGRAM_ID, "501");
        home.findViewById(R.id.rl_fotter_more).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(BurgerMenu.class.getName(), more.getComponent().getClassName());
        assertEquals("501", more.getStringExtra("prog_id"));
    }
}
