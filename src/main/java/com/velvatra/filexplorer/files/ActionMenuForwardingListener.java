/*
 * Forwards a drag that starts on an action menu item view into that item's popup. getPopup reaches
 * the popup through the view's popup callback, and onForwardingStarted first invokes the item,
 * then reports success only when a popup exists and is showing.
 */
package com.velvatra.filexplorer.files;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ForwardingListener;

public final class ActionMenuForwardingListener extends ForwardingListener {
    public final ActionMenuItemView view;

    public ActionMenuForwardingListener(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.view = actionMenuItemView;
    }

    @Override
    public final ShowableMenuPopup getPopup() {
        MenuPopupCallback popupCallback = this.view.mPopupCallback;
        if (popupCallback != null) {
            return popupCallback.getPopup();
        }
        return null;
    }

    @Override
    public final boolean onForwardingStarted() {
        ShowableMenuPopup popup;
        ActionMenuItemView actionMenuItemView = this.view;
        MenuItemInvoker itemInvoker = actionMenuItemView.mItemInvoker;
        // Short-circuits, so forwarding does not start when there is no invoker, the invocation
        // fails or no popup results.
        return itemInvoker != null && itemInvoker.invokeItem(actionMenuItemView.mItemData) && (popup = getPopup()) != null && popup.isShowing();
    }
}
