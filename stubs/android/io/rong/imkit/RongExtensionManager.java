// Stand-in for RongCloud IMKit's RongExtensionManager (IMKit can't be had: its server is RongCloud's). The
// registry of the chat input bar's extension modules: it starts with the kit's DefaultExtensionModule, and
// the app may swap modules in and out.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The registered modules in registration order (a copy, so a caller may unregister while
     * walking it).
     */
    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }
}
