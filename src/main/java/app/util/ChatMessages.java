package app.util;

import android.os.Message;

import org.json.JSONObject;

/**
 * Builds the android.os.Message objects that the request callbacks hand to their models and
 * handlers: what is the code, arg1 a number, obj a text, JSON or other payload.
 */
public class ChatMessages {

    public static Message getMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    public static Message getMessageWithArg(int what, int arg1) {
        Message msg = getMessage(what);
        msg.arg1 = arg1;
        return msg;
    }

    public static Message getMessageWithText(int what, String text) {
        return getMessageWithObject(what, text);
    }

    public static Message getMessageWithJson(int what, JSONObject json) {
        return getMessageWithObject(what, json);
    }

    public static Message getMessageWithArgAndJson(int what, int arg1, JSONObject json) {
        Message msg = getMessageWithArg(what, arg1);
        msg.obj = json;
        return msg;
    }

    public static Message getMessageWithData(int what, Object data) {
        return getMessageWithObject(what, data);
    }

    public static Message getMessageWithObject(int what, Object obj) {
        Message msg = getMessage(what);
        msg.obj = obj;
        return msg;
    }
}
