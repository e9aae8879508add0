/*
 * Shows a static help screen: it styles the status bar, inflates the help layout, then installs
 * the toolbar, which must come after setContentView so that its view exists.
 */
package com.calrirel.picodic;

import android.os.Bundle;

import com.calrirel.BaseActivity;

import ir.tapsell.plus.ServiceInitializer;

public class ActivityFloatServiceHelp extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.setPrimaryStatusBar(this);
        setContentView((int) R.layout.activity_float_service_help);
        setToolbar((int) R.id.toolbar);
    }
}
