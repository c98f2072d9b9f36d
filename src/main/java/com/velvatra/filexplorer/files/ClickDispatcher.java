/*
 * One click listener serves several screens. The int type picks a branch, and each branch casts
 * the stored target to the class that type expects, so a type paired with the wrong target fails
 * with a ClassCastException only when the view is clicked. Type 10 calls backToMain on the rotate
 * fragment, 1 adds a sticker from assets, 2 forwards the view to a toolbar listener, and 3 and 4
 * open the storage browser. Any other type makes a click do nothing.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.InputStream;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.Image_Set_Sticker_Activity;


/* Click listener that dispatches on {@code type} to the wrapped target. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Not final, so it can be changed after construction, but any new value must still match the
     * class of target.
     */
    public int type;
    public final Object target;

    /**
     * Types 2, 3 and 4 can only be set through this constructor.
     */
    public ClickDispatcher(Object object, int n) {
        type = n;
        target = object;
    }

    public ClickDispatcher(ViewHolderSource source) {
        this((Object) source, 1);
    }

    public ClickDispatcher(EditImageRotateFragment host) {
        this(host, 10);
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 10: {
                ((EditImageRotateFragment) target).backToMain();
                return;
            }
            case 1: {
                // The tag must be a String naming an asset path; any other tag type throws here,
                // outside the try below.
                final String tag = (String) view.getTag();
                final Image_Set_Sticker_Activity activity = (Image_Set_Sticker_Activity) ((ViewHolderSource) target).host;
                try (InputStream assetStream = activity.getAssets().open(tag)) {
                    Drawable createFromStream = Drawable.createFromStream(assetStream, null);
                    activity.stickerView.a(((BitmapDrawable) createFromStream).getBitmap());
                } catch (Exception ex) {
                    // the sticker asset could not be loaded; nothing is added
                }
                return;
            }
            case 2: {
                final DisplayImageAdapter toolbarHost = (DisplayImageAdapter) target;
                toolbarHost.toolbarListener.OnImageToolbar(view);
            }
            return;
            case 3: {
                final StorageActivityHost storageHost = (StorageActivityHost) target;
                final Intent intent = new Intent(storageHost.context, All_File_Storage_Activity.class);
                // The "type" extra tells the storage browser which storage to list; type 4 sends
                // "Sd card" instead.
                intent.putExtra("type", "Internal");
                storageHost.startActivity(intent);
            }
            return;
            case 4: {
                final SdCardActivityHost sdCardHost = (SdCardActivityHost) target;
                final Intent intent2 = new Intent(sdCardHost.context, All_File_Storage_Activity.class);
                intent2.putExtra("type", "Sd card");
                sdCardHost.startActivity(intent2);
            }
            return;
        }
    }
}
