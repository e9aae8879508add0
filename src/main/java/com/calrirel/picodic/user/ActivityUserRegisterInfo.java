/*
 * Lets the user edit name and email, filled in from the stored user returned by
 * ErrorLogger.getUser. Submitting is handled by RegisterInfoSubmitListener, which receives this
 * activity. Back navigation works only when the starting intent carries "enable_back" as true;
 * otherwise back presses are ignored.
 */
package com.calrirel.picodic.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.ServiceInitializer;

public class ActivityUserRegisterInfo extends BaseActivity {
    public static final int Request_Info=2001;
    /**
     * Both flags start as false and change only when their intent extras are present.
     */
    boolean enable_back=false;
    boolean firstTime=false;

    EditText txtName, txtEmail;

    CircularProgressButton2 btnRegister;


    View.OnClickListener btnRegister_onClick = new RegisterInfoSubmitListener(this);





    @Override
    public void onBackPressed() {
        if(enable_back) {
            super.onBackPressed();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_user_register_info);
        ServiceInitializer.setLightStatusBar(this);


        if(this.getIntent()!=null && this.getIntent().hasExtra("firstTime"))
        {
            this.firstTime=this.getIntent().getBooleanExtra("firstTime",false);
        }


        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);

        TextInputLayout txtEmailLayoyt  = findViewById(R.id.txtEmailLayout);
        TextInputLayout txtNameLayout = findViewById(R.id.txtNameLayout);
        btnRegister =findViewById(R.id.btnRegisterInfo);

        Typeface tf1 = FontLoader.getTypeface(this, 13);
        Typeface tf2 = FontLoader.getTypeface(this, 10);
        txtEmail.setTypeface(tf1);
        txtName.setTypeface(tf1);
        txtEmailLayoyt.setTypeface(tf2);
        txtNameLayout.setTypeface(tf2);

        // Fields are filled only for a user with a non-empty Id. A Google sign-in user also gets a
        // disabled email field.
        User u=ErrorLogger.getUser(this);
        if (!TextUtils.isEmpty(u.Id)) {
            txtEmail.setText(u.getEmail());
            txtName.setText(u.getName());
        }
        if(u.AuthType==User.RegisterType_GoogleSignIn)
        {
            txtEmail.setEnabled(false);

        }

        if(getIntent().hasExtra("enable_back"))
        enable_back=getIntent().getBooleanExtra("enable_back",false);
        // The listener is attached last, after the fields have been found and filled.
        btnRegister.setOnClickListener(btnRegister_onClick);

    }




}
