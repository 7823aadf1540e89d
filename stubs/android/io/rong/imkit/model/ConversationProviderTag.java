// Stand-in for RongCloud IMKit's model.ConversationProviderTag (RongCloud IMKit/IMLib can't be had here):
// marks a conversation-list item provider with the conversation type it draws and where the portrait goes.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    String conversationType();

    int portraitPosition() default 1;
}
