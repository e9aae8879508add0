/*
 * Gives the app two static entry points for its version screens. checkVersion tests for a network
 * and then either shows a toast or starts an asynchronous "other/checkversion" request whose reply
 * goes to a ResponseHandler. showChangelog builds an in-memory list of VersionInfo entries, each a
 * version string plus its Persian change lines, and shows them through a ChangelogAdapter inside a
 * non-cancelable Material dialog. The OK button and the cancel listener are both given the
 * caller's DialogCallback, while the optional neutral button is given the activity. No state is
 * kept between calls, so every call rebuilds the list and creates a new dialog.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.calrirel.picodic.R;

import java.util.ArrayList;

/**
 * Declared abstract but holds only static methods and no fields, so it is used through the class
 * name and is never instantiated directly.
 */
public abstract class ChangelogDialog {


    /**
     * Returns at once in both branches: either a toast is shown on the calling thread, or
     * fetchAsync hands the request off, so any result arrives later through the handler and never
     * as a return value.
     */
    public static void checkVersion(final Activity activity) {
        // Without a network the method stops after the toast, so no ApiRequest is created and the
        // ResponseHandler never runs.
        if (!Preconditions2.isNetworkAvailable(activity)) {
            ToastUtil.showLongToast(activity, R.string.no_internet);
        } else {
            // read before the request is built; the value itself is not used here
            String baseUrl = WebServiceUtils.sessionToken;
            // The second argument is the endpoint path for this request, and the activity goes in
            // with it.
            ApiRequest request = new ApiRequest(activity, "other/checkversion");
            // All three flags are assigned before fetchAsync, so the request is configured before
            // it starts; what each one changes is decided inside ApiRequest.
            request.enabled = true;
            request.showProgress = false;
            request.isCancelled = true;
            // The handler is built with the numeric code 3 and the activity; this method neither
            // waits for it nor sees its outcome.
            request.fetchAsync(new ResponseHandler(3, activity));
        }
    }

    /**
     * showCheckVersionButton only decides whether the neutral button is added, and callback goes
     * to the OK button handler and the cancel listener built below. Call this from the UI thread,
     * because it creates and shows a dialog.
     */
    public static void showChangelog(final Activity activity, final boolean showCheckVersionButton, final DialogCallback callback) {
        // Entries are appended newest first, and the adapter receives the list in exactly that
        // order, so a new release block belongs at the top, just below this line; for example
        // "6.8.9" ends up at index 0 and "5" is the last element.
        ArrayList<VersionInfo> infos = new ArrayList();
        // One variable is reused for every entry, which works only because each block starts with
        // new VersionInfo(); the list holds references, so setting fields again without a new
        // object would overwrite the entry already added.
        VersionInfo versionInfo;
        versionInfo = new VersionInfo();
        versionInfo.version = "6.8.9";
        // Each entry gets its own new list; if one list were shared, every entry would carry every
        // change line added to it.
        versionInfo.changes = new ArrayList<>();
        // Change lines are plain string literals rather than resources, so unlike the title and
        // button labels they are not looked up through R.string.
        versionInfo.changes.add("حل مشکل ورود به دیکشنری در برخی گوشی ها");
        versionInfo.changes.add("حل مشکل نمایش معنی واژه ها در دیکشنریهای لانگمن و آکسفورد");
        infos.add(versionInfo);
        versionInfo = new VersionInfo();
        versionInfo.version = "6.8.8";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکل در بخش تلفظ انسانی و ترجمه متن");
        versionInfo.changes.add("سازگاری بیشتر با اندروید 14");
        infos.add(versionInfo);
        versionInfo = new VersionInfo();
        versionInfo.version = "6.8.6";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکل ثبت نام اولیه");
        versionInfo.changes.add("بهبود نمایش برخی دیکشنری ها در حالت تیره");
        infos.add(versionInfo);
        versionInfo = new VersionInfo();
        versionInfo.version = "6.8.5";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکل ترجمه از روی تصویر");
        infos.add(versionInfo);
        versionInfo = new VersionInfo();
        versionInfo.version = "6.8.4";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکلات گزارش شده");
        infos.add(versionInfo);
        versionInfo = new VersionInfo();
        versionInfo.version = "6.8.3";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکلات تلفظ در جعبه لایتنر");
        versionInfo.changes.add("حل مشکل نمایش معنی کلمات فارسی در سرویس ترجمه هوشمند");
        versionInfo.changes.add("انتخاب خودکار آخرین سرفصل در حال مطالعه کتاب در بخش آموزش");
        versionInfo.changes.add("حل مشکل ترجمه از روی عکس");
        infos.add(versionInfo);
        versionInfo = new VersionInfo();
        versionInfo.version = "6.8.1";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکلات بخش جعبه لایتنر");
        versionInfo.changes.add("حل مشکلات تلفظ در جعبه لایتنر");
        versionInfo.changes.add("حل مشکل دانلود کتاب های آموزشی");
        versionInfo.changes.add("انتخاب خودکار آخرین سرفصل کتاب در بخش آموزش");
        infos.add(versionInfo);
        versionInfo = new VersionInfo();
        versionInfo.version = "6.7.7";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکل دانلود کتاب های آموزشی");
        versionInfo.changes.add("حل مشکل جابجایی لهجه ها در جعبه لایتنر");
        versionInfo.changes.add("حل مشکل دریافت معنی از دیکشنری ها در جعبه لایتنر");
        versionInfo.changes.add("حل مشکلات گزارش شده");
        infos.add(versionInfo);
        versionInfo = new VersionInfo();
        versionInfo.version = "6.7.6";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکل نمایش معنی پشت کارت ها در جعبه لایتنر");
        versionInfo.changes.add("حل مشکل ویرایش روی کارت در جعبه لایتنر");
        versionInfo.changes.add("حل مشکل خطا در آزمون بخش آموزش");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.7.4";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("افزودن دیکشنری لانگمن ویرایش 6 به همراه تصاویر و تلفظ واژه ها و مثال ها و بخش های Thesaurus,Collocations ");
        // The comparison ignores case, so "bazar", "Bazar" or "BAZAR" as the current market name
        // all leave this line out; for that market the 6.7.4 entry has 11 change lines instead of
        // 12.
        if (!Market.currentMarketName.equalsIgnoreCase("bazar"))
            versionInfo.changes.add("افزودن دیکشنری آکسفورد ویرایش 10 به همراه تصاویر و تلفظ واژه ها و تمامی دسته بندی های موضوعی و Oxford3000,Oxford5000");
        versionInfo.changes.add("افزودن دیکشنری های بابیلون،لاروس فرانسه ،Wordnet،Britannica ،پزشکی تصویری دورلند و بیش از 20 دیکشنری دیگر");
        versionInfo.changes.add("امکان تغییر فونت و اندازه متن در نمایش معنی واژه ها");
        versionInfo.changes.add("افزودن امکان نمایش معنی از تمام دیکشنریها و کتاب ها در بخش معنی واژه بصورت شناور (با کلیک روی واژه ها در هر جا)");
        versionInfo.changes.add("در صورت نصب تلفظ های دیکشنری لانگمن یا آکسفورد در تمام برنامه از آنها استفاده خواهد شد.");
        versionInfo.changes.add("افزودن ویرایشگر متن پیشرفته با قابلیت تغییر فرمت و رنگ متن و ... در بخش ایجاد کارت در جعبه لایتنر");
        versionInfo.changes.add("امکان دریافت معنی از تمام دیکشنری ها در بخش ایجاد کارت در لایتنر");
        versionInfo.changes.add("بهبود نمایش کارت ها در جعبه لایتنر");
        versionInfo.changes.add("سازگاری بیشتر با اندروید 12");
        versionInfo.changes.add("حل مشکل جابجایی آیکن شناور");
        versionInfo.changes.add("امکان حذف دسته از دفتر واژگان");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.6.8";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکل پخش صوت واژه ها در بخش آموزش");
        versionInfo.changes.add("حل مشکل بخش جستجوی واژه در اندروید 4");
        versionInfo.changes.add("افزایش سرعت نمایش بخش تاریخچه جستجو و دفتر واژگان");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.6.6";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("بهبود بخش لایتنر");
        versionInfo.changes.add("سازگاری با اندروید 12");
        versionInfo.changes.add("فعال سازی مجدد امکان کپی توضیح واژه ها در نتیجه جستجو");
        versionInfo.changes.add("حل مشکل عدم نمایش کیبورد موقع جستجو");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.6.2";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("افزودن مجموعه 6000 واژه با دسته بندی موضوعی و سطح بندی شده به 13 زبان مختلف");
        versionInfo.changes.add("بهبود رابط کاربری و تسهیل جستجوی واژه و افزایش فهم بخش کتاب های آموزشی");
        versionInfo.changes.add("افزودن قابلیت انتخاب دیکشنری فعال که بخش کتاب های آموزشی");
        versionInfo.changes.add("بهبود بخش ترجمه متن و ترجمه از روی تصویر");
        versionInfo.changes.add("قابلیت تنظیم زمان اماده بودن کارت در جعبه اول");
        versionInfo.changes.add("افزودن بخش آزمون نهایی به کتاب های آموزشی");
        versionInfo.changes.add("امکان پخش صوت مثال های کتاب ها در بخش لایتنر");
        versionInfo.changes.add("امکان جستجو در بخش مشاهده معنی واژگان(به خصوص دیکشنری لانگمن)");
        versionInfo.changes.add("امکان پخش تلفظ انسانی برای همه دیکشنری ها");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.5.7";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("بهبود بخش پشتیبان گیری");
        versionInfo.changes.add("بهبود نمایش کارت ها در لایتنر");
        versionInfo.changes.add("بهبود نمایش واژه ها در دیکشنری لانگمن در حالت تیره");
        versionInfo.changes.add("حل برخی مشکلات جزیی");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.5.4";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("امکان پشتیبان گیری اطلاعاتی مثل جعبه لایتنر، کتاب های آموزشی، دفتر واژگان و تاریخچه روی سرور");
        versionInfo.changes.add("امکان افزودن کارت جدید بصورت دستی به جعبه لایتنر");
        versionInfo.changes.add("امکان دسته بندی کارت ها در جعبه لایتنر");
        versionInfo.changes.add("امکان بازگرداندن کارت ها به جعبه اول");
        versionInfo.changes.add("نمایش پیشرفت هر کارت");
        versionInfo.changes.add("نمایش آمار کارت های اضافه شده و مرور شده بصورت نموداری و عددی");
        versionInfo.changes.add("امکان مرور برعکس(کارت برگردان) در مرور آزاد");
        versionInfo.changes.add("امکان ایجاد چندین کارت از روی یک واژه در دیکشنری (ایجاد کارت تکراری)");
        versionInfo.changes.add("افزودن تمرین های متنوع جهت یادگیری بیشتر در جعبه لایتنر");
        versionInfo.changes.add("امکان افزایش تعداد خانه های جهبه لایتنر تا 9 خانه با قابلیت تنظیم تعداد روزها");
        versionInfo.changes.add("حل مشکل یادآوری مرور کارت ها روی برخی گوشی ها");
        versionInfo.changes.add("حل مشکل نمایش بسته های قابل خرید در فروشگاه روی برخی گوشی ها");
        versionInfo.changes.add("حل برخی مشکلات جزیی");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.2.7";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکل نصب در اندروید 11");
        versionInfo.changes.add("حل مشکل نمایش معنی واژه در لایتنر در برخی حالات");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.2.5";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("افزودن حالت تاریک مطابق دستگاه برای اندروید 9 به بعد");
        versionInfo.changes.add("حل مشکل نمایش واژه ها در تاریخچه و دفتر واژگان در اندروید 10");
        versionInfo.changes.add("حل مشکل نمایش معنی واژه ها در برخی دیکشنریها در حالت تاریک");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.2.2";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("افزودن حالت تاریک");
        versionInfo.changes.add("افزودن امکان مرور لغات دفتر واژگان");
        versionInfo.changes.add("بهبود بخش پرداخت");
        versionInfo.changes.add("بهبود بخش لایتنر و آموزش");
        versionInfo.changes.add("سازگاری بیشتر با اندروید 10 به بالا");
        versionInfo.changes.add("حل مشکلات گزارش شده");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.1.5";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("بهبود بخش پرداخت");
        versionInfo.changes.add("بهبود بخش لایتنر");
        versionInfo.changes.add("امکان جستجو در جعبه لایتنر");
        versionInfo.changes.add("امکان تنظیم لهجه در جعبه لایتنر");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.1.1";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("بهبود بخش لایتنر");
        versionInfo.changes.add("بهبود بخش پرداخت");
        versionInfo.changes.add("حل مشکل عدم اجرای برنامه");
        versionInfo.changes.add("امکان افزودن ترجمه به لایتنر");
        versionInfo.changes.add("امکان افزودن واژه با لایتنر در بخش آزمون های کتاب");
        versionInfo.changes.add("بهبود بخش آموزش و کتاب ها");
        versionInfo.changes.add("حل مشکلات گزارش شده");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.0.2";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکلات گزارش شده");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "6.0.0";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("بهبود رابط کاربری");
        versionInfo.changes.add("افزودن بخش آموزشی(کتاب 504 و 1100 واژه) با امکانات بسیار");
        versionInfo.changes.add("افزودن بخش لایتنر");
        versionInfo.changes.add("افزودن نمایش پیشرفته به ترجمه هوشمند");
        versionInfo.changes.add("افزودن نمایش براساس واژه به جستجوی واژه");
        versionInfo.changes.add("بهبود بخش سرویس ترجمه هوشمند و شناور");
        versionInfo.changes.add("افزودن تاریخچه به بخش تلفظ انسانی");
        versionInfo.changes.add("بهبود بخش نمایش معنی واژه");
        versionInfo.changes.add("افزودن بخش سوالات متداول");
        versionInfo.changes.add("بهبود بخش ترجمه متن");
        versionInfo.changes.add("امکان استفاده نامحدود از بخش تبدیل تصویر به متن(کابرانی که بسته خریده اند)");
        versionInfo.changes.add("حل مشکلات گزارش شده");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "5.1.5";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("حل مشکل دانلود دیکشنری ها");
        versionInfo.changes.add("حل مشکل به روز رسانی دیکشنری");
        versionInfo.changes.add("ایجاد بسته های ارزان در بسته های خرید");
        versionInfo.changes.add("نمایش تغییرات هر نسخه");
        versionInfo.changes.add("امکان ذخیره لیست دفتر واژگان در فایل");
        versionInfo.changes.add("امکان بازخوانی لیست دیکشنری ها از روی حافظه دستگاه");
        versionInfo.changes.add("حل مشکلات گزارش شده");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "5.1.3";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("بهبود بخش مکالمه97");
        versionInfo.changes.add("بهبود سرویس ترجمه شناور");
        versionInfo.changes.add("بهبود بخش فروشگاه");
        versionInfo.changes.add("حل مشکلات گزارش شده");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        // Version strings are stored as written, and the list mixes three-part values with the
        // two-part "5.1" and the one-part "5".
        versionInfo.version = "5.1";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("در بخش نمایش معنی واژه،با کلیک روی هر واژه معنی آن برای شما نمایش داده می شود.");
        versionInfo.changes.add("امکان ثبت نام با تمام پیش شماره ها");
        versionInfo.changes.add("امکان ثبت نام از طریق حساب گوگل");
        versionInfo.changes.add("افزودن سرویس ترجمه شناور و سرویس ترجمه هوشمند");
        versionInfo.changes.add("امکان تغییر اندازه و مکان سرویس ترجمه شناور");
        versionInfo.changes.add("بهبود دانلود دیکشنری ها و عبارات کاربردی");
        versionInfo.changes.add("دسترسی راحت تر به تلفظ امریکایی و بریتانیایی");
        versionInfo.changes.add("دسترسی راحت تر به سرویس جستجوی صوتی");
        versionInfo.changes.add("بهبود بخش خرید");
        versionInfo.changes.add("نمایش واژگان پیشنهادی و تصحیح املا موقع جستجو در دیکشنری ها");
        versionInfo.changes.add("نمایش واژگان پیشنهادی موقع استفاده از سرویس گفتار");
        versionInfo.changes.add("بازطراحی بخش دانلود دیکشنری");
        versionInfo.changes.add("حل مشکلات گزارش شده");
        infos.add(versionInfo);

        versionInfo = new VersionInfo();
        versionInfo.version = "5";
        versionInfo.changes = new ArrayList<>();
        versionInfo.changes.add("طراحی مجدد رابط کاربری");
        versionInfo.changes.add("بهبود بخش ترجمه متن");
        versionInfo.changes.add("افزودن بخش مکالمه");
        versionInfo.changes.add("افزودن بخش عبارات گردشگری");
        versionInfo.changes.add("افزودن بخش تلفظ از مراجع");
        versionInfo.changes.add("افزودن بخش دفتر واژگان");
        versionInfo.changes.add("بازطراحی بخش مدیریت دیکشنری ها");
        versionInfo.changes.add("طراحی مجدد بخش ترجمه هوشمند");
        versionInfo.changes.add("افزودن ترجمه متن از طریق تصویر");
        versionInfo.changes.add("امکان مشاهده سطح واژه،کلمات هم ریشه،متراف و متضاد و تصاویر و عبارات مرتبط با یک واژه");
        versionInfo.changes.add("تشخیص غلط املایی");
        // The oldest entry ends with this ellipsis line instead of a complete list of its changes.
        versionInfo.changes.add("و ...");

        // Appending this final entry completes the list before the adapter is created from it.
        infos.add(versionInfo);
        // The builder comes from DialogFactory with the activity as context, and every setter
        // below configures it before show() creates the dialog.
        MaterialAlertDialogBuilder mAlertDialog = DialogFactory.createBuilder(activity);
        // With cancelable set to false, the standard dialog API lets neither the back key nor an
        // outside touch dismiss the dialog, so the cancel listener set below runs only if cancel()
        // is called explicitly, and the OK button is the normal way out.
        mAlertDialog.setCancelable(false);
        // The adapter receives the activity in two constructor positions together with the
        // finished list, and setAdapter below makes it the source of the dialog's rows.
        ChangelogAdapter changelogAdapter = new ChangelogAdapter(activity, infos, activity);

        // A null listener means no item-click handler is attached, so tapping a row neither closes
        // the dialog nor reports a choice, and the rows are only for reading.
        mAlertDialog.setAdapter(changelogAdapter, null);

        // The title text is the app name, not a changelog heading, and it is passed with
        // Gravity.CENTER to DialogFactory, which applies it to the builder.
        DialogFactory.applyTitle(activity, mAlertDialog, activity.getResources().getString(R.string.app_name), Gravity.CENTER);

        // The positive button handler is built with code 7 and the caller's callback.
        mAlertDialog.setPositiveButton(activity.getString(R.string.ok_text), new DialogClickHandler(7, callback));
        // When the flag is false the dialog has only the OK button.
        if (showCheckVersionButton) {
            // Unlike the OK button, this handler gets code 8 and the activity, not the callback.
            mAlertDialog.setNeutralButton(R.string.checkversion, new DialogClickHandler(8, activity));
        }
        // The same callback is also handed to the cancel listener, so a cancel reported by the
        // dialog goes to it as well.
        mAlertDialog.setOnCancelListener(new DialogCancelListener(callback));

        // show() both creates the dialog from the builder and displays it, and it returns the
        // instance that styleDialog needs.
        AlertDialog dialog = mAlertDialog.show();
        // Styling runs after show() because, in the standard dialog API, views such as the buttons
        // only exist once the dialog has been shown; before that, lookups like getButton return
        // null.
        DialogFactory.styleDialog(activity, dialog);
    }
}
