/*
 * Dispatches clicks on the account screen by a kind code fixed at construction: kind 0 shows the
 * changelog dialog, kinds 1 and 2 open the profile activity with a "type" extra of 2 and 1
 * respectively, and any other kind opens it with no extra through a different launch helper. Every
 * profile launch uses request code 1240, so whoever receives the result cannot tell these three
 * launches apart by request code alone.
 */
package ir.tapsell.plus;

import android.content.Intent;
import android.view.View;

import com.calrirel.picodic.user.ActivityProfile;
import com.calrirel.picodic.v2.FragmentAccount;

public final class AccountClickListener implements View.OnClickListener {

    public final int kind;
    public final FragmentAccount fragment;

    public AccountClickListener(FragmentAccount fragmentAccount, int i) {
        this.kind = i;
        this.fragment = fragmentAccount;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentAccount fragmentAccount = this.fragment;
        switch (this.kind) {
            case 0:
                ChangelogDialog.showChangelog(fragmentAccount.getActivity(), true, null);
                return;
            case 1:
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                AppUtils.startActivityForResultSafely(fragmentAccount.getActivity(), ActivityProfile.class, intent, 1240);
                return;
            case 2:
                Intent intent2 = new Intent();
                intent2.putExtra("type", 1);
                AppUtils.startActivityForResultSafely(fragmentAccount.getActivity(), ActivityProfile.class, intent2, 1240);
                return;
            default:
                AppUtils.startActivityForResultFromActivity(fragmentAccount.getActivity(), ActivityProfile.class, 1240);
                return;
        }
    }
}
