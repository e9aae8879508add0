package ir.tapsell.plus;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calrirel.picodic.ActivityHub;

/**
 * Buttons of the hub's startup dialogs, chosen by kind: 0 closes the hub (the first install needs
 * the internet), 1 opens the system screen that allows exact alarms for the Leitner reminder.
 */
public final class HubDialogClickListener implements DialogInterface.OnClickListener {
    public final ActivityHub hub;
    public final int kind;

    public HubDialogClickListener(ActivityHub hub, int kind) {
        this.hub = hub;
        this.kind = kind;
    }

    /**
     * One listener class serves two ActivityHub dialog buttons; kind picks the action, and which
     * button was pressed is ignored.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // Closes the hub activity itself.
                hub.finish();
                break;
            // Every kind other than 0 takes this branch, not only 1.
            default: {
                Intent intent = new Intent();
                // The action opens the exact-alarm settings screen, and the package: URI points it
                // at this app's own entry.
                intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + hub.getPackageName()));
                hub.startActivity(intent);
                break;
            }
        }
    }
}
