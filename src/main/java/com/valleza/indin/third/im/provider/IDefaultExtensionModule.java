/*
 * Keeps the default emoticon tabs but replaces the input plugin list. Group, discussion and
 * private conversations get only the image plugin; every other conversation type gets an empty
 * list.
 */
package com.valleza.indin.third.im.provider;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class IDefaultExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return super.getEmoticonTabs();
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        IPluginModule pim = new ImagePlugin();
        // Any type outside these three returns an empty list, which hides all plugins for that
        // type.
        if (conversationType.equals(Conversation.ConversationType.GROUP)
                || conversationType.equals(Conversation.ConversationType.DISCUSSION)
                || conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModules.add(pim);
        }
        return pluginModules;
    }
}
