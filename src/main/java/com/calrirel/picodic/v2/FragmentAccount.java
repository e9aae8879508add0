/*
 * Account tab: shows the signed-in user's email or phone, the time of the last backup, a
 * night-mode control, and a list of navigation entries held in a MainNavigationAdapter.
 * onViewCreated builds all of it once; after that, individual pieces are refreshed in place.
 * onActivityResult chooses what to refresh by request code. A receiver registered in onAttach and
 * unregistered in onDetach listens for the user-info-changed action. Menu entries are found again
 * later by their numeric ids, so the ids set in getNavigationList must match the ids looked up in
 * the update methods.
 */
package com.calrirel.picodic.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calrirel.picodic.R;
import com.calrirel.picodic.adapter.MainNavigationAdapter;
import com.calrirel.picodic.user.User;
import com.calrirel.picodic.view.SimpleDividerItemDecoration;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.AccountClickListener;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DialogClickHandler;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FragmentAccountItemClickListener;
import ir.tapsell.plus.Market;
import ir.tapsell.plus.NavigationItem;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.SentinelHolder;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.TextActionHelper;
import ir.tapsell.plus.ThemeUtils;
import ir.tapsell.plus.CoroutineCallUtils;
import ir.tapsell.plus.MultiModeReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentAccount extends BaseNavigationFragment {

    User user;

    private MainNavigationAdapter navigationAdapter;

    View.OnClickListener btnLogout_onClick = new ActionClickListener(this, 1);
    View.OnClickListener btnEdit_onClick = new AccountClickListener(this, 3);

    /**
     * This static filter is shared by every instance and matches only the user-info-changed
     * action, which user_Info_ChangedReceiver handles while the fragment is attached.
     */
    private static final IntentFilter intentFilterUser_Info_ChangedReceiver;

    static {
        intentFilterUser_Info_ChangedReceiver = new IntentFilter();
        intentFilterUser_Info_ChangedReceiver.addAction("com.picodic.user.info.changed");
    }

    PersianTextView txtName;

    private final BroadcastReceiver user_Info_ChangedReceiver = new MultiModeReceiver(0, this);

    @Override
    public int getLayout() {
        return R.layout.fragment_account;
    }

    /**
     * Reads the preferences and the stored user again on every call, so it can be run again after
     * returning from the profile screen (request 1240). Any failure is caught and only printed,
     * including a null view when it is called before the view exists.
     */
    public final void fillProfile() {
        try {
            // بروزرسانی اطلاعات پروفایل، بر اساس اطلاعات مربوط به کاربر فعال
            View view = getView();
            PersianTextView txtLastBackup = (PersianTextView) view.findViewById(R.id.txtLastBackup);
            String lastBackupDate = AppDbUtils.getPrefString(getActivity(), "pref_LastBackupDate", "");
            // An empty preference shows a fixed placeholder text. Longer values lose their last
            // three characters, so a 19-character value keeps its first 16. Values of 8 characters
            // or fewer are shown unchanged.
            if (TextUtils.isEmpty(lastBackupDate))
                lastBackupDate = "انجام نشده است";
            else if (lastBackupDate.length() > 8)
                lastBackupDate = lastBackupDate.substring(0, lastBackupDate.length() - 3);
            txtLastBackup.setText(lastBackupDate);
            txtName = (PersianTextView) view.findViewById(R.id.txtName);
            PersianButton btnEdit = (PersianButton) view.findViewById(R.id.btnProfile);
            btnEdit.setOnClickListener(btnEdit_onClick);

            PersianButton btnPurchaseList = (PersianButton) view.findViewById(R.id.btnPurchaseList);
            View btnBackup = view.findViewById(R.id.btnBackup);
            // The purchase-list and backup buttons share the AccountClickListener type and are
            // told apart by codes 1 and 2. The profile button uses code 3 and the version label
            // uses code 0.
            btnPurchaseList.setOnClickListener(new AccountClickListener(this, 1));
            btnBackup.setOnClickListener(new AccountClickListener(this, 2));

            user = ErrorLogger.getUser(getActivity());
            // Google sign-in accounts are labelled by email; every other auth type shows the phone
            // number.
            if (user.AuthType == User.RegisterType_GoogleSignIn)
                txtName.setText(user.Email);
            else
                txtName.setText(user.Phone);



        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private CharSequence getFloatServiceTitle() {
        String txt = getString(R.string.float_service);

        // start is taken before the suffix is appended, so the color span covers only the appended
        // active marker. When the preference is false, start equals the length and the span is
        // empty.
        int start = txt.length();
        boolean hasActiveTool = AppDbUtils.getPrefBoolean(getActivity(), "ISA", false);
        if (hasActiveTool)
            txt += " [فعال] ";

        SpannableString spannableString = new SpannableString(txt);
        spannableString.setSpan(new ForegroundColorSpan(ThemeUtils.getPrimaryColor(getActivity())), start, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Works like getFloatServiceTitle, but is driven by the ISA2 preference instead of ISA.
     */
    private CharSequence getIntelliServiceTitle() {
        String txt2 = getString(R.string.intelli_Service);
        int start2 = txt2.length();

        boolean hasActiveTool2 = AppDbUtils.getPrefBoolean(getActivity(), "ISA2", false);
        if (hasActiveTool2)
            txt2 += " [فعال] ";

        SpannableString spannableString2 = new SpannableString(txt2);
        spannableString2.setSpan(new ForegroundColorSpan(ThemeUtils.getPrimaryColor(getActivity())), start2, txt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString2;
    }

    /**
     * Builds the menu entries in display order, each with a numeric id (2, 6, 20, 80, 180, 11,
     * 15). Ids 20, 80 and 180 are looked up again by getItemByID in the update methods.
     */
    private List<NavigationItem> getNavigationList() {
        List<NavigationItem> list = new ArrayList<>();
        int count = DictionaryDao.count2(getActivity());
        String title3 = getString(R.string.title_activity_dictionary) + "  [" + String.valueOf(count) + "]";

        SpannableString spannableString1 = new SpannableString(title3);
        int color = ThemeUtils.getPrimaryColor(getActivity());
        // The span colors the last four characters of the title. With count 12 that is "[12]",
        // with count 5 it is " [5]", and with count 123 it is "123]".
        spannableString1.setSpan(new ForegroundColorSpan(color), title3.length() - 4, title3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int messageUnreadCount = SentinelHolder.getUnreadCount(getActivity());
        String messagesTitle = getString(R.string.title_activity_messages);
        // The unread count is appended in Persian digits only when it is positive. The badge count
        // is still stored on the item when it is zero.
        if (messageUnreadCount > 0)
            messagesTitle = messagesTitle + "(" + ServiceInitializer.intToPersianDigits(messageUnreadCount) + ")";


        String shopTitle = getString(R.string.title_activity_shop);
        
        list.add(new NavigationItem(2, R.drawable.shopping_cart_24dp , shopTitle));
        
        String settingTitle = getString(R.string.setting);
        list.add(new NavigationItem(6, R.drawable.ic_setting2_white_24dp , settingTitle));
        NavigationItem menuItem5 = new NavigationItem();
        menuItem5.id = 20;
        menuItem5.title =  messagesTitle;
        menuItem5.iconResId =  R.drawable.mail_24dp;
        menuItem5.showBadge =  true;
        menuItem5.badgeCount =  messageUnreadCount;
        list.add(menuItem5);

        CharSequence txt = getFloatServiceTitle();
        list.add(new NavigationItem(80, R.drawable.popup_window_24dp , txt));

        // This entry is only offered below API 29, so id 180 can be missing from the adapter; the
        // null check in updateServicesTitle covers that case.
        if (android.os.Build.VERSION.SDK_INT < 29) {
            CharSequence txt2 = getIntelliServiceTitle();
            NavigationItem menuItem7 = new NavigationItem();
            menuItem7.id = 180;
            menuItem7.title = txt2;
            menuItem7.iconResId = R.drawable.natural_user_interface_2_24dp;
            menuItem7.showBadge = false;
            list.add(menuItem7);
        }

        list.add(new NavigationItem(11, R.drawable.technical_support_24dp, "پشتیبانی"));
        list.add(new NavigationItem(15, R.drawable.telegram_app_24dp, "کانال اطلاع رسانی و آموزشی"));
        return list;
    }

    /**
     * Only asks for confirmation: the yes button gets the handler with code 11, and the no button
     * gets a null handler.
     */
    final void logout() {
        FragmentActivity activity = getActivity();
        DialogBuilder messageBox = new DialogBuilder(activity, "خروج از حساب کاربری", "آیا می خواهید از حساب کاربری خود خارج شوید؟");

        messageBox.setYesButton(new DialogClickHandler(11, this));
        messageBox.setNoButton(null);
        messageBox.show();
    }

    /**
     * Label order must match the positions from convDarkmode2Position: 0 follow system, 1 on, 2
     * off.
     */
    List<String> darkThemeLabels = Arrays.asList("مطابق دستگاه", "فعال", "غیر فعال");

    public final void setDarkLabel() {
        View root = getView();
        PersianTextView lblDarkMode = root.findViewById(R.id.menu_value_dark_10);
        // Maps the stored night mode to a position and shows the matching label. Needs the
        // fragment's view to exist.
        int mode = convDarkmode2Position(CoroutineCallUtils.getNightMode(getActivity()));
        lblDarkMode.setText(darkThemeLabels.get(mode));
    }

    /**
     * Any mode other than follow-system or yes maps to position 2, for example MODE_NIGHT_NO or
     * MODE_NIGHT_AUTO_BATTERY. The result therefore always indexes darkThemeLabels.
     */
    final int convDarkmode2Position(int mode) {
        if (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            return 0;
        else if (mode == AppCompatDelegate.MODE_NIGHT_YES)
            return 1;
        else
            return 2;
    }

    /**
     * Inverse of convDarkmode2Position. Any position other than 0 or 1, including negatives, gives
     * MODE_NIGHT_NO.
     */
    public final int convPosition2Darkmode(int position) {
        if (position == 0)
            return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        else if (position == 1)
            return AppCompatDelegate.MODE_NIGHT_YES;
        else
            return AppCompatDelegate.MODE_NIGHT_NO;
    }

    public final void setDarkMode(int mode) {
        // setDefaultNightMode applies to the whole app, not just this fragment. This method does
        // not store the choice anywhere.
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    BaseQuickAdapter.OnItemClickListener adapter_onItemClick = new FragmentAccountItemClickListener(this);

    /**
     * Recomputes the unread count, rewrites both the badge and the title of item 20, and redraws
     * only that row. Exceptions are printed and logged under a fixed tag instead of being thrown.
     */
    private void updateMessageCount() {
        try {
            int count = SentinelHolder.getUnreadCount(getActivity());
            NavigationItem menuItem = navigationAdapter.getItemByID(20);

            int index = navigationAdapter.getItemPosition(menuItem);
            if (menuItem != null) {
                menuItem.badgeCount = count;

                String t = getString(R.string.title_activity_messages);
                if (count > 0)
                    t = t + "(" + ServiceInitializer.intToPersianDigits(count) + ")";

                menuItem.title = t;
            }

            // A position of -1 means the item is not in the adapter, so nothing is redrawn.
            if (index > -1)
                navigationAdapter.notifyItemChanged(index);

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("AM-updateMessageCount", e);
        }

    }

    /**
     * Each flag rebuilds one title from its preference and then redraws the whole list range, not
     * a single row. A missing item, such as 180 on API 29 and above, is skipped.
     */
    private void updateServicesTitle(boolean updateFloat, boolean updateIntelli) {
        if (updateFloat) {
            NavigationItem menuItem = navigationAdapter.getItemByID(80);
            if (menuItem != null) {
                menuItem.title = getFloatServiceTitle();
                navigationAdapter.notifyItemRangeChanged(0, navigationAdapter.getDataSize());
            }

        }
        if (updateIntelli) {
            NavigationItem menuItem = navigationAdapter.getItemByID(180);
            if (menuItem != null) {
                menuItem.title = getIntelliServiceTitle();
                navigationAdapter.notifyItemRangeChanged(0, navigationAdapter.getDataSize());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes choose the refresh: 1241 for messages, 1242 for both service titles, 1240
        // for the profile section. Any other code only reaches super.
        if (requestCode == 1241) {
            updateMessageCount();

        } else if (requestCode == 1242) {
            updateServicesTitle(true, true);
        } else if (requestCode == 1240)
            fillProfile();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The receiver is registered on the activity, not the fragment, and is not exported, so
        // other apps cannot deliver to it. Each registration must be matched by the unregister in
        // onDetach; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        ContextCompat.registerReceiver(requireActivity(), user_Info_ChangedReceiver, intentFilterUser_Info_ChangedReceiver, ContextCompat.RECEIVER_NOT_EXPORTED);

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Balances the registration made in onAttach on the same activity.
        getActivity().unregisterReceiver(user_Info_ChangedReceiver);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View lytNightMode = view.findViewById(R.id.lytNightMode);
        View lytNightMode10 = view.findViewById(R.id.lytNightMode10);


        SwitchMaterial switch_nightmode = (SwitchMaterial) view.findViewById(R.id.switch_nightmode);

        // From API 28 a three-way label picker replaces the on/off switch. Below API 28, the
        // switch is set to the current night mode and is also passed to the layout's click
        // handler.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            lytNightMode.setVisibility(View.GONE);
            lytNightMode10.setVisibility(View.VISIBLE);
            setDarkLabel();
            lytNightMode10.setOnClickListener(new ActionClickListener(this, 0));

        } else {
            lytNightMode.setVisibility(View.VISIBLE);
            lytNightMode10.setVisibility(View.GONE);
            boolean isnightmode = CoroutineCallUtils.isNightMode(getActivity());

            if (isnightmode)
                switch_nightmode.setChecked(true);
            else
                switch_nightmode.setChecked(false);

            lytNightMode.setOnClickListener(new ClickDispatcher(8, this, switch_nightmode));
        }

        RecyclerView rvNavItems = (RecyclerView) view.findViewById(R.id.rvNavItems);
        // The adapter starts with null data and is then filled from getNavigationList. It must
        // exist before onActivityResult can call the update methods, because they read
        // navigationAdapter.
        navigationAdapter = new MainNavigationAdapter(null);
        navigationAdapter.addData(getNavigationList());
        rvNavItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider inset of 58dp, converted to pixels.
        int padding = ErrorLogger.dpToPx(58f);
        rvNavItems.addItemDecoration(new SimpleDividerItemDecoration(getActivity(), 0, padding));
        rvNavItems.setAdapter(navigationAdapter);
        navigationAdapter.setOnItemClickListener(adapter_onItemClick);

        PersianButton txtVersion = (PersianButton) view.findViewById(R.id.txtVersion);
        // The label shows the version name in Persian digits, followed by the current market name
        // in parentheses.
        txtVersion.setText("نسخه " + ServiceInitializer.stringToPersianDigits(TextActionHelper.getVersionName(getActivity())) + " (" + Market.getCurrentMarket().name + ")");
        txtVersion.setOnClickListener(new AccountClickListener(this, 0));

        // Called after the other views are set up; fillProfile reads its widgets through getView.
        fillProfile();

        Preconditions2.setupActivity(getActivity());


    }
}
