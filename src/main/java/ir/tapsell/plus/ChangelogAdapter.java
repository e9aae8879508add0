/*
 * List adapter that renders each VersionInfo into the view_changelog layout. The title is built
 * from the item's version, and the body lists its changes as bullet lines. The row for version
 * 6.8.9 gets a rounded primary-bordered background, and every other row has it cleared. A divider
 * shows on all rows but the first and last.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChangelogAdapter extends ArrayAdapter {
    public final Activity context;

    public ChangelogAdapter(Activity activity, ArrayList objects, Activity context) {
        super(activity, R.layout.view_changelog, objects);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = this.context;
        // Recycled rows are reused as they are. Every view state below is set again, background
        // and divider included, so nothing from a previous item carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_changelog, parent, false);
        }
        TextView txtTitle = (PersianTextView) convertView.findViewById(R.id.txtTitle);
        PersianTextView txtContent = (PersianTextView) convertView.findViewById(R.id.txtContent);
        View divider = convertView.findViewById(R.id.divider);
        VersionInfo info = (VersionInfo) this.getItem(position);
        // The title is a fixed Persian label followed by the raw version string.
        txtTitle.setText("نسخه " + info.version);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Iterator iterator = ((ArrayList) info.changes).iterator();
        // Each change passes through ServiceInitializer.stringToPersianDigits and is appended as a
        // bullet, a space, the text and a newline, so the body ends with a trailing newline. An
        // empty list gives empty text.
        while (iterator.hasNext()) {
            String s = ServiceInitializer.stringToPersianDigits((String) iterator.next());
            builder.append('\u2022');
            builder.append(" ");
            builder.append(s);
            builder.append("\n");
        }
        txtContent.setText(builder);
        if (info.version.equalsIgnoreCase("6.8.9")) {
            txtContent.setBackground(context.getResources().getDrawable(R.drawable.bg_border_rounded_primary));
        }
        else {
            txtContent.setBackground(null);
        }
        // With five rows, only positions 1 to 3 show the divider. A single row is both first and
        // last, so its divider stays hidden. INVISIBLE still reserves the divider's space.
        if (position != 0 && position != this.getCount() - 1) {
            divider.setVisibility(View.VISIBLE);
            return convertView;
        }
        divider.setVisibility(View.INVISIBLE);
        return convertView;
    }
}
