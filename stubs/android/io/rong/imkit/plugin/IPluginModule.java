// Stand-in for RongCloud IMKit's plugin.IPluginModule (IMKit can't be had): an entry of the input bar's
// plugin board.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
