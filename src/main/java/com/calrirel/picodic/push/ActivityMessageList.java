/*
 * Lists the stored push messages newest first and keeps an unread count in the title. onCreate
 * reads every row of the messages table into Message objects and hands them to MessageAdapter.
 * Taps go to MessageItemClickListener, which sets Opened on those same objects and calls
 * updateTitle again. The adapter's data list is the state these pieces share.
 */
package com.calrirel.picodic.push;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.UserDbHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityMessageList extends BaseActivity {

    public static final int RequestCode_MessageList = 1241;
    /**
     * Package-private so MessageItemClickListener can reach the items; it stays null until
     * onCreate builds it.
     */
    MessageAdapter adapter;

    /**
     * Binds one Message into list_item_message: title, brief content and date as text, an optional
     * image, and a badge on the title while the message is unread.
     */
    public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
        public MessageAdapter(List<Message> data) {
            super(R.layout.list_item_message, data);
        }

        @Override
        public void convert(BaseViewHolder bvhHelper, Message msg) {
            ImageView image = (ImageView) bvhHelper.getView(R.id.imgContent);
            PersianTextView title = (PersianTextView) bvhHelper.getView(R.id.txtTitle);
            bvhHelper.setText(R.id.txtTitle, msg.Title);
            bvhHelper.setText(R.id.txtBriefContent, msg.Content);
            bvhHelper.setText(R.id.txtDate, msg.ShDate);
            if (!TextUtils.isEmpty(msg.ImageContent)) {
                Picasso.get().load(msg.ImageContent).into(image);
            }
            // Both branches set the drawables, so a recycled row never keeps the badge of a
            // message it showed before.
            if (msg.Opened) {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.badge_stroke_white, 0);
            }
        }
    }

    /**
     * Counts messages whose Opened is false and appends that count in parentheses. For example,
     * three unread messages give the base title followed by "(3)", while zero unread leaves the
     * title bare.
     */
    final void updateTitle() {
        String title = getString(R.string.title_activity_messages);
        int count = 0;
        Iterator it = this.adapter.getData().iterator();
        while (it.hasNext()) {
            if (!((Message) it.next()).Opened) {
                count++;
            }
        }
        if (count > 0) {
            title = new StringBuilder(title).append("(").append(String.valueOf(count)).append(")").toString();
        }
        setTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.setPrimaryStatusBar(this);
        setContentView(R.layout.activity_messages);
        setToolbar(R.id.toolbar);
        RecyclerView rvm = (RecyclerView) findViewById(R.id.rvMessages);
        rvm.setLayoutManager(new LinearLayoutManager(this));
        rvm.setHasFixedSize(true);
        ArrayList<Message> data = new ArrayList<>();
        try {
            UserDbHelper helper = new UserDbHelper(this, 1);
            // The getters below read by index, so they depend on this column order: index 10 is
            // opened and index 13 is category. Sorting by id descending puts the highest id first.
            Cursor c = helper.getReadableDatabase().query("messages", new String[]{"id", "title", "content", "summary", "iconlink", "imagecontent", "ishtml", "actiontype", "actionurl", "shdate", "opened", "msgcontent", "msgcontenttype", "category"}, null, null, null, null, "id desc");
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    Message msg = new Message();
                    msg.Id = c.getInt(0);
                    msg.Title = c.getString(1);
                    msg.Content = c.getString(2);
                    msg.Summary = c.getString(3);
                    msg.IconLink = c.getString(4);
                    msg.ImageContent = c.getString(5);
                    // Booleans are stored as integers, and only exactly 1 counts as true.
                    msg.IsHtml = c.getInt(6) == 1;
                    msg.ActionType = c.getInt(7);
                    msg.ActionUrl = c.getString(8);
                    msg.ShDate = c.getString(9);
                    boolean opened = false;
                    if (c.getInt(10) == 1) {
                        opened = true;
                    }
                    msg.Opened = opened;
                    msg.MsgContent = c.getString(11);
                    msg.MsgContentType = c.getInt(12);
                    msg.Category = c.getString(13);
                    data.add(msg);
                }
            }
            c.close();
            helper.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.adapter = new MessageAdapter(data);
        rvm.setAdapter(this.adapter);
        this.adapter.setEmptyView(R.layout.view_empty_favorites, rvm);
        this.adapter.setOnItemClickListener(new MessageItemClickListener(this));
        // Runs last, once the adapter holds the data, so the count matches the list.
        updateTitle();
    }
}
