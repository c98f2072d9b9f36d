package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * The action buttons of a selection bar, switched clickable or not together while a file job runs.
 */
public class ButtonBindings {
    public View shareButton;
    public View copyButton;
    public View deleteButton;
    public View extractButton;
    public View moreButton;
    public View favButton;
    public View sendButton;
    public View selectAllButton;
    public View unselectButton;
}
