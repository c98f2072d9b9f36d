package com.velvatra.filexplorer.files;

import java.util.ArrayList;

public interface ContentVisitor {
    void onBatchUpdate(ViewHolderBase first, int index, ArrayList items, ViewHolderBase second);

    void onCompleted(EventCallback eventCallback, Object obj);
}
