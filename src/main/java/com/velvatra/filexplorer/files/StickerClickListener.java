/*
 * Click handler for the sticker activity, with behaviour chosen by mode. Mode 0 acts as back
 * navigation: if the part list is visible it switches back to the sticker list and title, and
 * otherwise it calls onBackPressed. Any other mode schedules a StickerBitmapTask on the original
 * bitmap using BackgroundSchedulers.DEFAULT and observes it on the scheduler from
 * SchedulerProvider. StickerSaveStep callbacks report its progress.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.view.View;

import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;

public final class StickerClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Image_Set_Sticker_Activity activity;

    @Override
    public final void onClick(android.view.View v) {
        int mode = this.mode;
        Image_Set_Sticker_Activity activity = this.activity;
        switch(mode) {
            case 0: {
                // 0 is View.VISIBLE, so the first tap leaves the part list rather than the
                // activity.
                if(activity.partList.getVisibility() == 0) {
                    activity.stickerList.setVisibility(View.VISIBLE);
                    activity.partList.setVisibility(View.GONE);
                    activity.themeNameView.setText("Sticker");
                    return;
                }
                activity.onBackPressed();
                return;
            }
            default: {
                DisposableBag disposables = activity.disposables;
                Bitmap originalBitmap = activity.originalBitmap;
                StickerBitmapTask task = new StickerBitmapTask(activity, originalBitmap, 1);
                // The chain is built from the inside out: the task, its background scheduling, the
                // result scheduler, a step-3 callback, a step-2 hook, and finally an observer with
                // steps 0 and 1 as its two callbacks.
                ScheduledSingle scheduled = new CallableSingle(task, 1).scheduleOn(BackgroundSchedulers.DEFAULT);
                TaskScheduler scheduler = SchedulerProvider.provide();
                ScheduledSingle observed = new ScheduledSingle(scheduled, scheduler, 0);
                StickerSaveStep subscribeStep = new StickerSaveStep(this, 3);
                CallbackSingle withSubscribeStep = new CallbackSingle(observed, subscribeStep, 0);
                StickerSaveStep completeStep = new StickerSaveStep(this, 2);
                BaseSingle single = new HookSingle(withSubscribeStep, completeStep, 0);
                StickerSaveStep successStep = new StickerSaveStep(this, 0);
                StickerSaveStep errorStep = new StickerSaveStep(this, 1);
                CallbackObserver observer = new CallbackObserver(successStep, errorStep, 0);
                single.subscribe(observer);
                // The observer is added after subscribing so the activity's bag holds the live
                // subscription.
                disposables.add(observer);
                return;
            }
        }
    }

    public StickerClickListener(Image_Set_Sticker_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
