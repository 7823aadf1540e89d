// Stand-in for RongCloud IMLib's model.Conversation (IMLib can't be had): for now only its conversation
// types, each with the lower-case name the SDK uses.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
