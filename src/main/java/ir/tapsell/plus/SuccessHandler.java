package ir.tapsell.plus;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.calrirel.picodic.user.ActivityUserRegister;
import com.calrirel.picodic.v2.FragmentTranslate;

/**
 * One observer for two results. Kind 0 expects a GoogleSignInAccount with an ActivityUserRegister
 * target; any other kind expects a String with a FragmentTranslate. A mismatched pair fails with
 * ClassCastException.
 */
public final class SuccessHandler extends OcrHost {
    public final Object target;
    public final int kind;

    public SuccessHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                ActivityUserRegister activityUserRegister = (ActivityUserRegister) this.target;
                // When field d is empty, only a toast is shown and no request is sent.
                if (TextUtils.isEmpty(googleSignInAccount.d)) {
                    ToastUtil.showToast(activityUserRegister, "ایمیلی برای این حساب ثبت نشده است", 1);
                    return;
                } else {
                    AlertDialog dialog = DialogFactory.showLoadingDialog(activityUserRegister);
                    ApiRequest request = WebServiceUtils.buildRequest(activityUserRegister, "user/create/v2");
                    request.addField("email", googleSignInAccount.d);
                    int marker = StringDefaults.marker;
                    // Null values go out as empty strings, so the request never carries a null
                    // field.
                    String mailId = googleSignInAccount.b;
                    request.addField("mailId", mailId == null ? "" : mailId);
                    String name = googleSignInAccount.e;
                    request.addField("Name", name != null ? name : "");
                    request.addField("authType", "1");
                    request.executeAsync(new MultiPurposeCallback(0, this, dialog));
                    return;
                }
            default:
                // The text is put into txtSearch even when empty; translation runs only for
                // non-empty text.
                String str = (String) obj;
                FragmentTranslate fragmentTranslate = (FragmentTranslate) this.target;
                fragmentTranslate.txtSearch.setText(str.trim());
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showToast(fragmentTranslate.getActivity(), "چیزی یافت نشد!", 0);
                    return;
                } else {
                    fragmentTranslate.doTranslate();
                    return;
                }
        }
    }
}
