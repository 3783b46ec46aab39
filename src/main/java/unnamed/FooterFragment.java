/*
 * Draws a bottom navigation bar of six tabs inside its host activity and sends each tap to another
 * screen. The host is stored in onAttach, getViewReferences looks up the tab views, and initViews
 * then wires the click listener, settles which tabs are visible and colours the tab that matches
 * the host's class. onClick logs an analytics event when event logging is on, then calls one of
 * the open methods, which build an Intent. Most of them pass the stored current program id as the
 * "prog_id" extra. Quiz, More and the section page do nothing when no program id is stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdavia.main.activities.AutoPlayContent;
import com.evdavia.main.activities.BurgerMenu;
import com.evdavia.main.activities.EPubReader;
import com.evdavia.main.activities.ElementsListActivity;
import com.evdavia.main.activities.FinalResultActivity;
import com.evdavia.main.activities.HelpDeskHomePageActivity;
import com.evdavia.main.activities.HelpDeskTickets;
import com.evdavia.main.activities.HomeScreenActivity;
import com.evdavia.main.activities.ModuleListActivity;
import com.evdavia.main.activities.QuizSectionActivity;
import com.evdavia.main.activities.QuizTitlePage;
import com.evdavia.main.activities.QuizUnitListPage;
import com.evdavia.main.activities.SearchActivity;
import com.evdavia.main.activities.SectionPageActivity;
import com.evdavia.main.activities.SummaryCardsActivity;
import com.evdavia.main.network.rest.ApiConstants;
import com.evdavia.main.utilities.SMUDEUtils;
import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;

import libs.edunxt.com.activityhandler.BaseClassHelper;
import libs.edunxt.com.activityhandler.BaseFragment;

import org.jsoup.helper.StringUtil;

/**
 * Fills the BaseFragment hooks extractArguments, getDefaultLayout, getViewReferences and
 * initViews. initViews dereferences the layout fields that getViewReferences sets, so it has to
 * run after it.
 */
public class FooterFragment extends BaseFragment implements View.OnClickListener{



    /**
     * Tap targets, one per tab. initViews calls setVisibility on quizLayout, searchLayout and
     * helpdeskLayout without a null check.
     */
    private RelativeLayout homeLayout, quizLayout, learnLayout, helpdeskLayout, searchLayout, moreLayout;
    /**
     * Icons and labels are only touched through setSelectedStyle and setNormalStyle, which
     * recolour an icon and its label together.
     */
    private ImageView homeIcon, learnIcon, quizIcon, moreIcon, helpdeskIcon, searchIcon;
    private TextView homeLabel, learnLabel, quizLabel, moreLabel, helpdeskLabel, searchLabel;
    /**
     * Host activity stored in onAttach. The open methods and the event logger use it as their
     * Context, and updateFooterHighlight picks the highlighted tab from its class.
     */
    private Activity activity;

    public int currentView = 1;
    /**
     * Returns a new footer on every call: each activity that shows the bar holds a fragment object
     * of its own.
     */
    public static FooterFragment getInstance()
    {
        return new FooterFragment();
    }


    /**
     * Marks a tab as active by tinting both its icon and its label with theme_color. If either
     * view is null, the pair is left as it is.
     */
    private void setSelectedStyle(ImageView iconView, TextView labelView)
    {
        if(iconView != null && labelView != null)
        {
            iconView.setColorFilter(getResources().getColor(R.color.theme_color));
            labelView.setTextColor(getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Reverses setSelectedStyle by tinting both views black. The same null guard applies.
     */
    private void setNormalStyle(ImageView iconView, TextView labelView)
    {
        if(iconView != null && labelView != null)
        {
            iconView.setColorFilter(getResources().getColor(R.color.black));
            labelView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void openMore()
    {
        // StringUtil.isBlank counts null, empty and whitespace-only strings as blank, so with no
        // usable program id a More tap opens nothing.
        String progId = SharedPreferencesUtil.readPreferences(activity, AppConstants.PREF_CURRENT_PROGRAM_ID, null);
        if(!StringUtil.isBlank(progId)) {
            Bundle bundle = new Bundle();
            bundle.putString("prog_id", progId);
            Intent intent = new Intent(activity, BurgerMenu.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void openSearch()
    {
        // Search and help desk need no program id. REORDER_TO_FRONT brings an instance already in
        // the task forward instead of stacking a second copy.
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }
    private void openHelpDesk(){
        Intent intent = new Intent(activity, HelpDeskHomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    private void openHome()
    {
        // Does nothing while the host is already HomeScreenActivity, so tapping Home there does
        // not restart it. It also does nothing before attach, when activity is null.
        if(activity!= null && !(activity instanceof HomeScreenActivity)) {
            Intent intent = new Intent(activity, HomeScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // CLEAR_TASK with NEW_TASK empties the current task before the home screen starts, so
            // back from home does not return to the screen the tap came from. Android ignores
            // REORDER_TO_FRONT when CLEAR_TOP is also set, so the clear flags decide the outcome.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    private void openQuiz()
    {
        if(activity!= null){
        // Only a null id is refused here, unlike openMore's isBlank test. An empty stored string
        // still opens QuizSectionActivity with an empty "prog_id".
        String progId = SharedPreferencesUtil.readPreferences(activity, AppConstants.PREF_CURRENT_PROGRAM_ID, null);
        if(progId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("prog_id", progId);
            Intent intent = new Intent(activity, QuizSectionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtras(bundle);
            startActivity(intent);
        }}
    }




    public void openLearn()
    {
        // When AppFeatures.locationSelectionEnabled is set, Learn hands off to
        // LocationDialogLauncher and this method does not open the section page itself. Otherwise
        // the section page opens straight away.
        if(AppFeatures.locationSelectionEnabled)
        {
            new LocationDialogLauncher(activity).launch();
        }
        else {
            openSectionPage();
        }

    }

    /**
     * Tints exactly one tab in the theme colour, chosen by the host's class, and every other tab
     * black. Learn covers the section, module, summary card, autoplay, ePub, final result and
     * elements list screens. Quiz covers the quiz section, title and unit list screens, and help
     * desk covers its home page and tickets. The checks run top down and instanceof also matches
     * subclasses, so a class extending a listed one takes that one's tab. Nothing is recoloured
     * while activity is null.
     */
    public void updateFooterHighlight()
    {
        if(activity != null)
        {
            if(activity instanceof HomeScreenActivity)
            {
                setSelectedStyle(homeIcon, homeLabel);
                setNormalStyle(learnIcon, learnLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof SectionPageActivity)
            {
                setSelectedStyle(learnIcon, learnLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof  ModuleListActivity)
            {
                setSelectedStyle(learnIcon, learnLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if ( activity instanceof SummaryCardsActivity)
            {
                setSelectedStyle(learnIcon, learnLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof AutoPlayContent)
            {
                setSelectedStyle(learnIcon, learnLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof EPubReader)
            {
                setSelectedStyle(learnIcon, learnLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof FinalResultActivity)
            {
                setSelectedStyle(learnIcon, learnLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof QuizSectionActivity)
            {
                setSelectedStyle(quizIcon, quizLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(learnIcon, learnLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof QuizTitlePage)
            {
                setSelectedStyle(quizIcon, quizLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(learnIcon, learnLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof QuizUnitListPage)
            {
                setSelectedStyle(quizIcon, quizLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(learnIcon, learnLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);

            }
            else if(activity instanceof BurgerMenu)
            {
                setSelectedStyle(moreIcon, moreLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(learnIcon, learnLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof HelpDeskHomePageActivity)
            {
                setSelectedStyle(helpdeskIcon, helpdeskLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(learnIcon, learnLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(quizIcon,quizLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof ElementsListActivity)
            {
                setSelectedStyle(learnIcon, learnLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof HelpDeskTickets)
            {
                setSelectedStyle(helpdeskIcon, helpdeskLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(learnIcon, learnLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(quizIcon,quizLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
            else if(activity instanceof SearchActivity)
            {
                setSelectedStyle(searchIcon, searchLabel);
                setNormalStyle(helpdeskIcon, helpdeskLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(learnIcon, learnLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(quizIcon,quizLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
            }
            else {
                // A host that matches no check above gets no highlighted tab: all six are set to
                // black.
                setNormalStyle(homeIcon, homeLabel);
                setNormalStyle(learnIcon, learnLabel);
                setNormalStyle(quizIcon, quizLabel);
                setNormalStyle(moreIcon, moreLabel);
                setNormalStyle(helpdeskIcon,helpdeskLabel);
                setNormalStyle(searchIcon,searchLabel);
            }
        }
    }



    public void openSectionPage()
    {
        // Needs both an attached activity and a stored program id; without either, nothing opens.
        if(activity!= null) {
            String progId = SharedPreferencesUtil.readPreferences(activity, AppConstants.PREF_CURRENT_PROGRAM_ID, null);
            if (progId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("prog_id", progId);
                Intent intent = new Intent(activity, SectionPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


    @Override
    protected void extractArguments(Bundle bundle) {
        // A null argument bundle, or one without "current_view", leaves currentView at 1.
        if(bundle != null)
        {
            currentView = bundle.getInt("current_view", 1);
        }
    }

    @Override
    protected View getDefaultLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the bar is returned for the fragment to place in container and
        // is not added to it here.
        return inflater.inflate(R.layout.action_footer, container, false);
    }

    @Override
    protected void getViewReferences(View view) {
        // The six layouts found here are the ones initViews uses directly and registers as click
        // targets.
        homeLayout = getRelativeLayout(view, R.id.rl_fotter_home);
        quizLayout = getRelativeLayout(view, R.id.rl_fotter_quiz);
        learnLayout = getRelativeLayout(view, R.id.rl_fotter_learn);
        moreLayout = getRelativeLayout(view, R.id.rl_fotter_more);
        searchLayout = getRelativeLayout(view, R.id.rl_fotter_search);
        helpdeskLayout = getRelativeLayout(view, R.id.rl_fotter_helpdesk);


        homeIcon = getImageView(view, R.id.iv_footer_home);
        homeLabel = getTextView(view, R.id.tv_footer_home);
        learnIcon = getImageView(view, R.id.iv_footer_learn);
        learnLabel = getTextView(view, R.id.tv_footer_learn);
        quizIcon = getImageView(view, R.id.iv_footer_quiz);
        quizLabel = getTextView(view, R.id.tv_footer_quiz);
        moreIcon = getImageView(view, R.id.iv_footer_more);
        moreLabel = getTextView(view, R.id.tv_footer_more);
        helpdeskIcon = getImageView(view, R.id.iv_footer_helpdesk);
        helpdeskLabel = getTextView(view, R.id.tv_footer_helpdesk);
        searchIcon = getImageView(view,R.id.iv_footer_search);
        searchLabel = getTextView(view, R.id.tv_footer_search);
    }

    @Override
    protected void initViews() {

        // All six tabs share this fragment as listener, and onClick tells them apart by view id.
        BaseClassHelper.setOnClickListener(this, homeLayout, quizLayout, learnLayout,helpdeskLayout, moreLayout,searchLayout);
        // quiz and search tabs are hidden for some app flavours
        if("mudubai".equalsIgnoreCase("gnu") || "mudubai".equalsIgnoreCase("mgabfsi") || "mudubai".equalsIgnoreCase("manipalcbi") || "mudubai".equalsIgnoreCase("manipalsib") || "mudubai".equalsIgnoreCase("idbi"))
        {
            // Each flavour test compares the literal "mudubai" with another name, so the whole
            // condition is false and this branch is skipped. Only the else runs, and search keeps
            // the visibility set in the action_footer layout.
            quizLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
        }
        else
        {
            // Only quiz is forced visible here; search is not touched in this branch.
            quizLayout.setVisibility(View.VISIBLE);
        }
        if(AppFeatures.helpdeskEnabled)
        {
            // Help desk follows a feature flag. GONE, unlike INVISIBLE, frees its space for the
            // other tabs.
            helpdeskLayout.setVisibility(View.VISIBLE);
        }else
        {
            helpdeskLayout.setVisibility(View.GONE);
        }
        if("mudubai".equalsIgnoreCase("genericApp"))
        {
            // "mudubai" does not equal "genericApp", so this block is skipped as well.
            quizLayout.setVisibility(View.GONE);
            try
            {
                // In that flavour, search visibility comes from the selected institute's
                // ENABLE_SEARCH feature. If the lookup throws, the stack is printed and search
                // keeps its current visibility.
                boolean searchEnabled = SMUDEUtils.getSelectedInstituteFeatures("ENABLE_SEARCH");
                if(searchEnabled)
                {
                    searchLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    searchLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                SMUDEUtils.printStack(e);
            }
        }
        // Highlighting runs last, after visibility is settled, and reads the activity stored in
        // onAttach.
        updateFooterHighlight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the whole attachment so the other methods do not call getActivity each time.
        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.rl_fotter_home:
                // Each logging branch first clears the shared static flag
                // burger_menu_items_clicked, then sends the event with an empty extra value.
                if (AppFeatures.eventLoggingEnabled) {
                    // Only the "hdfclife" flavour swaps the Home and Learn event names. For
                    // "mudubai" the else branch logs the HOME event.
                    if("mudubai".equalsIgnoreCase("hdfclife"))
                    {
                        ApiConstants.burger_menu_items_clicked = false;
                        SMUDEUtils.myEventForFooterAndBurgerMenuItems( activity, ApiConstants.EVENT_NAME_FOOTER_FRAGMENT_LEARN, "" );
                    } else {
                        ApiConstants.burger_menu_items_clicked = false;
                        SMUDEUtils.myEventForFooterAndBurgerMenuItems( activity, ApiConstants.EVENT_NAME_FOOTER_FRAGMENT_HOME, "" );
                    }

                }
                // "mudubai" is in this list and is compared with itself, so the test is true and
                // Home calls openHome. openLearn in the else runs only for a name outside the
                // list.
                if ("mudubai".equalsIgnoreCase("hdfclife") || "mudubai".equalsIgnoreCase("mudubai") || "mudubai".equalsIgnoreCase("hdfcergo") || "mudubai".equalsIgnoreCase("manipal") || "mudubai".equalsIgnoreCase("mgait") || "mudubai".equalsIgnoreCase("smu") || "mudubai".equalsIgnoreCase("gnu") || "mudubai".equalsIgnoreCase("pcp") || "mudubai".equalsIgnoreCase("kmc") || "mudubai".equalsIgnoreCase("mgabfsi") || "mudubai".equalsIgnoreCase("manipalcbi") || "mudubai".equalsIgnoreCase("manipalsib") || "mudubai".equalsIgnoreCase("wilp") || "mudubai".equalsIgnoreCase("idbi") || "mudubai".equalsIgnoreCase("mabbfsi") || "mudubai".equalsIgnoreCase("hdfcergo") || "mudubai".equalsIgnoreCase("tally") || "mudubai".equalsIgnoreCase("kmcmlr") || "mudubai".equalsIgnoreCase("mahe") || "mudubai".equalsIgnoreCase("som") || "mudubai".equalsIgnoreCase("genericApp") || "mudubai".equalsIgnoreCase("srei"))
                {
                    openHome();
                }
                else
                {
                    openLearn();
                }
                break;

            case R.id.rl_fotter_learn:
                if (AppFeatures.eventLoggingEnabled) {
                    // Mirrors the Home case: for "mudubai" the else branch logs the LEARN event.
                    if("mudubai".equalsIgnoreCase("hdfclife"))
                    {
                        ApiConstants.burger_menu_items_clicked = false;
                        SMUDEUtils.myEventForFooterAndBurgerMenuItems( activity, ApiConstants.EVENT_NAME_FOOTER_FRAGMENT_HOME, "" );
                    } else {
                        ApiConstants.burger_menu_items_clicked = false;
                        SMUDEUtils.myEventForFooterAndBurgerMenuItems( activity, ApiConstants.EVENT_NAME_FOOTER_FRAGMENT_LEARN, "" );
                    }

                }

                // "mudubai" is in this list too, so Learn calls openLearn and openHome is not
                // reached.
                if("mudubai".equalsIgnoreCase("hdfclife") || "mudubai".equalsIgnoreCase("mudubai") || "mudubai".equalsIgnoreCase("hdfcergo") || "mudubai".equalsIgnoreCase("mgait") || "mudubai".equalsIgnoreCase("smu") || "mudubai".equalsIgnoreCase("manipal") || "mudubai".equalsIgnoreCase("gnu") || "mudubai".equalsIgnoreCase("pcp") || "mudubai".equalsIgnoreCase("wilp") || "mudubai".equalsIgnoreCase("idbi") || "mudubai".equalsIgnoreCase("genericApp") || "mudubai".equalsIgnoreCase("mabbfsi") || "mudubai".equalsIgnoreCase("mgabfsi") || "mudubai".equalsIgnoreCase("manipalcbi") || "mudubai".equalsIgnoreCase("manipalsib") || "mudubai".equalsIgnoreCase("hdfcergo") || "mudubai".equalsIgnoreCase("mahe") || "mudubai".equalsIgnoreCase("kmc") || "mudubai".equalsIgnoreCase("kmcmlr") || "mudubai".equalsIgnoreCase("tally") || "mudubai".equalsIgnoreCase("som") || "mudubai".equalsIgnoreCase("srei")) {
                     openLearn();
                }
                else{
                    openHome();
                }
                break;

            case R.id.rl_fotter_quiz:
                if (AppFeatures.eventLoggingEnabled) {
                    ApiConstants.burger_menu_items_clicked = false;
                    // The event is sent before openQuiz and whether or not a program id exists, so
                    // a tap that opens nothing is still logged.
                    SMUDEUtils.myEventForFooterAndBurgerMenuItems( activity, ApiConstants.EVENT_NAME_FOOTER_FRAGMENT_QUIZ, "" );
                }
                openQuiz();
                break;
            case R.id.rl_fotter_search:
                if (AppFeatures.eventLoggingEnabled) {
                    ApiConstants.burger_menu_items_clicked = false;
                    // Search and help desk log their event and then open unconditionally, since
                    // neither open method checks a program id.
                    SMUDEUtils.myEventForFooterAndBurgerMenuItems( activity, ApiConstants.EVENT_NAME_FOOTER_FRAGMENT_SEARCH, "" );
                }
                openSearch();
                break;
            case R.id.rl_fotter_helpdesk:
                if (AppFeatures.eventLoggingEnabled) {
                    ApiConstants.burger_menu_items_clicked = false;
                    SMUDEUtils.myEventForFooterAndBurgerMenuItems( activity, ApiConstants.EVENT_NAME_FOOTER_FRAGMENT_HELPDESK, "" );
                }
                openHelpDesk();
                break;
            case R.id.rl_fotter_more:
                if (AppFeatures.eventLoggingEnabled) {
                    ApiConstants.burger_menu_items_clicked = false;
                    // As with Quiz, the More event is logged even when openMore finds a blank
                    // program id and opens nothing.
                    SMUDEUtils.myEventForFooterAndBurgerMenuItems( activity, ApiConstants.EVENT_NAME_FOOTER_FRAGMENT_MORE, "" );
                }
                openMore();
                break;

        }
    }
}
