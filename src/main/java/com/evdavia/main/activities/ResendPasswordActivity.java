package com.evdavia.main.activities;

import android.os.Bundle;

import com.evdavia.mudubai.R;

import libs.edunxt.com.activityhandler.BaseActivity;

/**
 * Where the OTP password reset of other flavours goes on; this flavour resets by mail.
 */
public class ResendPasswordActivity extends BaseActivity {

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
    }
}
