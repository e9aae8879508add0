/*
 * Builds the styling and view for a toast-like window used by the clipboard monitor service, and
 * derives WindowManager layout parameters from that style. The constructor fills a Style with a
 * fixed duration, colors, gravity, offsets and text settings, then inflates the clipboard_toast
 * layout and keeps its message and title text views. createLayoutParams reads the style back into
 * a new LayoutParams object.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.calrirel.picodic.ClipboardMonitorService2;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.utils.supertoast.Style;
import com.calrirel.view.PersianTextView;

public final class ClipboardToast {
    public final ClipboardMonitorService2 service;
    public final Style style;
    public final View view;
    public final PersianTextView messageView;
    public final PersianTextView titleView;
    public DictionaryEntry currentEntry = null;

    public ClipboardToast(ClipboardMonitorService2 clipboardMonitorService) {
        this.service = clipboardMonitorService;
        this.style = new Style();
        this.style.duration = 2750;
        StringBuilder sb = new StringBuilder();
        sb.append("#FF");
        String str = "9E9E9E";
        sb.append(str);
        // Background parses #FF9E9E9E, assembled from the prefix and str.
        this.style.backgroundColor = Color.parseColor(sb.toString());
        this.style.gravity = 81;
        // The y offset is 64 scaled through TypedValue.applyDimension with the system display
        // metrics, so its pixel value grows with screen density.
        this.style.yOffset = Math.round(TypedValue.applyDimension(1, 64, Resources.getSystem().getDisplayMetrics()));
        this.style.width = -2;
        this.style.height = -2;
        this.style.frame = 2;
        this.style.iconResource = 0;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("#FF");
        // The assignment inside append changes str to FFFFFF, so the title and progress bar colors
        // below, which also append str, become #FFFFFFFF rather than the background value.
        sb2.append(str = "FFFFFF");
        this.style.messageTextColor = Color.parseColor(sb2.toString());
        this.style.messageTextSize = 14;
        this.style.messageTextStyle = 1;
        this.style.titleTextStyle = 1;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("#FF");
        sb3.append(str);
        this.style.titleTextColor = Color.parseColor(sb3.toString());
        this.style.titleTextSize = 12;
        StringBuilder sb4 = new StringBuilder();
        sb4.append("#FF");
        sb4.append("FFFFFF");
        // The divider also ends up #FFFFFFFF, so message, title, divider and progress bar share
        // one color.
        this.style.dividerColor = Color.parseColor(sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("#FF");
        sb5.append(str);
        this.style.progressBarColor = Color.parseColor(sb5.toString());
        this.style.indeterminate = true;
        this.style.priority = 1;
        // Inflated with a null parent, so the root's XML layout params are not applied; the window
        // size comes from createLayoutParams instead.
        this.view = ((LayoutInflater) clipboardMonitorService.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.calrirel.picodic.R.layout.clipboard_toast, null);
        this.messageView = this.view.findViewById(R.id.message);
        this.titleView = this.view.findViewById(R.id.title);
    }

    /**
     * Builds fresh params on each call from the current style, so style changes made after
     * construction are picked up.
     */
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = this.style.height;
        layoutParams.width = this.style.width;
        layoutParams.flags = 152;
        layoutParams.format = -3;
        int i = this.style.animationStyle;
        // animationStyle 2 maps to Animation_Translucent, 3 to Animation_Dialog, 4 to
        // Animation_InputMethod and any other value to Animation_Toast; for example 3 selects the
        // dialog animation.
        layoutParams.windowAnimations = i != 2
                ? i != 3 ? i != 4 ? android.R.style.Animation_Toast : android.R.style.Animation_InputMethod
                : android.R.style.Animation_Dialog : android.R.style.Animation_Translucent;
        // The window type differs between API 26 or later and earlier releases.
        layoutParams.type = Build.VERSION.SDK_INT >= 26 ? 2038 : 2005;
        layoutParams.gravity = this.style.gravity;
        layoutParams.x = this.style.xOffset;
        layoutParams.y = this.style.yOffset;
        return layoutParams;
    }
}
