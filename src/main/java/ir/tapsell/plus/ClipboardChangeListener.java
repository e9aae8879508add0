/*
 * Reacts to each primary-clip change for the owning service. It reads the first clip item's text,
 * strips it to a single word, and skips numbers and rapid repeats. It then looks the word up in
 * the offline dictionary chosen in preferences, and either shows the entry through the service or
 * a not-found toast. Any exception in the body is printed and logged rather than thrown back to
 * the clipboard framework.
 */
package ir.tapsell.plus;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.calrirel.picodic.ClipboardMonitorService2;
import com.calrirel.picodic.DictionaryEntry;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

    public final ClipboardMonitorService2 service;

    public ClipboardChangeListener(ClipboardMonitorService2 clipboardMonitorService) {
        this.service = clipboardMonitorService;
    }

    @Override
    public final void onPrimaryClipChanged() {
        ClipboardMonitorService2 service = this.service;
        try {
            if (!service.clipboardManager.hasPrimaryClip()) {
                return;
            }
            // Only plain-text or HTML clips are handled; other MIME types fall through and nothing
            // happens.
            if (service.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")
                    || service.clipboardManager.getPrimaryClipDescription().hasMimeType("text/html")) {
                CharSequence text = service.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                String trimmed = text.toString().trim();
                // Removes one leading punctuation character, all trailing punctuation and
                // zero-width spaces, then trims again; e.g. "(hello)," becomes "hello".
                String word = (trimmed == null ? null : trimmed.replaceAll("^\\p{Punct}|\\p{Punct}+$", "").replace("\u200b", ""))
                        .trim();
                Patterns.EMAIL_ADDRESS.matcher(text).matches();
                Patterns.WEB_URL.matcher(text).matches();
                Patterns.PHONE.matcher(text).matches();
                try {
                    // A word that parses as a number, such as "3.14" or "42", ends handling here
                    // without a lookup.
                    Double.parseDouble(word);
                    return;
                } catch (NumberFormatException unused) {
                    word.startsWith("#");
                    // ignore changes that follow the previous one within a second
                    long now = System.currentTimeMillis();
                    if (now - service.lastChangeTime < 1000L) {
                        return;
                    }
                    // The time is recorded only after the number check, so numeric clips do not
                    // start the one-second window.
                    service.lastChangeTime = now;
                    // The dictionary id comes from a string preference defaulting to "1"; a
                    // non-numeric value throws and lands in the outer catch.
                    int dictionaryId = Integer.parseInt(AppDbUtils.getPrefString(service, "pref_setting_intelli_service_dic", "1"));
                    DictionaryEntry entry = DictionaryEntryLoader.findOfflineEntry(service, dictionaryId, word, false);
                    // When dictionary 1 has no entry, dictionary 2 is tried as a fallback; other
                    // ids get no fallback.
                    if (dictionaryId == 1 && entry == null) {
                        entry = DictionaryEntryLoader.findOfflineEntry(service, 2, word, false);
                    }
                    if (entry != null) {
                        ClipboardMonitorService2.showEntry(service, entry);
                        return;
                    }
                    // The not-found toast shows unless this preference is turned off; it defaults
                    // to on.
                    if (AppDbUtils.getPrefBoolean(service, "pref_setting_intelli_service_show_notfound", true)) {
                        ToastUtil.showToast(service, "این واژه یافت نشد", 1);
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorLogger.logException("CMS-onPrimaryClipChanged", th);
        }
    }
}
