package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.io.File;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object message;
    public final Object sourceFile;
    public final Object targetFile;

    /**
     * The meaning of the four objects depends on kind. Kind 0 expects the activity, a path string,
     * a source file and an optional second file. Kind 25 expects an ObservableSubscribeOn and the
     * observer its source is subscribed with. Other kinds expect a DefaultScheduler,
     * TransportContext, TransportScheduleCallback and EventInternal.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this(obj, obj2, null, null, i);
    }

    public DispatchRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.activity = obj;
        this.message = obj2;
        this.sourceFile = obj3;
        this.targetFile = obj4;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.targetFile;
        Object obj2 = this.sourceFile;
        Object obj3 = this.message;
        Object obj4 = this.activity;
        switch (i) {
            case 0:
                Audio_Activity audio_Activity = (Audio_Activity) obj4;
                String str = (String) obj3;
                File file = (File) obj2;
                File file2 = (File) obj;
                int do_Compress_default = Audio_Activity.defaultSort;
                // The activity, the path and the first file must be non-null. The last object may
                // be null.
                Preconditions2.checkNotNullParameter(audio_Activity, "this$0");
                Preconditions2.checkNotNullParameter(str, "$str2");
                Preconditions2.checkNotNullParameter(file, "$file2");
                audio_Activity.clearSelection();
                if (audio_Activity.getProgressDialog().isShowing()) {
                    audio_Activity.getProgressDialog().dismiss();
                }
                Toast.makeText(audio_Activity, audio_Activity.getString(R.string.toast_compress_sucess), Toast.LENGTH_SHORT).show();
                // Scanning the new path lets the media index pick up the file. A bus event then
                // announces the same path.
                MediaScannerConnection.scanFile(audio_Activity, new String[]{str}, null, new MediaScanCallback(1));
                File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileList(str));
                // The source files are removed unless the selection mode is 1.
                if (audio_Activity.getSelectedCount() != 1) {
                    // A file is rescanned only after its delete succeeds, so the media index drops
                    // it.
                    if (File_Storage_fun.deleteFile(file, audio_Activity)) {
                        String path = file.getPath();
                        Preconditions2.checkNotNullExpressionValue(path, "file2.path");
                        MediaScannerConnection.scanFile(audio_Activity, new String[]{path}, null, new MediaScanCallback(2));
                    }
                    // The second file is optional and is skipped when null.
                    if (file2 != null && File_Storage_fun.deleteFile(file2, audio_Activity)) {
                        String path2 = file2.getPath();
                        Preconditions2.checkNotNullExpressionValue(path2, "file.path");
                        MediaScannerConnection.scanFile(audio_Activity, new String[]{path2}, null, new MediaScanCallback(3));
                        return;
                    }
                    return;
                }
                return;
            case 25:
                // subscribeOn's scheduled work: the source is subscribed on the scheduler's thread.
                ((ObservableSource) obj4).upstream.subscribe((ChainObserver) obj3);
                return;
            default:
                // Any kind other than 0 and 25 takes this branch. Arguments of the wrong types fail
                // with ClassCastException.
                ((DefaultScheduler) obj4).schedule((TransportContext) obj3, (EventInternal) obj, (TransportScheduleCallback) obj2);
                return;
        }
    }
}
