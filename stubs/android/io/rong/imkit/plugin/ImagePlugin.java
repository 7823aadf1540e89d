// Stand-in for RongCloud IMKit's plugin.ImagePlugin (IMKit can't be had): the plugin board's "send a
// picture" entry.
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
