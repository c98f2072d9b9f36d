package com.velvatra.filexplorer.files;

/**
 * The "classSimpleName" property bound to one receiver: invoking it gives the simple name of the
 * receiver's class.
 */
public final class ReceiverNameProperty extends ClassNameInvoker {
    public ReceiverNameProperty(Object receiver) {
        super(receiver);
    }
}
