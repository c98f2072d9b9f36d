/*
 * Returns the receiver's simple class name; the object must also be a ReceiverNameProperty, or
 * invoke throws.
 */
package com.velvatra.filexplorer.files;

public abstract class ClassNameInvoker extends ReflectiveProperty implements Invoker {
    @Override
    public final Object invoke() {
        return ((ReceiverNameProperty) this).receiver.getClass().getSimpleName();
    }

    public ClassNameInvoker(Object obj) {
        super(obj);
    }
}
