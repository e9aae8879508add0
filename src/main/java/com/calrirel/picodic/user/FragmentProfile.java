/*
 * Shows the signed-in user's name, email, phone and sign-in method, loaded from
 * ErrorLogger.getUser. Tapping the name, email or phone opens ActivityUserRegisterInfo for a
 * result; when it returns, the name is reloaded and redrawn. Logout goes through a yes/no
 * confirmation dialog whose yes action is handled by DialogClickHandler.
 */
package com.calrirel.picodic.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calrirel.BaseLayoutFragment;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianButton;

import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DialogClickHandler;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.GoogleSignInHelper;

public class FragmentProfile extends BaseLayoutFragment {
    com.calrirel.view.PersianButton txtName ;
    GoogleSignInHelper signinHelper;
    com.calrirel.picodic.view.CircleImageView imgAvatar;
    User user;

    @Override
    public int getLayout() {
        return R.layout.frament_profile;
    }
    /**
     * Launched with Request_Info so that onActivityResult can recognise the return.
     */
    View.OnClickListener btnEdit_onClick = v -> AppUtils.INSTANCE.showActivityForResult(this, ActivityUserRegisterInfo.class, ActivityUserRegisterInfo.Request_Info);

    View.OnClickListener btnLogout_onClick = new ProfileLogoutClickListener(this);

    /**
     * Asks for confirmation before logging out. Only the yes button gets a handler, built with
     * this fragment; the no button is given null.
     */
    final void logout() {
        FragmentActivity activity = getActivity();
        DialogBuilder dialog = new DialogBuilder(activity, "خروج از حساب کاربری", "آیا می خواهید از حساب کاربری خود خارج شوید؟");
        dialog.setYesButton(new DialogClickHandler(12,this));
        dialog.setNoButton(null);
        dialog.show();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name is refreshed whatever the result code, so a cancelled edit just redraws the
        // stored name. Email and phone are not refreshed here.
        if (requestCode ==ActivityUserRegisterInfo.Request_Info) {
            User user =ErrorLogger.getUser(getActivity());
            txtName.setText(user.Name);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleActivity(getString(R.string.title_activity_profile));
        signinHelper = new GoogleSignInHelper(getActivity());
        txtName = view.findViewById(R.id.txtName);

        PersianButton txtMail = view.findViewById(R.id.txtMail);
        PersianButton txtPhone = view.findViewById(R.id.txtPhone);
        PersianButton txtGoogle = view.findViewById(R.id.txtGoogle);
        imgAvatar=view.findViewById(R.id.imgAvatar);

        user =ErrorLogger.getUser(getActivity());

        txtName.setText(user.Name);

        // Google accounts show the email, a greyed placeholder in the phone row and the Google
        // row. Phone accounts reuse the Google row as a mobile label with an icon, show the phone
        // number, and show a placeholder when no email is stored.
        if(this.user.AuthType==User.RegisterType_GoogleSignIn)
        {
            txtMail.setText(this.user.Email);
            txtPhone.setText("شماره همراه");
            txtPhone.setTextColor(getColorC(R.color.theme_textColorSecondary));
            txtGoogle.setVisibility(View.VISIBLE);
        }
        else
        {
            txtGoogle.setText("متصل به شماره همراه");
            txtGoogle.setIconResource(R.drawable.mobile_24dp);
            txtPhone.setText(this.user.Phone);
            if(TextUtils.isEmpty(this.user.Email)) txtMail.setText("متصل نشده");
            else txtMail.setText(this.user.Email);
        }
        PersianButton btnLogout = view.findViewById(R.id.btnLogout);
        btnLogout.setOnClickListener(btnLogout_onClick);

        // All three rows open the same edit screen.
        txtName.setOnClickListener(btnEdit_onClick);
        txtMail.setOnClickListener(btnEdit_onClick);
        txtPhone.setOnClickListener(btnEdit_onClick);
    }

}
