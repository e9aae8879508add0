/*
 * Shows one message in full from the Message in the "msg" intent extra, and closes at once when
 * that extra is missing or null. The body is rendered as HTML when MsgContentType is 1 and as
 * plain text otherwise, followed by the date and an optional image.
 */
package com.calrirel.picodic.push;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.ServiceInitializer;

public class ActivityViewMessage extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preventCapture();
        ServiceInitializer.setPrimaryStatusBar(this);
        setContentView(R.layout.activity_view_message);
        setToolbar(R.id.toolbar);
        // Both this check and the null check below lead to finish, so the views are never filled
        // without a message.
        if (!getIntent().hasExtra("msg")) {
            finish();
            return;
        }
        Message msg = (Message) getIntent().getSerializableExtra("msg");
        if (msg != null) {
            setTitle(msg.Title);
            TextView txtContent = (PersianTextView) findViewById(R.id.txtContent);
            TextView txtDate = (PersianTextView) findViewById(R.id.txtDate);
            ImageView image = (ImageView) findViewById(R.id.imgContent);
            if (msg.MsgContentType == 1) {
                txtContent.setText(Html.fromHtml(msg.MsgContent));
            } else {
                txtContent.setText(msg.MsgContent);
            }
            txtDate.setText(msg.ShDate);
            if (!TextUtils.isEmpty(msg.ImageContent)) {
                Picasso.get().load(msg.ImageContent).into(image);
            }
            return;
        }
        finish();
    }
}
