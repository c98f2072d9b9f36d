/*
 * Prints a line to either a PrintStream or a PrintWriter held as a plain Object. getTarget and
 * println2 cast the target according to kind. The target is stored unchecked, so a kind that does
 * not match its real type fails with ClassCastException on first use, not in the constructor.
 */
package com.velvatra.filexplorer.files;

import java.io.PrintStream;
import java.io.PrintWriter;

public final  class PrintWriterAdapter extends AnimatableBase {
    // 0 wraps a PrintStream, any other value a PrintWriter.
   public final int kind;
    public final Object target;

    public final Object getTarget() {
        switch (this.kind) {
            case 0:
                return (PrintStream) this.target;
            default:
                return (PrintWriter) this.target;
        }
    }

    public final void println2(String line) {
        switch (this.kind) {
            case 0:
                ((PrintStream) this.target).println((Object) line);
                return;
            default:
                ((PrintWriter) this.target).println((Object) line);
        }
    }

    public PrintWriterAdapter(Object target, int kind) {
        super(null);

        this.kind = kind;
        this.target = target;
    }
}
