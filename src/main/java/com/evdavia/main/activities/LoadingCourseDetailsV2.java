/*
 * All the work happens in initViews, behind the loading layout: two preference writes, then
 * navigation to the home screen; the other BaseActivity steps are empty.
 */
package com.evdavia.main.activities;

import android.content.Intent;
import android.os.Bundle;

import com.evdavia.main.utilities.SMUDEUtils;
import com.evdavia.main.utilities.SharedPreferencesUtil;
import com.evdavia.main.utilities.contants.AppConstants;
import com.evdavia.mudubai.R;

import libs.edunxt.com.activityhandler.BaseActivity;

import org.json.JSONException;

/**
 * Takes the current program from the signed-in user's data, marks the content downloaded and
 * opens the home screen.
 */
public class LoadingCourseDetailsV2 extends BaseActivity {

    @Override
    protected void extractArguments(Bundle arguments) {
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.activity_loading;
    }

    @Override
    protected void getViewReferences() {
    }

    @Override
    protected void initViews() {
        try {
            // With no user stored, getUserData parses "{}", so getString throws JSONException
            // before anything is written.
            SharedPreferencesUtil.savePreferences(this, AppConstants.PREF_CURRENT_PROGRAM_ID,
                    SMUDEUtils.getUserData(this).getString("programId"));
            SharedPreferencesUtil.savePreferences(this, AppConstants.PREF_IS_CONTENT_DOWNLOADED, true);
            startActivity(new Intent(this, HomeScreenActivity.class));
            // finish takes this screen off the back stack, so Back from the home screen does not
            // come here.
            finish();
        } catch (JSONException e) {
            SMUDEUtils.printStack(e);
            // On failure the activity stays open on the loading layout, and nothing navigates
            // away.
            SMUDEUtils.showErrorMessage();
        }
    }
}
