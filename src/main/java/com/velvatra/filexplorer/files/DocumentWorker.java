package com.velvatra.filexplorer.files;

import android.app.Activity;

import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.ArrayList;

/**
 * Background work of the PPT tab (DocumentFragment): 1 lists its documents, 2 compresses the
 * selection into compressPath/<tempPath>.zip, 3 deletes the selection. The tab starts the task on
 * a worker thread for the file work; the same task then runs again on the UI thread to update the
 * tab.
 */
public final class DocumentWorker implements Runnable {
    public final DocumentFragment fragment;
    public final int id;
    /** Set once the worker step is done; the next run is the UI step. */
    private boolean workDone;
    private ArrayList<Storage_Document_pojo> loaded;
    private ArrayList<String> deleted;
    private String archivePath;

    public DocumentWorker(DocumentFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        if (!workDone) {
            switch (id) {
                case 1:
                    loaded = DocumentFileOps.query(fragment.getActivity(), fragment.pptExtensions);
                    break;
                case 2:
                    archivePath = DocumentFileOps.compress(fragment.getActivity(), fragment.documents, fragment.compressPath, fragment.tempPath);
                    break;
                default:
                    deleted = DocumentFileOps.delete(fragment.getActivity(), fragment.documents);
                    break;
            }
            workDone = true;
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(this);
            }
            return;
        }
        switch (id) {
            case 1:
                fragment.documents.clear();
                fragment.documents.addAll(loaded);
                fragment.populateList();
                return;
            case 2:
                fragment.clearSelection();
                DocumentFileOps.afterCompress(fragment.getActivity(), archivePath, fragment.progressDialog);
                return;
            default:
                fragment.selectedCount = 0;
                DocumentFileOps.afterDelete(fragment.getActivity(), fragment.host, "Ppt", deleted, fragment.documents, fragment.adapter,
                        fragment.bottomView, fragment.recyclerView, fragment.emptyView, fragment.progressDialog);
        }
    }
}
