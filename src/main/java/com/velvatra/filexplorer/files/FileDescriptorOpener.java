/*
 * Opens a ParcelFileDescriptor for a URI in the given mode through ContentResolver, forwarding the
 * cancellation signal so the open can be aborted; a missing or unopenable target surfaces as
 * FileNotFoundException.
 */
package com.velvatra.filexplorer.files;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public abstract class FileDescriptorOpener {

    public static ParcelFileDescriptor openDescriptor(ContentResolver cr, Uri input,
                                                      String mode, CancellationSignal cancellationSignal
    )
            throws FileNotFoundException {
        return cr.openFileDescriptor(input, mode, cancellationSignal);
    }

}
