package com.evdavia.main.activities;

import android.os.Bundle;

import com.evdavia.mudubai.R;

import libs.edunxt.com.activityhandler.BaseActivity;

import unnamed.FooterFragment;

/**
 * A screen that shows the footer bar. The bar is the one shared FooterFragment: the screen in
 * front holds it, and gives it up when it leaves the front.
 */
public abstract class FooterScreenActivity extends BaseActivity {

    @Override
    protected void extractArguments(Bundle arguments) {
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.activity_footer_screen;
    }

    @Override
    protected void getViewReferences() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_footer, FooterFragment.getInstance()).commitNow();
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().beginTransaction().remove(FooterFragment.getInstance()).commitNow();
        super.onPause();
    }
}
