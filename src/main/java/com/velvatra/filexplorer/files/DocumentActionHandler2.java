/*
 * Reacts to bus events and storage-choice callbacks for a ZipNameFragmentF, with the int given to
 * the constructor choosing which event type accept casts its argument to. Mode 0 removes the items
 * of a named group other than Word, mode 1 selects or clears every document for a Word event, mode
 * 2 updates a document after a rename, mode 3 adds or removes the selected documents as favorites,
 * and any other mode takes a Throwable and ignores it. The fragment's documents list and adapter
 * are shared state that each branch edits and then refreshes, while both storage callbacks forward
 * the chosen target to copyOrMoveSelected.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

public final class DocumentActionHandler2 implements Consumer<Object>, Listener {

    /**
     * Fixed at construction, so each instance only ever takes one branch of accept.
     */
    public final int runInternal;
    public final ZipNameFragmentF fragment;

    public DocumentActionHandler2(ZipNameFragmentF zipNameFragmentF, int i) {
        this.runInternal = i;
        this.fragment = zipNameFragmentF;
    }

    /**
     * Both switch branches make the same call, so every mode forwards the "sdcard" target to the
     * fragment's copy or move of its selected documents.
     */
    @Override
    public void onSdCardSelected() {
        ZipNameFragmentF zipNameFragmentF;
        int i = this.runInternal;
        ZipNameFragmentF currentFragment = this.fragment;
        switch (i) {
            case 0:
                zipNameFragmentF = currentFragment;
                zipNameFragmentF.copyOrMoveSelected("sdcard");
                return;
            default:
                zipNameFragmentF = currentFragment;
                zipNameFragmentF.copyOrMoveSelected("sdcard");
                return;
        }
    }

    /**
     * Likewise forwards the "internal" target regardless of mode.
     */
    @Override
    public void onInternalSelected() {
        int i = this.runInternal;
        ZipNameFragmentF zipNameFragmentF = this.fragment;
        switch (i) {
            case 0:
                zipNameFragmentF.copyOrMoveSelected("internal");
                return;
            default:
                zipNameFragmentF.copyOrMoveSelected("internal");
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        int mode = this.runInternal;
        ZipNameFragmentF zipNameFragmentF = this.fragment;
        switch (mode) {
            case 0:
                ItemGroup itemGroup = (ItemGroup) obj;
                String groupName = itemGroup.groupName;
                // Groups with a null or empty name, or named Word in any letter case, are skipped,
                // so only other groups' items are removed from this fragment.
                if (groupName == null || groupName.equalsIgnoreCase("") || itemGroup.groupName.equalsIgnoreCase("Word")) {
                    return;
                }
                ArrayList items = itemGroup.items;
                // A null or empty item list is a no-op, so removeDeletedItems is only called with
                // something to remove.
                if (items != null && items.size() != 0) {
                    zipNameFragmentF.removeDeletedItems(items);
                    return;
                }
                return;
            case 1:
                FileDeletedEvent fileDeletedEvent = (FileDeletedEvent) obj;
                // Only events typed Word, compared ignoring case, touch this list; the selected
                // flag then decides between selecting every document and clearing every selection.
                if (fileDeletedEvent.type.equalsIgnoreCase("Word")) {
                    if (fileDeletedEvent.selected) {
                        ArrayList documents = zipNameFragmentF.documents;
                        if (documents != null && documents.size() != 0) {
                            int index = 0;
                            while (true) {
                                ArrayList currentDocuments = zipNameFragmentF.documents;
                                if (index >= currentDocuments.size()) {
                                    break;
                                }
                                // Null entries are skipped, so selecting all does not stop at a
                                // hole in the list.
                                if (currentDocuments.get(index) != null) {
                                    ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).setDoc_file_Selected(true);
                                }
                                index++;
                            }
                        }
                    } else {
                        ArrayList documents = zipNameFragmentF.documents;
                        if (documents != null && documents.size() != 0) {
                            for (int index = 0; index < zipNameFragmentF.documents.size(); index++) {
                                ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).setDoc_file_Selected(false);
                            }
                        }
                    }
                    // The adapter refresh runs even when the list was empty, and the static
                    // onSelectionChanged hook is then called with the new flags already in place.
                    androidx.recyclerview.widget.RecyclerView.Adapter selectionAdapter = zipNameFragmentF.adapter;
                    if (selectionAdapter != null) {
                        selectionAdapter.notifyDataSetChanged();
                    }
                    ZipNameFragmentF.onSelectionChanged(zipNameFragmentF);
                    return;
                }
                return;
            case 2:
                FileRenamedEvent fileRenamedEvent = (FileRenamedEvent) obj;
                File oldFile = fileRenamedEvent.oldFile;
                // Both files must be present in the event; a null on either side ends the handling
                // with no UI change.
                if (oldFile == null) {
                    return;
                }
                File newFile = fileRenamedEvent.newFile;
                if (newFile == null) {
                    return;
                }
                // The rest runs only while oldFile exists on disk: the first document whose path
                // equals newFile's path, ignoring case, gets oldFile's path and name, and the loop
                // stops at that first match.
                if (oldFile.exists()) {
                    ArrayList renamedDocuments = zipNameFragmentF.documents;
                    if (!(renamedDocuments == null || renamedDocuments.size() == 0)) {
                        for (int index = 0; index < renamedDocuments.size(); index++) {
                            if (newFile.getPath().equalsIgnoreCase(((Storage_Document_pojo) renamedDocuments.get(index)).getDoc_file_path())) {
                                ((Storage_Document_pojo) renamedDocuments.get(index)).setDoc_file_path(fileRenamedEvent.oldFile.getPath());
                                ((Storage_Document_pojo) renamedDocuments.get(index)).setDoc_filename(fileRenamedEvent.oldFile.getName());
                                break;
                            }
                        }
                    }
                    androidx.recyclerview.widget.RecyclerView.Adapter documentAdapter = zipNameFragmentF.adapter;
                    // Without an adapter the list is built fresh by setupRecyclerView; otherwise
                    // the existing adapter is told the data changed.
                    if (documentAdapter == null) {
                        zipNameFragmentF.setupRecyclerView();
                    } else {
                        documentAdapter.notifyDataSetChanged();
                    }
                    // Visibility follows the list captured above: a null or empty documents list
                    // shows emptyView and hides the recycler, anything else does the reverse.
                    if (renamedDocuments == null || renamedDocuments.size() == 0) {
                        zipNameFragmentF.docRecyclerView.setVisibility(View.GONE);
                        zipNameFragmentF.emptyView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        zipNameFragmentF.docRecyclerView.setVisibility(View.VISIBLE);
                        zipNameFragmentF.emptyView.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            case 3:
                CompressCompletedEvent compressCompletedEvent = (CompressCompletedEvent) obj;
                // isFavorite picks the direction: true adds the selected documents to favorites,
                // false removes them.
                if (compressCompletedEvent.type.equalsIgnoreCase("Word")) {
                    boolean addToFavorites = compressCompletedEvent.isFavorite;
                    if (addToFavorites) {
                        // The stored favorite list is read once, edited in memory and written back
                        // by Fav_List_set at the end, so the write includes every addition of this
                        // pass.
                        ArrayList favList = File_Share_Pref_Manag.Fav_list_get(zipNameFragmentF.getActivity());
                        if (favList == null) {
                            favList = new ArrayList();
                        }
                        ArrayList addedPaths = new ArrayList();
                        int addedCount = 0;
                        // Each selected document that is not yet a favorite has its path recorded
                        // and inserted at the head of the list, while ones already marked are only
                        // re-flagged. Example: selecting A, B and C with only B already a favorite
                        // gives addedCount 2, addedPaths [A, C] and a stored list starting C, A.
                        // Every document leaves the loop unselected with its select mark hidden.
                        for (int index = 0; index < zipNameFragmentF.documents.size(); index++) {
                            if (((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).isDoc_file_Selected()) {
                                if (!((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).isDoc_file_isFavorite()) {
                                    addedPaths.add(((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).getDoc_file_path());
                                    favList.add(0, ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).getDoc_file_path());
                                    addedCount++;
                                }
                                ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).setDoc_file_isFavorite(true);
                            }
                            ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).setDoc_file_Selected(false);
                            ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).setDoc_select_Visible(false);
                        }
                        // The selection UI is reset after the loop: bottom bar hidden,
                        // selectedCount zeroed and the host activity's selection bar updated with
                        // a count of 0.
                        zipNameFragmentF.adapter.notifyDataSetChanged();
                        zipNameFragmentF.bottomView.setVisibility(View.GONE);
                        zipNameFragmentF.selectedCount = 0;
                        ((All_file_Document_Activity) zipNameFragmentF.hostActivity).showSelectionBar(0, true, false);
                        String addMessage = zipNameFragmentF.getString(R.string.toast_add_fav);
                        // The toast text is the count followed by the string resource, for example
                        // 2 followed by the add message.
                        Toast.makeText(zipNameFragmentF.getActivity(), addedCount + addMessage, Toast.LENGTH_SHORT).show();
                        // Other subscribers get the added paths through the RxBus before the
                        // preferences are saved.
                        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FavoriteEvent("Word", true, addedPaths));
                        File_Share_Pref_Manag.Fav_List_set(zipNameFragmentF.getActivity(), favList);
                        return;
                    }
                    ArrayList removeFavList = File_Share_Pref_Manag.Fav_list_get(zipNameFragmentF.getActivity());
                    if (removeFavList == null) {
                        removeFavList = new ArrayList();
                    }
                    ArrayList removedPaths = new ArrayList();
                    int index = 0;
                    int removedCount = 0;
                    // Removal counts only documents that are both selected and favorite, clears
                    // their flag and drops their path from the stored list when present; like the
                    // add branch, it clears selection and select-mark visibility on every
                    // document.
                    while (index < zipNameFragmentF.documents.size()) {
                        if (((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).isDoc_file_Selected() && ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).isDoc_file_isFavorite()) {
                            ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).setDoc_file_isFavorite(false);
                            removedCount++;
                            removedPaths.add(((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).getDoc_file_path());
                            if (removeFavList.contains(((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).getDoc_file_path())) {
                                removeFavList.remove(((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).getDoc_file_path());
                            }
                        }
                        ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).setDoc_file_Selected(false);
                        ((Storage_Document_pojo) zipNameFragmentF.documents.get(index)).setDoc_select_Visible(false);
                        index++;
                    }
                    zipNameFragmentF.adapter.notifyDataSetChanged();
                    zipNameFragmentF.bottomView.setVisibility(View.GONE);
                    zipNameFragmentF.selectedCount = 0;
                    ((All_file_Document_Activity) zipNameFragmentF.hostActivity).showSelectionBar(0, true, false);
                    String removeMessage = zipNameFragmentF.getString(R.string.toast_remove_fav);
                    Toast.makeText(zipNameFragmentF.getActivity(), removedCount + removeMessage, Toast.LENGTH_SHORT).show();
                    // Subscribers get the removed paths with a false flag, then the shortened list
                    // is saved.
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new FavoriteEvent("Word", false, removedPaths));
                    File_Share_Pref_Manag.Fav_List_set(zipNameFragmentF.getActivity(), removeFavList);
                    return;
                }
                return;
            default:
                // Errors delivered to this handler are cast and dropped without any UI change.
                Throwable error = (Throwable) obj;
                return;
        }
    }
}
