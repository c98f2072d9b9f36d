package com.velvatra.filexplorer.files;

/**
 * Invokes one MenuEntry and returns a boolean result to the caller.
 */
public interface MenuItemInvoker {
    boolean invokeItem(MenuEntry menuItem);
}
