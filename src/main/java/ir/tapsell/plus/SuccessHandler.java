package ir.tapsell.plus;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.calrirel.picodic.user.ActivityUserRegister;

/**
 * Observer of the Google sign-in result: kind 0 expects a GoogleSignInAccount with an
 * ActivityUserRegister target. (Its other kind put recognized text into FragmentTranslate, a screen
 * the repository does not have, so that branch is left out.)
 */
public final class SuccessHandler {
    public final Object target;
    public final int kind;

    public SuccessHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                ActivityUserRegister activityUserRegister = (ActivityUserRegister) this.target;
                // When the account has no email, only a toast is shown and no request is sent.
                if (TextUtils.isEmpty(googleSignInAccount.getEmail())) {
                    ToastUtil.showToast(activityUserRegister, "ایمیلی برای این حساب ثبت نشده است", 1);
                    return;
                } else {
                    AlertDialog dialog = DialogFactory.createLoadingDialog(activityUserRegister);
                    WebServiceTask request = WebServiceUtils.buildRequest(activityUserRegister, "user/create/v2");
                    request.addField("email", googleSignInAccount.getEmail());
                    // Null values go out as empty strings, so the request never carries a null
                    // field.
                    String mailId = googleSignInAccount.getId();
                    request.addField("mailId", mailId == null ? "" : mailId);
                    String name = googleSignInAccount.getDisplayName();
                    request.addField("Name", name != null ? name : "");
                    request.addField("authType", "1");
                    request.executeAsync(new MultiPurposeCallback(0, this, dialog));
                    return;
                }
        }
    }
}
