package ir.tapsell.plus;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;

/**
 * A toast that shows a word and its meaning at the top of the screen, used by the clipboard
 * translation service. duration is in milliseconds; up to 2 s gives a short toast, more a long one.
 */
public final class EntryToast {
    public final Context context;
    public final View rootView;
    public final TextView meaningView;
    public final TextView wordView;
    public DictionaryEntry entry;
    public int duration;

    public EntryToast(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.toast_entry, null);
        this.meaningView = rootView.findViewById(R.id.txtMeaning);
        this.wordView = rootView.findViewById(R.id.txtWord);
    }

    @SuppressWarnings("deprecation")
    public final void show() {
        Toast toast = new Toast(context);
        toast.setView(rootView);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
