// Stand-in for RongCloud IMLib's MessageTag (RongCloud IMKit/IMLib can't be had here): names a message
// content type (its object name) and says whether the store keeps it and counts it as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Neither kept nor counted (commands, status). */
    int NONE = 0;
    /** Kept in the conversation. */
    int ISPERSISTED = 1;
    /** Counted as unread when it comes from the other party. */
    int ISCOUNTED = 2;

    String value();

    int flag() default NONE;
}
