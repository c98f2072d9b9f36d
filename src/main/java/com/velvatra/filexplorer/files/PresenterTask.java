package com.velvatra.filexplorer.files;

import android.app.Activity;

import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.ArrayList;

/**
 * Background work of the All tab (RenamePresenter): 1 lists every document, 2 compresses the
 * selection into compressPath/<newName>.zip, 3 deletes the selection. The tab starts the task on a
 * worker thread for the file work; the same task then runs again on the UI thread to update the
 * tab.
 */
public final class PresenterTask implements Runnable {
    public final RenamePresenter presenter;
    public final int id;
    /** Set once the worker step is done; the next run is the UI step. */
    private boolean workDone;
    private ArrayList<Storage_Document_pojo> loaded;
    private ArrayList<String> deleted;
    private String archivePath;

    public PresenterTask(RenamePresenter presenter, int id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public final void run() {
        if (presenter.getActivity() == null) {
            return;
        }
        if (!workDone) {
            switch (id) {
                case 1:
                    loaded = DocumentFileOps.query(presenter.getActivity(), presenter.extensions);
                    break;
                case 2:
                    archivePath = DocumentFileOps.compress(presenter.getActivity(), presenter.documentList, presenter.compressPath, presenter.newName);
                    break;
                default:
                    deleted = DocumentFileOps.delete(presenter.getActivity(), presenter.documentList);
                    break;
            }
            workDone = true;
            Activity activity = presenter.getActivity();
            if (activity != null) {
                activity.runOnUiThread(this);
            }
            return;
        }
        switch (id) {
            case 1:
                presenter.documentList.clear();
                presenter.documentList.addAll(loaded);
                presenter.setupAdapter();
                presenter.applySort(File_Share_Pref_Manag.get_value_sort(presenter.getActivity()));
                return;
            case 2:
                presenter.clearSelection();
                DocumentFileOps.afterCompress(presenter.getActivity(), archivePath, presenter.dialog);
                return;
            default:
                presenter.selectedCount = 0;
                DocumentFileOps.afterDelete(presenter.getActivity(), presenter.host, "ALLDoc", deleted, presenter.documentList, presenter.adapter,
                        RenamePresenter.statusView, presenter.listView, presenter.emptyLayout, presenter.dialog);
                DocumentFileOps.showAd(!presenter.documentList.isEmpty());
        }
    }
}
