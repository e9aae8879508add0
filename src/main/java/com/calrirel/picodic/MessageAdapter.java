/*
 * Binds conversation messages to two row layouts, type 1 outgoing and type 2 incoming, and fills
 * only the messageText view in either.
 */
package com.calrirel.picodic;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ir.tapsell.plus.ConversationMessage;

import java.util.ArrayList;

public final class MessageAdapter extends BaseMultiItemQuickAdapter {
    public final ActivityConversation conversation;

    /**
     * Every item must be a ConversationMessage whose item type is 1 or 2, because convert casts
     * each one.
     */
    public MessageAdapter(ActivityConversation activityConversation, ArrayList arrayList) {
        super(arrayList);
        this.conversation = activityConversation;
        addItemType(1, R.layout.item_outcoming_text_message);
        addItemType(2, R.layout.item_incoming_text_message);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        String str = ((ConversationMessage) obj).text;
        baseViewHolder.setText(R.id.messageText, str);
    }
}
