// Stand-in for RongCloud IMKit's IExtensionModule (IMKit can't be had): a module of the chat input bar,
// offering emoticon tabs and the plugins shown for a conversation type.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<IEmoticonTab> getEmoticonTabs();

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
