/*
 * Produces Message objects for push handling, either by mapping a received push's string data onto
 * Message fields through fastjson or by filling in one fixed local notice.
 */
package ir.tapsell.plus;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.push.Message;

import java.util.Map;

/**
 * Builds push messages: from the data of a received push, or the app's own notice.
 */
public abstract class PushMessageFactory {

    /**
     * The push data keys are the Message field names (Id, Title, Content, ActionType, ...).
     */
    public static Message fromData(Map<String, String> data) {
        // fastjson converts each string value to its field's type, so an "Id" of "5" becomes the
        // number 5.
        return new JSONObject((Map) data).toJavaObject(Message.class);
    }

    /**
     * The notice kept in the message box after the dictionary data was placed in the app's own
     * folder (Android 10 and later).
     */
    public static Message createStorageNotice() {
        Message message = new Message();
        message.Id = 1;
        message.Title = "محل ذخیره اطلاعات دیکشنری";
        message.Content = "از اندروید 10 به بعد، دیکشنری ها و اطلاعات برنامه در پوشه مخصوص برنامه ذخیره می شوند و با حذف برنامه پاک خواهند شد.";
        // Summary and MsgContent repeat Content, so every place that shows the message shows the
        // same text.
        message.Summary = message.Content;
        message.MsgContent = message.Content;
        message.ActionType = Message.Action_ViewContent;
        message.ShDate = "";
        return message;
    }
}
