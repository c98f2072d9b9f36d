/*
 * Click handler for the image editor, whose branch is picked by the action field. With action 0 it
 * reads the activity's c_3 and applies the matching tool fragment's work. Four tools build an
 * asynchronous chain subscribed on an IoScheduler and combined with the main-thread scheduler.
 * Crop builds the same shape of chain on the main thread. The rest work on a bitmap directly and
 * then call backToMain. Any other action either calls the activity's w() or starts a similar chain
 * for the activity itself, depending on activity.d, and registers each chain's observer in a
 * disposable group.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

public final class EditImageClickListener
        implements View.OnClickListener {
    /**
     * Value 0 takes the per-tool branch in onClick; every other value takes the branch driven by
     * activity.d. The field is public and not final, so it can change after construction.
     */
    public int action;
    public final EditImageActivity activity;

    public EditImageClickListener(EditImageActivity editImageActivity, int action) {
        this.action = action;
        this.activity = editImageActivity;
    }

    // Any action other than 1 is treated as 0.
    public EditImageClickListener(EditImageActivity editImageActivity, int action, int ignored) {
        this(editImageActivity, action != 1 ? 0 : 1);
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EditImageActivity activity = this.activity;
        switch (action) {
            case 0:
                // Cases 1 to 9 each use a different fragment held by the activity; any other c_3
                // value does nothing.
                switch (activity.c_3) {
                    case 1: {
                        StickerTypeFragment stickerFragment = activity.a_19;
                        DisposableGroup disposables = stickerFragment.disposables;
                        // Only this tool calls clear() on its group before adding the new
                        // observer; the other tools add without clearing.
                        disposables.clear();
                        Bitmap sourceBitmap = ((EditFragment) stickerFragment).activity.a_15;
                        CallableTask task = new CallableTask(stickerFragment, sourceBitmap, 8);
                        // The wrapping order matters. The work task is subscribed on
                        // IoScheduler.PRIMARY first, then wrapped with the main-thread scheduler,
                        // then with sticker callback kinds 0 and 1. Kinds 2 and 3 go to the
                        // observer.
                        ScheduledTask background = new Result(task, 1).subscribeOn(IoScheduler.PRIMARY);
                        TaskScheduler mainScheduler = MainSchedulers.mainThread();
                        ScheduledTask onMain = new ScheduledTask(background, mainScheduler, 0);
                        StickerTaskCallback startCallback = new StickerTaskCallback(stickerFragment, 0);
                        StartHookTask started = new StartHookTask(onMain, startCallback, 0);
                        StickerTaskCallback finishCallback = new StickerTaskCallback(stickerFragment, 1);
                        SingleTask chain = new ChainedTask(started, finishCallback, 0);
                        StickerTaskCallback successCallback = new StickerTaskCallback(stickerFragment, 2);
                        StickerTaskCallback errorCallback = new StickerTaskCallback(stickerFragment, 3);
                        CallbackObserver observer = new CallbackObserver(successCallback, errorCallback, 0);
                        chain.subscribe(observer);
                        disposables.add(observer);
                        break;
                    }
                    case 2: {
                        FilterHostActivity filterFragment = activity.a_28;
                        Bitmap currentBitmap = filterFragment.currentBitmap;
                        EditImageActivity hostActivity = ((EditFragment) filterFragment).activity;
                        // This is a reference comparison. The filtered bitmap is passed to u()
                        // only when currentBitmap is not the very object held in a_15; either way
                        // the fragment then calls backToMain.
                        if (currentBitmap != hostActivity.a_15) {
                            hostActivity.u(filterFragment.filteredBitmap, true);
                        }
                        filterFragment.backToMain();
                        break;
                    }
                    case 3: {
                        CropHolder cropFragment = activity.a_23;
                        FragmentCallable callable = new FragmentCallable(cropFragment, 5);
                        // Unlike the sticker, rotate and paint chains, this work is subscribed on
                        // the main-thread scheduler rather than an IoScheduler. The rest of the
                        // chain has the same shape, with crop callback kinds 0 to 3.
                        ScheduledTask background = new Result(callable, 1).subscribeOn(MainSchedulers.mainThread());
                        TaskScheduler mainScheduler = MainSchedulers.mainThread();
                        ScheduledTask onMain = new ScheduledTask(background, mainScheduler, 0);
                        CropTaskCallback startCallback = new CropTaskCallback(cropFragment, 0);
                        StartHookTask started = new StartHookTask(onMain, startCallback, 0);
                        CropTaskCallback finishCallback = new CropTaskCallback(cropFragment, 1);
                        SingleTask chain = new ChainedTask(started, finishCallback, 0);
                        CropTaskCallback successCallback = new CropTaskCallback(cropFragment, 2);
                        CropTaskCallback errorCallback = new CropTaskCallback(cropFragment, 3);
                        CallbackObserver observer = new CallbackObserver(successCallback, errorCallback, 0);
                        chain.subscribe(observer);
                        cropFragment.disposables.add(observer);
                        break;
                    }
                    case 4: {
                        EditImageRotateFragment rotateFragment = activity.a_17;
                        // An angle that is a multiple of 360 starts no task. For example, 90
                        // starts the chain, while 0, 360 or -720 go straight to backToMain. The
                        // zero test is already covered by the modulo test.
                        if (rotateFragment.rotatePanel.getRotateAngle() != 0 && rotateFragment.rotatePanel.getRotateAngle() % 360 != 0) {
                            Bitmap sourceBitmap = ((EditFragment) rotateFragment).activity.a_15;
                            CallableTask task = new CallableTask(rotateFragment, sourceBitmap, 7);
                            ScheduledTask background = new Result(task, 1).subscribeOn(IoScheduler.PRIMARY);
                            TaskScheduler mainScheduler = MainSchedulers.mainThread();
                            ScheduledTask onMain = new ScheduledTask(background, mainScheduler, 0);
                            RotateTaskCallback startCallback = new RotateTaskCallback(rotateFragment, 0);
                            StartHookTask started = new StartHookTask(onMain, startCallback, 0);
                            RotateTaskCallback finishCallback = new RotateTaskCallback(rotateFragment, 1);
                            SingleTask chain = new ChainedTask(started, finishCallback, 0);
                            RotateTaskCallback successCallback = new RotateTaskCallback(rotateFragment, 2);
                            // Errors go to a SwitchDispatcher rather than a rotate callback. After
                            // starting the chain, this case breaks without calling backToMain.
                            SwitchDispatcher errorCallback = new SwitchDispatcher(29);
                            CallbackObserver observer = new CallbackObserver(successCallback, errorCallback, 0);
                            chain.subscribe(observer);
                            rotateFragment.disposables.add(observer);
                            break;
                        }
                        rotateFragment.backToMain();
                        break;
                    }
                    case 5: {
                        EditImageAddTextFragment addTextFragment = activity.a_21;
                        addTextFragment.setCurrentText(null);
                        FragmentCallable callable = new FragmentCallable(addTextFragment, 4);
                        // Text uses a stream instead of the single-task chain: it is subscribed on
                        // IoScheduler.SECONDARY and observed on the main thread. It has no start
                        // or finish callbacks; only kinds 1 and 2 go to the StreamObserver.
                        StreamTask stream = new CallableStream(callable).subscribeOn(IoScheduler.SECONDARY)
                                .observeOn(MainSchedulers.mainThread());
                        AddTextTaskCallback successCallback = new AddTextTaskCallback(addTextFragment, 1);
                        AddTextTaskCallback errorCallback = new AddTextTaskCallback(addTextFragment, 2);
                        StreamObserver observer = new StreamObserver(successCallback, errorCallback);
                        stream.subscribe(observer);
                        addTextFragment.disposables.add(observer);
                        break;
                    }
                    case 6: {
                        PaintFragment paintFragment = activity.a_25;
                        Bitmap sourceBitmap = ((EditFragment) paintFragment).activity.a_15;
                        CallableTask task = new CallableTask(paintFragment, sourceBitmap, 9);
                        Result result = new Result(task, 1);
                        PaintStep paintStep = new PaintStep(0);
                        // PaintStep(0) is chained onto the result before subscribeOn, so it is
                        // part of the section subscribed on IoScheduler.PRIMARY. A second
                        // PaintStep later fills the observer's error slot.
                        ScheduledTask background = new ChainedTask(result, paintStep, 1).subscribeOn(IoScheduler.PRIMARY);
                        TaskScheduler mainScheduler = MainSchedulers.mainThread();
                        ScheduledTask onMain = new ScheduledTask(background, mainScheduler, 0);
                        PaintTaskCallback startCallback = new PaintTaskCallback(paintFragment, 0);
                        StartHookTask started = new StartHookTask(onMain, startCallback, 0);
                        PaintTaskCallback finishCallback = new PaintTaskCallback(paintFragment, 1);
                        SingleTask chain = new ChainedTask(started, finishCallback, 0);
                        PaintTaskCallback successCallback = new PaintTaskCallback(paintFragment, 2);
                        PaintStep errorCallback = new PaintStep(1);
                        CallbackObserver observer = new CallbackObserver(successCallback, errorCallback, 0);
                        chain.subscribe(observer);
                        paintFragment.disposables.add(observer);
                        break;
                    }
                    case 7: {
                        ClickableHost clickableHost = activity.a_24;
                        Bitmap resultBitmap = clickableHost.resultBitmap;
                        // The result is handed to the activity only when it exists and at least
                        // one of the two levels is nonzero. In every case the fragment then calls
                        // backToMain.
                        if (resultBitmap != null && (clickableHost.primaryLevel != 0 || clickableHost.secondaryLevel != 0)) {
                            ((EditFragment) clickableHost).activity.u(resultBitmap, true);
                        }
                        clickableHost.backToMain();
                        break;
                    }
                    case 8: {
                        ClickableHostTwo brightnessHost = activity.a_26;
                        // The seek bar's midpoint counts as unchanged: with max 200, progress 100
                        // skips the filter. Integer division means max 101 has midpoint 50.
                        if (brightnessHost.seekBar.getProgress() != brightnessHost.seekBar.getMax() / 2) {
                            Bitmap bitmap = ((BitmapDrawable) brightnessHost.brightnessView.getDrawable()).getBitmap();
                            EditImageActivity hostActivity = ((EditFragment) brightnessHost).activity;
                            float bright = brightnessHost.brightnessView.getBright();
                            // This 4x5 matrix keeps each channel and adds bright to the red, green
                            // and blue offsets, leaving alpha alone. Offsets are on the 0 to 255
                            // scale, so bright 20 turns a pixel (100, 100, 100) into (120, 120,
                            // 120), clamped at 255.
                            float[] values = {1.0F, 0.0F, 0.0F, 0.0F, bright, 0.0F, 1.0F, 0.0F, 0.0F, bright, 0.0F,
                                    0.0F, 1.0F, 0.0F, bright, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0.0F);
                            matrix.set(values);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            Paint paint = new Paint();
                            paint.setColorFilter(filter);
                            // The copy is made mutable because Canvas needs a mutable bitmap. It
                            // is drawn over itself through the filtered paint and then passed to
                            // u().
                            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            new Canvas(result).drawBitmap(result, 0.0F, 0.0F, paint);
                            hostActivity.u(result, true);
                        }
                        brightnessHost.backToMain();
                        break;
                    }
                    case 9: {
                        ClickableHostFour saturationHost = activity.a_20;
                        // The filter is skipped when the seek bar sits at its maximum.
                        // setSaturation treats 1 as identity and 0 as grayscale, so 0.5 blends
                        // each pixel halfway toward its luminance gray.
                        if (saturationHost.seekBar.getProgress() != saturationHost.seekBar.getMax()) {
                            Bitmap bitmap = ((BitmapDrawable) saturationHost.saturationView.getDrawable()).getBitmap();
                            EditImageActivity hostActivity = ((EditFragment) saturationHost).activity;
                            float saturation = saturationHost.saturationView.getSaturation();
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(saturation);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            Paint paint = new Paint();
                            paint.setColorFilter(filter);
                            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            new Canvas(result).drawBitmap(result, 0.0F, 0.0F, paint);
                            hostActivity.u(result, true);
                        }
                        saturationHost.backToMain();
                        break;
                    }
                    default:
                        break;
                }
                return;
            default: {
                int changeCount = activity.d;
                // activity.d selects the path: 0 calls w(), a positive value runs the chain below,
                // and a negative value does nothing.
                if (changeCount == 0) {
                    activity.w();
                } else if (changeCount > 0) {
                    Bitmap editBitmap = activity.a_15;
                    CallableTask task = new CallableTask(activity, editBitmap, 5);
                    // This has the same chain shape as the tool cases, but runs on
                    // IoScheduler.SECONDARY with the activity's callback kinds 6 to 9. The
                    // observer goes into the activity's a_38 group.
                    ScheduledTask background = new Result(task, 1).subscribeOn(IoScheduler.SECONDARY);
                    TaskScheduler mainScheduler = MainSchedulers.mainThread();
                    ScheduledTask onMain = new ScheduledTask(background, mainScheduler, 0);
                    EditImageTaskCallback startCallback = new EditImageTaskCallback(activity, 6);
                    StartHookTask started = new StartHookTask(onMain, startCallback, 0);
                    EditImageTaskCallback finishCallback = new EditImageTaskCallback(activity, 7);
                    SingleTask chain = new ChainedTask(started, finishCallback, 0);
                    EditImageTaskCallback successCallback = new EditImageTaskCallback(activity, 8);
                    EditImageTaskCallback errorCallback = new EditImageTaskCallback(activity, 9);
                    CallbackObserver observer = new CallbackObserver(successCallback, errorCallback, 0);
                    chain.subscribe(observer);
                    activity.a_38.add(observer);
                }
                return;
            }
        }
    }
}
