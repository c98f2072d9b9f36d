package com.velvatra.filexplorer.files;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;

/**
 * One entry of the WhatsApp status folder read through the granted document tree (API 30 on), as
 * the video tab reads it: name is the display name, path the document uri as text. The folder
 * itself is one too, and listEntries gives its children.
 */
public final class StatusEntry {
    public final String name;
    public final String path;
    private final DocumentFile document;

    public StatusEntry(DocumentFile document) {
        this.document = document;
        this.name = document.getName();
        this.path = document.getUri().toString();
    }

    public boolean exists() {
        return document.exists();
    }

    public ArrayList<StatusEntry> listEntries() {
        ArrayList<StatusEntry> children = new ArrayList<>();
        for (DocumentFile child : document.listFiles()) {
            children.add(new StatusEntry(child));
        }
        return children;
    }
}
