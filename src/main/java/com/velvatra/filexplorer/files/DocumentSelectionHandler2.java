/*
 * Sends storage choices and bus events to a RenamePresenter that shows a document list. The two
 * Listener methods ask the presenter to open internal or SD-card storage. accept handles one event
 * type, chosen by kind: 0 shows a group's items, 1 selects or clears every document, 2 adds or
 * removes favorites for the current selection, and any other kind applies a rename. Kinds 1 and 2
 * act only on events tagged "ALLDoc". They read and write the presenter's documentList, adapter,
 * selection count and static selection bar, so the presenter must have built its list before those
 * events arrive.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;

public final class DocumentSelectionHandler2 implements Callback2, Listener {
    /**
     * Set once in the constructor; decides which event class accept casts its argument to, so an
     * event of another type for this kind throws ClassCastException.
     */
    public final int kind;
    public final RenamePresenter fragment;

    @Override
    public void onSdCardSelected() {
        // Both switch branches make the same call, so every kind opens "sdcard" storage.
        int kind = this.kind;
        RenamePresenter renamePresenter = this.fragment;
        switch (kind) {
            case 0:
                renamePresenter.openStorage("sdcard");
                return;
            default:
                renamePresenter.openStorage("sdcard");
                return;
        }
    }

    @Override
    public void onInternalSelected() {
        // As with the SD card, every kind opens "internal" storage.
        int kind = this.kind;
        RenamePresenter renamePresenter = this.fragment;
        switch (kind) {
            case 0:
                renamePresenter.openStorage("internal");
                return;
            default:
                renamePresenter.openStorage("internal");
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        // Loop index shared by kind 1's select and clear passes; only one of them runs per call,
        // so each starts from zero.
        int i = 0;
        int kind = this.kind;
        RenamePresenter renamePresenter = this.fragment;
        switch (kind) {
            case 0:
                // Kind 0 ignores a group whose name is null or empty, the "ALLDoc" group, and a
                // group with a null or empty item list; for example, a group "PDF" with 4 items
                // hands those 4 to showDocuments.
                ItemGroup itemGroup = (ItemGroup) obj;
                String str = itemGroup.groupName;
                if (str != null && !str.equalsIgnoreCase("")) {
                    if (!itemGroup.groupName.equalsIgnoreCase("ALLDoc")) {
                        ArrayList arrayList = itemGroup.items;
                        if (!(arrayList == null || arrayList.size() == 0)) {
                            renamePresenter.showDocuments(arrayList);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                FileDeletedEvent fileDeletedEvent = (FileDeletedEvent) obj;
                // Kind 1 ignores events for any group other than "ALLDoc"; selectAll true marks
                // every entry selected, false clears every entry.
                if (fileDeletedEvent.groupName.equalsIgnoreCase("ALLDoc")) {
                    if (fileDeletedEvent.selectAll) {
                        ArrayList arrayList2 = renamePresenter.documentList;
                        if (!(arrayList2 == null || arrayList2.size() == 0)) {
                            while (true) {
                                ArrayList arrayList3 = renamePresenter.documentList;
                                if (i >= arrayList3.size()) {
                                    break;
                                }
                                // Null entries are skipped when selecting.
                                if (arrayList3.get(i) != null) {
                                    ((Storage_Document_pojo) arrayList3.get(i)).setDoc_file_Selected(true);
                                }
                                i++;
                            }
                        }
                    } else {
                        ArrayList arrayList4 = renamePresenter.documentList;
                        if (!(arrayList4 == null || arrayList4.size() == 0)) {
                            while (true) {
                                ArrayList arrayList5 = renamePresenter.documentList;
                                if (i >= arrayList5.size()) {
                                    break;
                                }
                                ((Storage_Document_pojo) arrayList5.get(i)).setDoc_file_Selected(false);
                                i++;
                            }
                        }
                    }
                    // The adapter may not exist yet, so it is redrawn only when present;
                    // refreshSelection runs after the redraw in both cases.
                    androidx.recyclerview.widget.RecyclerView.Adapter fVar = renamePresenter.adapter;
                    if (fVar != null) {
                        fVar.notifyDataSetChanged();
                    }
                    renamePresenter.refreshSelection();
                    return;
                }
                return;
            case 2:
                CompressCompletedEvent compressCompletedEvent = (CompressCompletedEvent) obj;
                // Kind 2 works on the "ALLDoc" group only; the favorite flag picks adding (true)
                // or removing (false) favorites for the selected documents.
                if (compressCompletedEvent.groupName.equalsIgnoreCase("ALLDoc")) {
                    if (compressCompletedEvent.favorite) {
                        LinearLayout linearLayout = RenamePresenter.selectionBar;
                        // Saved favorite paths come from shared preferences; a null result is
                        // treated as an empty list, so the first favorite starts a new list.
                        ArrayList Fav_list_get = File_Share_Pref_Manag.Fav_list_get(renamePresenter.getActivity());
                        if (Fav_list_get == null) {
                            Fav_list_get = new ArrayList();
                        }
                        ArrayList arrayList6 = new ArrayList();
                        int i3 = 0;
                        int i4 = 0;
                        while (true) {
                            ArrayList arrayList7 = renamePresenter.documentList;
                            if (i3 >= arrayList7.size()) {
                                break;
                            }
                            // Only selected documents not yet marked favorite are counted and put
                            // at the front of the saved list; e.g. 3 selected with 1 already a
                            // favorite adds 2 paths and the toast starts with "2". Every document,
                            // selected or not, leaves selection mode.
                            if (((Storage_Document_pojo) arrayList7.get(i3)).isDoc_file_Selected()) {
                                if (!((Storage_Document_pojo) arrayList7.get(i3)).isDoc_file_isFavorite()) {
                                    arrayList6.add(((Storage_Document_pojo) arrayList7.get(i3)).getDoc_file_path());
                                    Fav_list_get.add(0, ((Storage_Document_pojo) arrayList7.get(i3)).getDoc_file_path());
                                    i4++;
                                }
                                ((Storage_Document_pojo) arrayList7.get(i3)).setDoc_file_isFavorite(true);
                            }
                            ((Storage_Document_pojo) arrayList7.get(i3)).setDoc_file_Selected(false);
                            ((Storage_Document_pojo) arrayList7.get(i3)).setDoc_select_Visible(false);
                            i3++;
                        }
                        // Ending selection mode: redraw, hide the bar, zero the count and tell the
                        // host activity, which must be an All_file_Document_Activity or the cast
                        // throws.
                        renamePresenter.adapter.notifyDataSetChanged();
                        RenamePresenter.selectionBar.setVisibility(View.GONE);
                        renamePresenter.selectedCount = 0;
                        ((All_file_Document_Activity) renamePresenter.hostActivity).showSelectionBar(0, true, false);
                        String string = renamePresenter.getString(R.string.toast_add_fav);
                        Toast.makeText(renamePresenter.getActivity(), i4 + string, Toast.LENGTH_SHORT).show();
                        // The event carries only the newly added paths; the preference list is
                        // written after the event is posted.
                        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FavoriteEvent("ALLDoc", true, arrayList6));
                        File_Share_Pref_Manag.Fav_List_set(renamePresenter.getActivity(), Fav_list_get);
                        return;
                    }
                    // Removal: only documents both selected and marked favorite are unmarked,
                    // counted and removed from the saved list.
                    LinearLayout linearLayout2 = RenamePresenter.selectionBar;
                    ArrayList Fav_list_get2 = File_Share_Pref_Manag.Fav_list_get(renamePresenter.getActivity());
                    if (Fav_list_get2 == null) {
                        Fav_list_get2 = new ArrayList();
                    }
                    ArrayList arrayList8 = new ArrayList();
                    int i5 = 0;
                    int i6 = 0;
                    while (true) {
                        ArrayList arrayList9 = renamePresenter.documentList;
                        if (i5 >= arrayList9.size()) {
                            break;
                        }
                        if (((Storage_Document_pojo) arrayList9.get(i5)).isDoc_file_Selected() && ((Storage_Document_pojo) arrayList9.get(i5)).isDoc_file_isFavorite()) {
                            ((Storage_Document_pojo) arrayList9.get(i5)).setDoc_file_isFavorite(false);
                            i6++;
                            arrayList8.add(((Storage_Document_pojo) arrayList9.get(i5)).getDoc_file_path());
                            // remove drops one occurrence of the path; the contains check skips
                            // paths not in the saved list.
                            if (Fav_list_get2.contains(((Storage_Document_pojo) arrayList9.get(i5)).getDoc_file_path())) {
                                Fav_list_get2.remove(((Storage_Document_pojo) arrayList9.get(i5)).getDoc_file_path());
                            }
                        }
                        ((Storage_Document_pojo) arrayList9.get(i5)).setDoc_file_Selected(false);
                        ((Storage_Document_pojo) arrayList9.get(i5)).setDoc_select_Visible(false);
                        i5++;
                    }
                    renamePresenter.adapter.notifyDataSetChanged();
                    RenamePresenter.selectionBar.setVisibility(View.GONE);
                    renamePresenter.selectedCount = 0;
                    ((All_file_Document_Activity) renamePresenter.hostActivity).showSelectionBar(0, true, false);
                    String string2 = renamePresenter.getString(R.string.toast_remove_fav);
                    Toast.makeText(renamePresenter.getActivity(), i6 + string2, Toast.LENGTH_SHORT).show();
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(new FavoriteEvent("ALLDoc", false, arrayList8));
                    File_Share_Pref_Manag.Fav_List_set(renamePresenter.getActivity(), Fav_list_get2);
                    return;
                }
                return;
            default:
                // Rename: needs both files non-null and the new file present on disk, otherwise
                // nothing changes.
                FileRenamedEvent fileRenamedEvent = (FileRenamedEvent) obj;
                if (!(fileRenamedEvent.newFile == null || fileRenamedEvent.oldFile == null)) {
                    File it = fileRenamedEvent.newFile;
                    if (it.exists()) {
                        File it2 = fileRenamedEvent.oldFile;
                        ArrayList arrayList10 = renamePresenter.documentList;
                        if (!(arrayList10 == null || arrayList10.size() == 0)) {
                            int i7 = 0;
                            while (true) {
                                if (i7 >= arrayList10.size()) {
                                    break;
                                }
                                // Paths match case-insensitively; only the first matching entry
                                // gets the new path and name.
                                if (it2.getPath().equalsIgnoreCase(((Storage_Document_pojo) arrayList10.get(i7)).getDoc_file_path())) {
                                    ((Storage_Document_pojo) arrayList10.get(i7)).setDoc_file_path(it.getPath());
                                    ((Storage_Document_pojo) arrayList10.get(i7)).setDoc_filename(it.getName());
                                    break;
                                }
                                i7++;
                            }
                        }
                        // The adapter is built when missing, otherwise redrawn.
                        if (renamePresenter.adapter == null) {
                            renamePresenter.setupAdapter();
                        } else {
                            renamePresenter.adapter.notifyDataSetChanged();
                        }
                        // A null or empty list shows the empty view and hides the activity's
                        // static ad container; a non-empty list shows the list and the container.
                        // The container may be null and is then left alone.
                        if (arrayList10 == null || arrayList10.size() == 0) {
                            renamePresenter.recyclerView.setVisibility(View.GONE);
                            renamePresenter.emptyView.setVisibility(View.VISIBLE);
                            View view = All_file_Document_Activity.adContainer;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                                return;
                            }
                            return;
                        }
                        renamePresenter.recyclerView.setVisibility(View.VISIBLE);
                        renamePresenter.emptyView.setVisibility(View.GONE);
                        View view2 = All_file_Document_Activity.adContainer;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public DocumentSelectionHandler2(RenamePresenter renamePresenter, int i) {
        this.kind = i;
        this.fragment = renamePresenter;
    }
}
