// Stand-in for the app's bundled copy of wasabeef richeditor-android (com.calrirel.picodic.view.editor.RichEditor), which no registry serves in this form.
package com.calrirel.picodic.view.editor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * A WebView holding editable HTML. The HTML last set is kept and returned by getHtml; scripts run
 * in the page as given.
 */
public class RichEditor extends WebView {

    public enum Type {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE, H1, H2, H3, H4, H5, H6,
        ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT
    }

    private String html = "";
    private String placeholder = "";
    private String stylesheet;
    private boolean rtl;
    private int textColor;
    private OnFormatStateChangeListener decorationListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Text typed into the page never reaches this field here, unlike the library, whose getHtml
     * follows the user's edits as its page script reports them back.
     */
    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        reload(html);
    }

    public void runScript(String script) {
        evaluateJavascript(script.startsWith("javascript:") ? script.substring("javascript:".length()) : script, null);
    }

    public void loadStylesheet(String url) {
        stylesheet = url;
        reload(html);
    }

    /**
     * Only stored until the next reload here; the library sets the placeholder in the loaded page
     * at once.
     */
    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setEditorHeight(int px) {
        setMinimumHeight(px);
    }

    public void setRTL(boolean rtl) {
        this.rtl = rtl;
        setLayoutDirection(rtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        reload(html);
    }

    public void setTextColor(int color) {
        textColor = color;
        reload(html);
    }

    public void setOnDecorationChangeListener(OnFormatStateChangeListener listener) {
        decorationListener = listener;
    }

    /** Reports the given active formats to the decoration listener. */
    public void notifyFormatState(ArrayList<Type> types) {
        if (decorationListener != null) {
            decorationListener.onFormatStateChange(types);
        }
    }

    private void reload(String body) {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"/>");
        if (!TextUtils.isEmpty(stylesheet)) {
            page.append("<link rel=\"stylesheet\" href=\"").append(stylesheet).append("\"/>");
        }
        page.append("</head><body contenteditable=\"true\" dir=\"").append(rtl ? "rtl" : "ltr").append("\"");
        if (textColor != 0) {
            page.append(" style=\"color:").append(String.format("#%06X", 0xFFFFFF & textColor)).append("\"");
        }
        page.append(" placeholder=\"").append(TextUtils.htmlEncode(placeholder)).append("\">");
        page.append(body).append("</body></html>");
        loadDataWithBaseURL("file:///android_asset/", page.toString(), "text/html", "utf-8", null);
    }
}
