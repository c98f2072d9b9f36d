package com.velvatra.filexplorer.files;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;

/**
 * One entry of the WhatsApp status folder read through the granted document tree (API 30 on):
 * name is the display name, path the document uri as text. The folder itself is one too, and
 * listFiles gives its children.
 */
public final class StatusFileEntry {
    public final String name;
    public final String path;
    private final DocumentFile document;

    public StatusFileEntry(DocumentFile document) {
        this.document = document;
        this.name = document.getName();
        this.path = document.getUri().toString();
    }

    /** True when the folder is there and can be read. */
    public boolean isAvailable() {
        return document.exists() && document.isDirectory() && document.canRead();
    }

    public ArrayList<StatusFileEntry> listFiles() {
        ArrayList<StatusFileEntry> children = new ArrayList<>();
        for (DocumentFile child : document.listFiles()) {
            children.add(new StatusFileEntry(child));
        }
        return children;
    }
}
