/*
 * Checks the room chat message kinds three ways under Robolectric. Each listed kind must carry its
 * public fields unchanged through its byte encoding and through its parcel creator. A registered
 * kind received by the chat client must be stored with the very content object that arrived. The
 * chat list adapter must render tip, chat and join rows, and the "anchorId" preference decides
 * which chat row gets which sex icon. The first test fills and compares each kind by reflection
 * through fields(), so a newly declared field is covered with no change here.
 */
package com.cysaro.host.utils.chatroom.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ListView;
import android.widget.TextView;

import com.cysaro.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import app.dating.ui.adapter.ChatMessageAdapter;
import app.host.comm.AppChatService;
import app.live.model.RoomChatItem;
import app.manager.AppContextHolder;
import app.manager.VideoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** The room chat messages: their wire form and parcel form, their registration, and the room chat list. */
@RunWith(RobolectricTestRunner.class)
public class RoomMessagesTest {
    /**
     * The first test round-trips every kind here, and a new message kind is covered only once it
     * is added to this list. Each kind needs a public no-argument constructor, a byte[]
     * constructor and a public static CREATOR field, all looked up by reflection.
     */
    private static final List<Class<? extends MessageContent>> KINDS = Arrays.asList(
            AcceptJoinVideoRoomMessage.class, BanWarnMessage.class, CallMessage.class, ChatroomAdminAdd.class,
            ChatroomAdminRemove.class, ChatroomBarrage.class, ChatroomEnd.class, ChatroomFollow.class,
            ChatroomGift.class, ChatroomLike.class, ChatroomOutOrBan.class, ChatroomStart.class,
            ChatroomSummary.class, ChatroomUserBan.class, ChatroomUserBlock.class, ChatroomUserQuit.class,
            ChatroomUserUnBan.class, ChatroomUserUnBlock.class, ChatroomWelcome.class, JoinVideoRoomMessage.class,
            LeaveVideoRoomMessage.class, MenJoinVideoRoomMessage.class, VirtualJoinVideoRoomMessage.class);

    @Test
    public void eachKindEncodesAndDecodesThroughItsBytesAndItsCreator() throws Exception {
        for (Class<? extends MessageContent> kind : KINDS) {
            MessageContent sent = kind.getConstructor().newInstance();
            sent.setUserInfo(new io.rong.imlib.model.UserInfo("100002", "Ravi", android.net.Uri.parse("http://img.example/head/100002.png")));
            int n = 0;
            for (Field field : fields(kind)) {
                // One counter runs across every field, so each value is distinct. An int field
                // gets the next number and any other field gets its name plus the number: an int
                // first field holds 1, and a field "content" after it holds "content-2". Distinct
                // values make a decoder that swaps two fields fail the comparison below. A field
                // whose type is neither int nor String can't take these values, so field.set would
                // throw for it.
                field.set(sent, field.getType() == int.class ? (Object) (++n) : field.getName() + "-" + (++n));
            }
            // Builds a second message from the bytes that sent.encode() produced, through the
            // kind's byte[] constructor.
            MessageContent decoded = kind.getConstructor(byte[].class).newInstance((Object) sent.encode());

            Parcel parcel = Parcel.obtain();
            sent.writeToParcel(parcel, 0);
            // After writing, the parcel's position sits at the end; rewinding to 0 lets the
            // creator read from the first value.
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) kind.getField("CREATOR").get(null);
            Object unparcelled = creator.createFromParcel(parcel);
            // Recycled only after createFromParcel has read everything, because a recycled parcel
            // goes back to the pool.
            parcel.recycle();

            // Only the public instance fields the kind declares itself are compared, and inherited
            // state is not. The "Kind.field" message names the field that broke.
            for (Field field : fields(kind)) {
                assertEquals(kind.getSimpleName() + "." + field.getName(), field.get(sent), field.get(decoded));
                assertEquals(kind.getSimpleName() + "." + field.getName(), field.get(sent), field.get(unparcelled));
            }
        }
    }

    @Test
    public void aKindTheHostRegistersKeepsItsBodyWhenItArrives() {
        new AppChatService().registerMessageType(ChatroomBarrage.class);
        ChatroomBarrage barrage = new ChatroomBarrage();
        barrage.content = "hello room";
        RongIMClient.getInstance().onReceived(Message.obtain("room501", Conversation.ConversationType.CHATROOM, barrage), 0);

        List<List<Message>> stored = new java.util.ArrayList<>();
        // Reads back up to 10 latest messages of the same chatroom. The assertion below reads
        // stored at once, so it relies on onSuccess running before getLatestMessages returns. If
        // onError runs instead, stored stays empty and stored.get(0) throws.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.CHATROOM, "room501", 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        stored.add(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // assertSame, not assertEquals: the stored message must hold the very content object that
        // was received, not a decoded copy.
        assertSame(barrage, stored.get(0).get(0).getContent());
    }

    @Test
    public void theChatListShowsTipsTextAndJoinsAndMarksTheAnchor() {
        // Installs an application-context holder on the VideoManager singleton before its
        // preferences are used.
        VideoManager.getInstance().managerHolder = new AppContextHolder(RuntimeEnvironment.getApplication());
        // The anchor id is stored without the prefix that the chat user ids carry ("100001"
        // against "a100001"). The icon checks below expect the row for "a100001" to be drawn as
        // the anchor's.
        VideoManager.getInstance().getPreferences().put("anchorId", "100001");
        ChatMessageAdapter adapter = new ChatMessageAdapter(RuntimeEnvironment.getApplication());
        // Item types map to rows: 0 is a tip, 1 a chat line and 2 a join notice. Positions 0 to 3
        // follow this list order.
        adapter.getItems().addAll(Arrays.asList(item(0, "", "Welcome to the room"), item(1, "a100001", "hi all"),
                item(1, "a100002", "hello"), item(2, "", "Ravi joined")));
        ListView list = new ListView(RuntimeEnvironment.getApplication());

        // The tip is expected with two leading spaces, which the adapter puts before the item's
        // signature.
        assertEquals("  Welcome to the room", text(adapter.getView(0, null, list), R.id.tip_message_tv));
        assertEquals("hi all", text(adapter.getView(1, null, list), R.id.video_room_chat_content_tv));
        // Row 1, from the anchor's user, must show date_icon_woman, and row 2, from another user,
        // date_icon_man. Each check compares the resource the drawable was created from.
        assertEquals(R.mipmap.date_icon_woman, shadowOf(((android.widget.ImageView) adapter.getView(1, null, list)
                .findViewById(R.id.video_room_chat_sex_iv)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.date_icon_man, shadowOf(((android.widget.ImageView) adapter.getView(2, null, list)
                .findViewById(R.id.video_room_chat_sex_iv)).getDrawable()).getCreatedFromResId());
        assertEquals("Ravi joined", text(adapter.getView(3, null, list), R.id.join_message_tv));
    }

    /**
     * The nickname repeats the user id, and the signature carries the row's text, which text()
     * reads back from the inflated row.
     */
    private static RoomChatItem item(int type, String userId, String text) {
        RoomChatItem item = new RoomChatItem();
        item.setItemType(type);
        item.mUserId = userId;
        item.mNickName = userId;
        item.signature = text;
        return item;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Keeps only the public, non-static fields the class declares itself, leaving out inherited
     * ones. Both loops in the first test call this, so the fields that are filled are the fields
     * that are compared.
     */
    private static List<Field> fields(Class<?> kind) {
        List<Field> fields = new java.util.ArrayList<>();
        for (Field field : kind.getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }
}
