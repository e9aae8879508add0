/*
 * Shows toasts with the app's custom toast layout, using a plain toast for services on API 30 and
 * above. The resource-id helpers look up the string and map long and short to durations 1 and 0.
 */
package ir.tapsell.plus;

import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public abstract class ToastUtil {
    public static void showToast(Context context, CharSequence sequence, int i) {
        if (context == null) {
            // A null context shows nothing.
            return;
        }
        // Services on API 30+ get a plain toast instead of the custom layout
        if (Build.VERSION.SDK_INT >= 30 && context instanceof Service) {
            Toast.makeText(context, sequence, i).show();
        } else {
            try {
                Toast toast = new Toast(context);
                // Inflates the custom layout and puts the text into its message view.
                View view = ((LayoutInflater) context.getSystemService("layout_inflater"))
                        .inflate(com.calrirel.picodic.R.layout.toast_layout, null);
                ((TextView) view.findViewById(com.calrirel.picodic.R.id.message)).setText(sequence);
                toast.setView(view);
                toast.setDuration(i);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showLongToast(Context context, int i) {
        // context must be non-null here, because getString runs before the null check in
        // showToast.
        showToast(context, context.getString(i), 1);
    }

    public static void showShortToast(Context context, int i) {
        showToast(context, context.getString(i), 0);
    }
}
