package app.util;

import android.os.Message;

import org.json.JSONObject;

/**
 * Builds the android.os.Message objects that the request callbacks hand to their models and
 * handlers: what is the code, arg1/arg2 numbers, obj a text, JSON or other payload. The callers
 * name the same few shapes in several ways; each name below is one of these shapes.
 */
public class ChatMessages {

    public static Message obtain(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }

    // what only

    public static Message getMessage(int what) {
        return obtain(what, 0, 0, null);
    }

    // what + arg1

    public static Message getMessageWithArg(int what, int arg1) {
        return obtain(what, arg1, 0, null);
    }

    public static Message getArgMessage(int what, int arg1) {
        return obtain(what, arg1, 0, null);
    }

    public static Message getIntMessage(int what, int arg1) {
        return obtain(what, arg1, 0, null);
    }

    // what + arg1 + arg2

    public static Message getArgsMessage(int what, int arg1, int arg2) {
        return obtain(what, arg1, arg2, null);
    }

    // what + obj

    public static Message obtain(int what, Object obj) {
        return obtain(what, 0, 0, obj);
    }

    public static Message obtainMessage(int what, Object obj) {
        return obtain(what, 0, 0, obj);
    }

    public static Message getObjectMessage(int what, Object obj) {
        return obtain(what, 0, 0, obj);
    }

    public static Message getMessageWithObject(int what, Object obj) {
        return obtain(what, 0, 0, obj);
    }

    public static Message getMessageWithData(int what, Object data) {
        return obtain(what, 0, 0, data);
    }

    public static Message getMessageWithJson(int what, JSONObject json) {
        return obtain(what, 0, 0, json);
    }

    public static Message getMessageWithText(int what, String text) {
        return obtain(what, 0, 0, text);
    }

    public static Message getTextMessage(int what, String text) {
        return obtain(what, 0, 0, text);
    }

    public static Message create(int what, String text) {
        return obtain(what, 0, 0, text);
    }

    // what + arg1 + obj

    public static Message getArgObjectMessage(int what, int arg1, Object obj) {
        return obtain(what, arg1, 0, obj);
    }

    public static Message getMessageWithArgAndJson(int what, int arg1, JSONObject json) {
        return obtain(what, arg1, 0, json);
    }
}
