// Stand-in for RongCloud IMKit's emoticon.IEmoticonTab (IMKit can't be had): a tab of the emoticon board.
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
