/*
 * Runnable that shows a toast for an install failure code. It takes its context from
 * PicodicApp.instance rather than an activity.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.PicodicApp;

/**
 * Tells the user why a book could not be installed: 1 and 4 no free space, 2 and 5 a file error
 * while unpacking, others an unknown error.
 */
public final class DownloadErrorCode implements Runnable {
    public final int code;

    public DownloadErrorCode(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        // Codes 1 and 4 share one message, and so do 2 and 5; any other value, 0 and negatives
        // included, gets the general install error.
        switch (code) {
            case 1:
            case 4:
                ToastUtil.showToast(PicodicApp.instance, "فضای کافی برای نصب کتاب وجود ندارد", 1);
                return;
            case 2:
            case 5:
                ToastUtil.showToast(PicodicApp.instance, "خطا در باز کردن فایل کتاب", 1);
                return;
            default:
                ToastUtil.showToast(PicodicApp.instance, "خطا در نصب کتاب", 1);
        }
    }
}
