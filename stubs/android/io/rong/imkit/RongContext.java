// Stand-in for RongCloud IMKit's RongContext (RongCloud IMKit/IMLib can't be had here): the kit's context
// (the application's, set by RongIM.init) and its registries of message item providers, which also give a
// message body's one-line summary (the registered provider's, else a plain one for the kit's own bodies), and
// of conversation-list row providers by conversation type.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider> TEMPLATES =
            new ConcurrentHashMap<>();
    private static final Map<String, IContainerItemProvider<UIConversation>> CONVERSATION_TEMPLATES =
            new ConcurrentHashMap<>();

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context);
        }
    }

    /** Null until RongIM.init has run. */
    public static RongContext getInstance() {
        return instance;
    }

    static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            TEMPLATES.put(tag.messageContent(), provider);
        }
    }

    static void registerConversationTemplate(IContainerItemProvider<UIConversation> provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag != null) {
            CONVERSATION_TEMPLATES.put(tag.conversationType(), provider);
        }
    }

    /** The row provider registered for the conversation type, or null. */
    public static IContainerItemProvider<UIConversation> getConversationTemplate(String conversationType) {
        return CONVERSATION_TEMPLATES.get(conversationType);
    }

    /** The provider registered for the body class, or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return TEMPLATES.get(type);
    }

    @SuppressWarnings("unchecked")
    public static CharSequence getContentSummary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        if (content instanceof RichContentMessage) {
            return ((RichContentMessage) content).getTitle();
        }
        if (content instanceof ImageMessage) {
            return "[Image]";
        }
        if (content instanceof VoiceMessage) {
            return "[Voice] " + ((VoiceMessage) content).getDuration() + "\"";
        }
        if (content instanceof CommandMessage) {
            return "";
        }
        return "[" + content.getClass().getSimpleName() + "]";
    }
}
