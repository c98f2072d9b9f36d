package com.velvatra.filexplorer.files;

import android.app.Activity;

import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.util.ArrayList;

/**
 * Background work of two document tabs. For the Excel tab (ZipNameFragmentB): 1 lists its
 * documents, 2 compresses the selection into strComp_Path/<strExtract_Path>.zip, 3 deletes the
 * selection. For the Word tab (ZipNameFragmentF): 0 deletes, 1 lists, 3 compresses into
 * compressDirPath/<pendingPath>.zip. The tab starts the task on a worker thread for the file work;
 * the same task then runs again on the UI thread to update the tab.
 */
public final class DocumentTask implements Runnable {
    public final ZipNameFragmentB excelTab;
    public final ZipNameFragmentF wordTab;
    public final int id;
    /** Set once the worker step is done; the next run is the UI step. */
    private boolean workDone;
    private ArrayList<Storage_Document_pojo> loaded;
    private ArrayList<String> deleted;
    private String archivePath;

    public DocumentTask(ZipNameFragmentB excelTab, int id) {
        this.excelTab = excelTab;
        this.wordTab = null;
        this.id = id;
    }

    public DocumentTask(ZipNameFragmentF wordTab, int id) {
        this.excelTab = null;
        this.wordTab = wordTab;
        this.id = id;
    }

    /** The job behind id: 0 delete, 1 load, 2 compress, 3 delete (Excel) or compress (Word). */
    private int job() {
        if (id == 1) {
            return 1;
        }
        if (excelTab != null) {
            return id == 2 ? 2 : 0;
        }
        return id == 3 ? 2 : 0;
    }

    @Override
    public final void run() {
        if (excelTab != null && excelTab.getActivity() == null || wordTab != null && wordTab.getActivity() == null) {
            // The tab left its activity before the task ran.
            return;
        }
        if (!workDone) {
            work();
            workDone = true;
            Activity activity = excelTab != null ? excelTab.getActivity() : wordTab.getActivity();
            if (activity != null) {
                activity.runOnUiThread(this);
            }
            return;
        }
        if (excelTab != null) {
            showExcel();
        } else {
            showWord();
        }
    }

    private void work() {
        switch (job()) {
            case 1:
                loaded = DocumentFileOps.query(excelTab != null ? excelTab.getActivity() : wordTab.getActivity(),
                        excelTab != null ? excelTab.excelArr : wordTab.docExtensions);
                break;
            case 2:
                archivePath = excelTab != null
                        ? DocumentFileOps.compress(excelTab.getActivity(), excelTab.mDocList, excelTab.strComp_Path, excelTab.strExtract_Path)
                        : DocumentFileOps.compress(wordTab.getActivity(), wordTab.documents, wordTab.compressDirPath, wordTab.pendingPath);
                break;
            default:
                deleted = DocumentFileOps.delete(excelTab != null ? excelTab.getActivity() : wordTab.getActivity(),
                        excelTab != null ? excelTab.mDocList : wordTab.documents);
                break;
        }
    }

    private void showExcel() {
        ZipNameFragmentB tab = excelTab;
        switch (job()) {
            case 1:
                tab.mDocList.clear();
                tab.mDocList.addAll(loaded);
                tab.setupList();
                tab.sortDocuments(File_Share_Pref_Manag.get_value_sort(tab.getActivity()));
                return;
            case 2:
                tab.clearSelection();
                DocumentFileOps.afterCompress(tab.getActivity(), archivePath, tab.pDialog);
                return;
            default:
                tab.num_Selected = 0;
                DocumentFileOps.afterDelete(tab.getActivity(), tab.host, "Excel", deleted, tab.mDocList, tab.adapter,
                        tab.mBottom_View, tab.mRecyclerView, tab.mEmpty_View, tab.pDialog);
        }
    }

    private void showWord() {
        ZipNameFragmentF tab = wordTab;
        switch (job()) {
            case 1:
                tab.documents.clear();
                tab.documents.addAll(loaded);
                tab.setupRecyclerView();
                if (!tab.documents.isEmpty()) {
                    tab.sortDocuments(File_Share_Pref_Manag.get_value_sort(tab.getActivity()));
                }
                return;
            case 2:
                tab.clearSelection();
                DocumentFileOps.afterCompress(tab.getActivity(), archivePath, tab.progressDialog);
                return;
            default:
                tab.selectedCount = 0;
                DocumentFileOps.afterDelete(tab.getActivity(), tab.hostActivity, "Word", deleted, tab.documents, tab.adapter,
                        tab.bottomView, tab.docRecyclerView, tab.emptyView, tab.progressDialog);
        }
    }
}
