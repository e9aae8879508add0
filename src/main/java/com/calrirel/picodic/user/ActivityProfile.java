/*
 * Hosts one user-account fragment inside a toolbar layout and picks it from the integer "type"
 * intent extra: 1 gives the backup-server screen, 2 the payments screen, and no extra gives the
 * profile screen. The screen stays awake while open and reports RESULT_OK to whoever started it.
 */
package com.calrirel.picodic.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;

import ir.tapsell.plus.ServiceInitializer;

public class ActivityProfile extends BaseActivity {
    public static final int RequestCode_Profile=1240;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.setPrimaryStatusBar(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_container_withtoolbar_primarysurface);
        setToolbar(R.id.toolbar);

        // If "type" is present but is neither 1 nor 2, no fragment is added and the container
        // stays empty.
        if(this.getIntent()!=null && this.getIntent().hasExtra("type"))
        {
            int type=this.getIntent().getIntExtra("type",1);
            if(type==1) addFragment(new FragmentBackupServer());
            else if(type==2) addFragment(new FragmentPayments());
        }
        else addFragment(new FragmentProfile());


        setResult(RESULT_OK);
    }
}
