/*
 * Tracks a volatile released flag; ensureNotReleased throws IllegalStateException once it is true.
 */
package com.velvatra.filexplorer.files;

public final  class ReleaseGuard {
    public volatile boolean released;

    public final void ensureNotReleased() {
      if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }


}
