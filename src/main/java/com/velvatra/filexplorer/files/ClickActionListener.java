/*
 * Routes a click on a list row to one of five behaviours picked by actionType, using the adapter
 * and row position fixed when the listener was built. Type 0 starts a filter job built around
 * BeautyProcessor, subscribed on IoScheduler and observed on the scheduler from
 * MainSchedulers.mainThread(). Types 0, 1 and 2 also move the adapter's selected row and redraw
 * it. Type 3 opens the image viewer for one status item. Any other type saves the status list as
 * JSON in shared preferences and opens the video player. The adapter passed in must be the
 * concrete class that its action type casts to.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.Image_Filter_Activity;
import com.velvatra.filexplorer.files.activity.Image_Paint_Activity;
import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;
import com.velvatra.filexplorer.files.activity.WP_VideoPlayActivity;
import com.velvatra.filexplorer.files.activity.Wp_image_Activity;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class ClickActionListener implements View.OnClickListener {
    public final int actionType;
    public final RecyclerView.Adapter target;
    public final int position;

    /**
     * The argument order differs from the field order: the second argument is the row position and
     * the third is the action type.
     */
    public ClickActionListener(RecyclerView.Adapter aq, int param1, int param2) {
        this.actionType = param2;
        this.target = aq;
        this.position = param1;
    }


    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        int position = this.position;
        RecyclerView.Adapter target = this.target;
        switch (actionType) {
            case 0:
                FilterAdapter adapter = (FilterAdapter)target;
                FilterSelectListener filterListener = adapter.listener;
                if (filterListener != null) {
                    Image_Filter_Activity actFilter = (Image_Filter_Activity) filterListener.activity;
                    // Empties the activity's collection of running work before this click adds its
                    // own subscriber to it at the end of this branch.
                    actFilter.disposables.clear();
                    BeautyProcessor beautyProcessor = new BeautyProcessor(actFilter, position, 1);
                    ObserveOnTask obs = new Result(beautyProcessor, 1).subscribeOn(IoScheduler.ioScheduler);
                    ObservableUpstream obsScheduler = MainSchedulers.mainThread();
                    ObserveOnTask processor = new ObserveOnTask(obs, obsScheduler, 0);
                    // All four FilterStepAction objects wrap the same listener, and the int picks
                    // its step: 3 is the success hook, 2 the error hook, and 0 and 1 are the two
                    // callbacks of the final subscriber.
                    FilterStepAction success = new FilterStepAction(filterListener,3);
                    DoOnSuccessTask intermediate = new DoOnSuccessTask(processor, success,0);
                    FilterStepAction error = new FilterStepAction(filterListener,2);
                    SingleSource intermediate2 = new ProcessTask(intermediate, error,0);
                    FilterStepAction next = new FilterStepAction(filterListener,0);
                    FilterStepAction complete = new FilterStepAction(filterListener,1);
                    DisposableTask disposableObserver = new DisposableTask(next, complete, 0);
                    intermediate2.subscribe(disposableObserver);
                    actFilter.disposables.add(disposableObserver);
                    // The old selection is read before it is overwritten so that both rows redraw.
                    // For example, if row 2 is selected and row 5 is clicked, row 5 redraws and
                    // then row 2. A value of -1 means no row, so it is skipped.
                    int oldSelected = adapter.selectedPosition;
                    adapter.selectedPosition = position;
                    if (position != -1) {
                        adapter.notifyItemChanged(position);
                    }
                    if (oldSelected != -1) {
                        adapter.notifyItemChanged(oldSelected);
                    }
                }
                return;
            case 1:
                PaletteAdapter adp1 = (PaletteAdapter)target;
                PaintTaskHandler toolsCallback = (PaintTaskHandler) adp1.listener;
                if (toolsCallback != null) {
                    // The adapter's items must hold Integer colours, because the clicked entry is
                    // unboxed straight into a paint colour.
                    int color = (Integer)((List)adp1.items).get(position);
                    Image_Paint_Activity act = toolsCallback.activity;
                    // The brush is only updated while the activity has a paint listener, but the
                    // selection below moves either way.
                    if (act.paintListener != null) {
                        act.underDraw = color;
                        act.paintView.setpaintColor(color);
                        act.paintView.setpaintWidth(act.brushWidth);
                        act.paintView.setpaintStrokeAlpha(act.paintAlpha);
                    }
                    int previouslySelectedIndex = adp1.selectedPosition;
                    adp1.selectedPosition = position;
                    if (position != -1) {
                        adp1.notifyItemChanged(position);
                    }
                    if (previouslySelectedIndex != -1) {
                        adp1.notifyItemChanged(previouslySelectedIndex);
                    }
                }
                return;
            case 2:
                int tagIndex = (Integer)view.getTag(2131296271);
                String tag = (String)view.getTag(2131296272);
                PaletteAdapter adp = (PaletteAdapter)target;
                int prevSelectedIndex = adp.selectedPosition;
                adp.selectedPosition = position;
                if (position != -1) {
                    adp.notifyItemChanged(position);
                }

                if (prevSelectedIndex != -1) {
                    adp.notifyItemChanged(prevSelectedIndex);
                }

                Image_Set_Sticker_Activity sticker_act = (Image_Set_Sticker_Activity) adp.activity;
                // The category name is read from the clicked view's tag under the same key as tag
                // above.
                sticker_act.loadCategory((String)view.getTag(2131296272));
                // A full refresh follows the two per-row notifications, so every row is rebound
                // after the category loads.
                adp.notifyDataSetChanged();
                return;
            case 3:
                ToastHolder vh = (ToastHolder) target;

                // The entry at the clicked position must be a Wp_Status_Pojo, or this cast throws.
                Wp_Status_Pojo item = (Wp_Status_Pojo) vh.statusList.get(position);
                Intent intent = new Intent(vh.context, Wp_image_Activity.class);
                intent.putExtra("positionnn", position);
                intent.putExtra("image", item.getWp_file_path());
                // The file type is turned into a String by concatenation, so the viewer receives
                // it as text and not as a number.
                intent.putExtra("type", item.getWp_file_type() + "");
                intent.putExtra("atype", "1");
                vh.context.startActivity(intent);
                return;
            default:
                AppSettings.pendingRefresh = false;
                // The player plays this status list, not the saved videos.
                AppConstants.saverMode = false;
                Gson gson1 = new Gson();
                StatusVideoAdapter r1 = (StatusVideoAdapter) target;
                // The whole list is serialized here, including entries that the loop below filters
                // out.
                String Wp_Json =gson1.toJson(r1.statusList);
                Context p2 = r1.context;
                SharedPreferences Wp_Sp = p2.getSharedPreferences("My_prefff", 0);
                SharedPreferences.Editor Wp_Edit = Wp_Sp.edit();
                Wp_Edit.putString("Wp_Arry", Wp_Json);
                // commit writes synchronously, so the stored JSON is in place before the player
                // activity starts.
                Wp_Edit.commit();
                ArrayList<Wp_Status_Pojo> Wp_Array = new ArrayList<>();
                 int i=0;
                // Collects only the Wp_Status_Pojo entries, keeping their order.
                while (i < r1.statusList.size()) {
                    if (r1.statusList.get(i) instanceof Wp_Status_Pojo) {
                        Wp_Status_Pojo contentitem = (Wp_Status_Pojo) r1.statusList.get(i);
                        Wp_Array.add(contentitem);
                        if(position==i) {
                            int size = Wp_Array.size();
                        }
                    }

                    i++;
                }


                ArrayList<Wp_Status_Pojo> faveArray = new ArrayList<>();
                // The static list is replaced by a new list rather than cleared, so a holder of
                // the previous list keeps its old contents.
                file_Custome.status_VideoList_wp = faveArray;
                faveArray.addAll(Wp_Array);

                Intent intentBuffalo = new Intent(p2, WP_VideoPlayActivity.class);
                // pos carries the index in r1.statusList, not the index within the filtered list.
                intentBuffalo.putExtra("pos",position);
                p2.startActivity(intentBuffalo);
                return;
        }
    }

}
