package com.velvatra.filexplorer.files;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Invokes one MenuItemImpl and returns a boolean result to the caller.
 */
public interface MenuItemInvoker {
    boolean invokeItem(MenuItemImpl menuItem);
}
