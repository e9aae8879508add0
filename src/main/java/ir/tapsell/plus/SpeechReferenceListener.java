/*
 * Writes the reference id passed to onReferenceSelected into the activity's int preference named
 * "pref_Text2Speech_selectedReference".
 */
package ir.tapsell.plus;

import com.calrirel.picodic.ActivityText2Speech;

public final class SpeechReferenceListener implements OnCheckedListener {
    public final ActivityText2Speech activity;

    public SpeechReferenceListener(ActivityText2Speech activity) {
        this.activity = activity;
    }

    @Override
    public final void onReferenceSelected(int referenceId, boolean isSelected) {
        // Deselection and negative ids, such as -1, are ignored and leave the stored value
        // unchanged.
        if (isSelected && referenceId > -1) {
            AppDbUtils.putPrefInt(activity, referenceId, "pref_Text2Speech_selectedReference");
        }
    }
}
