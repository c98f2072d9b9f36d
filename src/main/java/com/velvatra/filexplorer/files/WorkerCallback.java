/*
 * Runs one of several UI completion steps, picked by the integer type given at construction, on
 * whatever thread calls run. The target and argument are plain Objects whose meaning depends on
 * type: target is cast to the activity, fragment or presenter to update and argument to an output
 * path, the list of deleted items or a Runnable. Extraction cases dismiss progress dialogs, show a
 * toast and ask the media scanner to index the path, while delete cases post events on File_RxBus
 * before refreshing the owning fragment's views. Any throwable from a case propagates unchanged
 * through rethrowUnchecked.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_File_Fav_Activity;
import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.util.ArrayList;

public final class WorkerCallback implements Runnable {
    /**
     * Case selector for run; a value no case matches makes run return with no effect.
     */
    public final int type;
    /**
     * Cast in run to the activity, fragment or presenter the case expects; a wrong type throws
     * ClassCastException out of run.
     */
    public final Object target;
    /**
     * Per-case input: a Runnable, an output path whose null value skips most of the case, or the
     * list of deleted items that cases 17 to 23 post on File_RxBus.
     */
    public final Object argument;

    @Override
    public final void run() {
        // Any throwable from a case, including ClassCastException from a bad target, leaves
        // through rethrowUnchecked unchanged and unwrapped.
        try {
            switch (type) {
                case 5:
                    Object target1 = this.target;
                    try {
                        ((Runnable) this.argument).run();
                    } catch (Throwable e2) {
                        StringUtils.requireNull(target1);
                        throw null;
                    }
                    StringUtils.requireNull(target1);
                    throw null;
                // Runs the argument Runnable on the calling thread after lowering that thread's
                // priority: 10 is Process.THREAD_PRIORITY_BACKGROUND, below the default 0, and the
                // thread keeps that priority after the Runnable returns.
                case 10:
                    android.os.Process.setThreadPriority(10);
                    ((Runnable) this.argument).run();
                    return;
                // Finishes an extraction in All_File_Fav_Activity. The selection is cleared in
                // every outcome; with a non-null path fileList is emptied, currentDir reloaded,
                // the dialog closed if showing, a toast shown and the path scanned.
                case 12:
                    All_File_Fav_Activity activity = (All_File_Fav_Activity) target;
                    activity.clearSelection();
                    String path = (String) this.argument;
                    // Null path: only the selection was cleared above; the listing and dialog stay
                    // as they are.
                    if (path != null) {
                        activity.fileList.clear();
                        activity.loadDirectory(activity.currentDir);
                        if (activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        Toast.makeText(activity, activity.getString(R.string.toast_extract_sucess), Toast.LENGTH_SHORT).show();
                        // Indexes the output path with the media scanner; the completion listener
                        // gets this callback and code 0, where case 14 uses 1 and case 16 uses 4.
                        MediaScannerConnection.scanFile(activity, new String[]{path}, null, new MediaScanCompletionListener(this, 0));
                    }
                    return;
                case 13:
                    // Hands off to DispatchRunnable2 with code 2, run 20 ms later on the Looper of
                    // the current thread; that thread needs a Looper, since Looper.myLooper()
                    // returns null on threads without one.
                    new Handler(Looper.myLooper()).postDelayed(new DispatchRunnable2(this,2), 20);
                    return;
                // Mirrors case 12 for All_File_Storage_Activity, except it reloads currentPath and
                // scans with listener code 1.
                case 14:
                    All_File_Storage_Activity listener = (All_File_Storage_Activity) target;
                    listener.clearSelection();
                    String filePath = (String) this.argument;
                    if (filePath != null) {
                        listener.fileList.clear();
                        listener.loadDirectory(listener.currentPath);
                        if (listener.progressDialog.isShowing()) {
                            listener.progressDialog.dismiss();
                        }

                        Toast.makeText(listener, listener.getString(R.string.toast_extract_sucess), Toast.LENGTH_SHORT).show();
                        MediaScannerConnection.scanFile(listener, new String[]{filePath}, null, new MediaScanCompletionListener(this, 1));
                    }
                    return;
                // Finishes an extraction from File_Open_Zip_Activity and closes the activity; with
                // a null path it does nothing and the activity stays open.
                case 15:
                    String path2=(String) argument;
                    if (path2!=null) {
                        File_Open_Zip_Activity activity2=(File_Open_Zip_Activity) target;
                        // Scans the output path first; files the partial branch deletes later get
                        // their own scan.
                        MediaScannerConnection.scanFile(activity2, new String[]{path2}, null, new MediaScanListener2(0));
                        String string;
                        // All entries selected: every extracted file is kept, the dialog is closed
                        // if it exists and a fixed message is shown.
                        if (activity2.allSelected) {
                            Dialog dialog=activity2.progressDialog;
                            if (dialog != null && dialog.isShowing()) {
                                activity2.progressDialog.dismiss();
                            }
                            string ="Extract file successfully";
                        } else {
                            // Partial selection: allFiles is replaced with a fresh list, refilled
                            // by collectFiles from path2, then extracted files matching unchecked
                            // items are deleted.
                            activity2.allFiles=new ArrayList<>();
                            activity2.collectFiles(path2);
                            ArrayList<phoneStorageFiles> arrayList=activity2.allFiles;
                            if (arrayList != null && arrayList.size() != 0) {
                                // Each unchecked item is compared by name, ignoring case, with
                                // every collected file, and every match is deleted, not just the
                                // first. Example: itemList holds a.txt (checked) and B.TXT
                                // (unchecked), extraction produced a.txt and b.txt; only b.txt is
                                // deleted. Cost is items times files comparisons.
                                for (int i4=0; i4 < activity2.itemList.size(); i4++) {
                                    if (!((phoneStorageFiles) activity2.itemList.get(i4)).isCheck_file_Selected()) {
                                        for (int i5=0; i5 < activity2.allFiles.size(); i5++) {
                                            if (((phoneStorageFiles) activity2.allFiles.get(i5)).getStorage_fileName().equalsIgnoreCase(((phoneStorageFiles) activity2.itemList.get(i4)).getStorage_fileName())) {
                                                File file=new File(((phoneStorageFiles) activity2.allFiles.get(i5)).getFile_storage_Path());
                                                // Each successful delete is scanned again so the
                                                // media index drops the removed path; a failed
                                                // delete gets no scan.
                                                if (File_Storage_fun.deleteFile(file, activity2)) {
                                                    MediaScannerConnection.scanFile(activity2, new String[]{file.getPath()}, null, new MediaScanListener2(1));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (activity2.progressDialog.isShowing()) {
                                activity2.progressDialog.dismiss();
                            }
                            string =activity2.getString(R.string.toast_extract_sucess);
                        }
                        // Both branches end here: toast, RESULT_OK (-1) to the caller, then
                        // finish.
                        Toast.makeText(activity2, string, Toast.LENGTH_SHORT).show();
                        activity2.setResult(-1);
                        activity2.finish();
                    }
                    return;
                // Finishes work in File_Zip_Activity: the selection is always cleared; with a
                // non-null path the dialog is closed if showing, a toast shown, the path scanned
                // with listener code 4 and a FileList event posted. Unlike cases 12 and 14, no
                // listing is reloaded here.
                case 16:
                    File_Zip_Activity activity1 = (File_Zip_Activity) target;
                    activity1.clearSelection();
                    String path1 = (String) this.argument;
                    if (path1 != null) {
                        if (activity1.progressDialog.isShowing()) {
                            activity1.progressDialog.dismiss();
                        }
                        Toast.makeText(activity1, activity1.getString(R.string.toast_extract_sucess), Toast.LENGTH_SHORT).show();
                        MediaScannerConnection.scanFile(activity1, new String[]{path1}, null, new MediaScanCompletionListener(this, 4));
                        // FileList carries the path to File_RxBus subscribers right after the scan
                        // request; the scan itself completes later.
                        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(path1));
                    }
                    return;
                // Delete completion for the ALLDoc list of RenamePresenter. Cases 17 to 23 share
                // one sequence: post DeleteEvent with the deleted list, post ItemGroup tagging it
                // with a category string, call showSelectionBar(0, true, false) on the host
                // activity, hide the status or bottom view, refresh the adapter if present, close
                // a showing dialog, show the list or the empty view by list size, then toast.
                case 17:
                    // Both events share the same argument list object and go out before any view
                    // changes.
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent((ArrayList) argument));
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new ItemGroup("ALLDoc", (ArrayList) argument));
                    RenamePresenter presenter = (RenamePresenter) target;
                    // The host must be an All_file_Document_Activity; any other host throws
                    // ClassCastException out of run.
                    All_file_Document_Activity doc = (All_file_Document_Activity) presenter.host;
                    doc.showSelectionBar(0, true, false);
                    // statusView is read statically from RenamePresenter, not from this presenter
                    // instance.
                    RenamePresenter.statusView.setVisibility(View.GONE);

                    if (presenter.adapter != null) {
                        presenter.adapter.notifyDataSetChanged();
                    }

                    if (presenter.dialog != null && presenter.dialog.isShowing()) {
                        presenter.dialog.dismiss();
                    }
                    ArrayList listItem = presenter.items;

                    // A null list counts as empty. Only this case also toggles the static
                    // adContainer in step with the list, hiding it with the empty layout; a null
                    // container is skipped.
                    if (listItem == null || listItem.size() == 0) {
                        presenter.listView.setVisibility(View.GONE);
                        presenter.emptyLayout.setVisibility(View.VISIBLE);
                        if (All_file_Document_Activity.adContainer != null) {
                            All_file_Document_Activity.adContainer.setVisibility(View.GONE);
                        }
                    } else {
                        presenter.listView.setVisibility(View.VISIBLE);
                        presenter.emptyLayout.setVisibility(View.GONE);
                        if (All_file_Document_Activity.adContainer != null) {
                            All_file_Document_Activity.adContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    Toast.makeText(presenter.getActivity(), presenter.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();

                    return;
                // Excel category on ZipNameFragmentB, same steps as case 17 but without the status
                // view or ad container; its bottom bar is mBottom_View.
                case 18:
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent((ArrayList) argument));
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new ItemGroup("Excel", (ArrayList) argument));
                    ZipNameFragmentB fragment2 = (ZipNameFragmentB) target;

                    All_file_Document_Activity document = (All_file_Document_Activity) fragment2.host;
                    document.showSelectionBar(0, true, false);
                    fragment2.mBottom_View.setVisibility(View.GONE);

                    if (fragment2.adapter != null) {
                        fragment2.adapter.notifyDataSetChanged();
                    }

                    if (fragment2.pDialog != null && fragment2.pDialog.isShowing()) {
                        fragment2.pDialog.dismiss();
                    }
                    ArrayList listItem1 = fragment2.mDocList;

                    if (listItem1 == null || listItem1.size() == 0) {
                        fragment2.mRecyclerView.setVisibility(View.GONE);
                        fragment2.mEmpty_View.setVisibility(View.VISIBLE);
                    } else {
                        fragment2.mRecyclerView.setVisibility(View.VISIBLE);
                        fragment2.mEmpty_View.setVisibility(View.GONE);
                    }
                    Toast.makeText(fragment2.getActivity(), fragment2.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();

                    return;
                // Pdf category on ZipNameFragmentC, same steps as case 18.
                case 19:
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent((ArrayList) argument));
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new ItemGroup("Pdf", (ArrayList) argument));
                    ZipNameFragmentC fragment4 = (ZipNameFragmentC) target;

                    All_file_Document_Activity document4 = (All_file_Document_Activity) fragment4.host;
                    document4.showSelectionBar(0, true, false);
                    fragment4.bottomView.setVisibility(View.GONE);

                    if (fragment4.adapter != null) {
                        fragment4.adapter.notifyDataSetChanged();
                    }

                    if (fragment4.progressDialog != null && fragment4.progressDialog.isShowing()) {
                        fragment4.progressDialog.dismiss();
                    }
                    ArrayList listItem2 = fragment4.documents;

                    if (listItem2 == null || listItem2.size() == 0) {
                        fragment4.recyclerView.setVisibility(View.GONE);
                        fragment4.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment4.recyclerView.setVisibility(View.VISIBLE);
                        fragment4.emptyView.setVisibility(View.GONE);
                    }
                    Toast.makeText(fragment4.getActivity(), fragment4.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
                    return;
                // Ppt category on DocumentFragment, same steps as case 18.
                case 20:
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent((ArrayList) argument));
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new ItemGroup("Ppt", (ArrayList) argument));
                    DocumentFragment fragment5 = (DocumentFragment) target;

                    All_file_Document_Activity document5 = (All_file_Document_Activity) fragment5.host;
                    document5.showSelectionBar(0, true, false);
                    fragment5.bottomView.setVisibility(View.GONE);

                    if (fragment5.adapter != null) {
                        fragment5.adapter.notifyDataSetChanged();
                    }

                    if (fragment5.progressDialog != null && fragment5.progressDialog.isShowing()) {
                        fragment5.progressDialog.dismiss();
                    }
                    ArrayList listItem3 = fragment5.documents;

                    if (listItem3 == null || listItem3.size() == 0) {
                        fragment5.recyclerView.setVisibility(View.GONE);
                        fragment5.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment5.recyclerView.setVisibility(View.VISIBLE);
                        fragment5.emptyView.setVisibility(View.GONE);
                    }
                    Toast.makeText(fragment5.getActivity(), fragment5.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();

                    return;
                // Text category on ZipNameFragmentE, same steps, but the host activity is reached
                // through activityCallback.
                case 21:
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent((ArrayList) argument));
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new ItemGroup("Text", (ArrayList) argument));
                    ZipNameFragmentE fragment6 = (ZipNameFragmentE) target;

                    All_file_Document_Activity document6 = (All_file_Document_Activity) fragment6.activityCallback;
                    document6.showSelectionBar(0, true, false);
                    fragment6.bottomView.setVisibility(View.GONE);

                    if (fragment6.adapter != null) {
                        fragment6.adapter.notifyDataSetChanged();
                    }

                    if (fragment6.progressDialog != null && fragment6.progressDialog.isShowing()) {
                        fragment6.progressDialog.dismiss();
                    }
                    ArrayList listItem4 = fragment6.documents;

                    if (listItem4 == null || listItem4.size() == 0) {
                        fragment6.recyclerView.setVisibility(View.GONE);
                        fragment6.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment6.recyclerView.setVisibility(View.VISIBLE);
                        fragment6.emptyView.setVisibility(View.GONE);
                    }
                    Toast.makeText(fragment6.getActivity(), fragment6.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();

                    return;
                // Word category on ZipNameFragmentF; the host comes from hostActivity and the list
                // view is docRecyclerView.
                case 22:
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent((ArrayList) argument));
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new ItemGroup("Word", (ArrayList) argument));
                    ZipNameFragmentF fragment7 = (ZipNameFragmentF) target;

                    All_file_Document_Activity document7 = (All_file_Document_Activity) fragment7.hostActivity;
                    document7.showSelectionBar(0, true, false);
                    fragment7.bottomView.setVisibility(View.GONE);

                    if (fragment7.adapter != null) {
                        fragment7.adapter.notifyDataSetChanged();
                    }

                    if (fragment7.progressDialog != null && fragment7.progressDialog.isShowing()) {
                        fragment7.progressDialog.dismiss();
                    }
                    ArrayList listItem5 = fragment7.documents;

                    if (listItem5 == null || listItem5.size() == 0) {
                        fragment7.docRecyclerView.setVisibility(View.GONE);
                        fragment7.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment7.docRecyclerView.setVisibility(View.VISIBLE);
                        fragment7.emptyView.setVisibility(View.GONE);
                    }
                    Toast.makeText(fragment7.getActivity(), fragment7.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
                    return;
                // Xml category on Subscriber, same steps as case 18.
                case 23:
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new DeleteEvent((ArrayList) argument));
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new ItemGroup("Xml", (ArrayList) argument));
                    Subscriber fragment8 = (Subscriber) target;

                    All_file_Document_Activity document8 = (All_file_Document_Activity) fragment8.host;
                    document8.showSelectionBar(0, true, false);
                    fragment8.bottomView.setVisibility(View.GONE);

                    if (fragment8.adapter != null) {
                        fragment8.adapter.notifyDataSetChanged();
                    }

                    if (fragment8.progressDialog != null && fragment8.progressDialog.isShowing()) {
                        fragment8.progressDialog.dismiss();
                    }
                    ArrayList listItem6 = fragment8.documents;

                    if (listItem6 == null || listItem6.size() == 0) {
                        fragment8.recyclerView.setVisibility(View.GONE);
                        fragment8.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment8.recyclerView.setVisibility(View.VISIBLE);
                        fragment8.emptyView.setVisibility(View.GONE);
                    }
                    Toast.makeText(fragment8.getActivity(), fragment8.getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
                    return;
            }
        } catch (Throwable e) {
            // rethrowUnchecked never returns normally; the throw keyword only ends this path for
            // flow checking.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Throws its argument unchanged. The cast to T is erased at runtime, so a checked exception
     * escapes run, which cannot declare one, without a wrapper; the RuntimeException return type
     * only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {

        throw (T) thrown;
    }

    /**
     * Argument order is target, argument, type.
     */
    public WorkerCallback(Object target, Object argument, int type) {
        this.type=type;
        this.target=target;
        this.argument=argument;
    }

    /**
     * Takes argument before target, the reverse of the other constructor; swapping them at a call
     * site makes the casts in run fail.
     */
    public WorkerCallback(Object argument, Object target, int type, int variant) {
        this.type=type;
        this.argument=argument;
        this.target=target;
    }
}
