/*
 * Contract for objects whose content can be reloaded on demand through a single no-argument
 * refresh call.
 */
package com.solnefen.beachlandinghxdz;

public interface Refreshable {
    /**
     * 刷新内容
     */
    void refresh();
}
