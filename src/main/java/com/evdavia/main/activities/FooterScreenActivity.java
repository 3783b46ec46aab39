/*
 * Base for screens whose layout is the footer host. BaseActivity's onCreate sets
 * activity_footer_screen, and initViews then places the footer fragment in fl_footer; the other
 * steps do nothing.
 */
package com.evdavia.main.activities;

import android.os.Bundle;

import com.evdavia.mudubai.R;

import libs.edunxt.com.activityhandler.BaseActivity;

import unnamed.FooterFragment;

/**
 * A screen that shows the footer bar, in a FooterFragment of its own.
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
        // commitNow runs the replace at once, so the footer is in place when onCreate returns;
        // replace swaps out any fragment already in fl_footer, such as one restored after
        // recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_footer, FooterFragment.getInstance()).commitNow();
    }
}
