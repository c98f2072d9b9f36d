/*
 * Links an observer to its SubjectImpl container. Because compareAndSet on the inherited
 * AtomicBoolean succeeds only once, repeated or concurrent dispose calls remove this entry from
 * the container only on the first call.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InnerDisposable extends AtomicBoolean implements Disposable {

  public final ChainObserver observer;

  public final SubjectImpl container;

  public InnerDisposable(ChainObserver observer, SubjectImpl container) {
      this.observer = observer;
      this.container = container;
  }

  @Override
  public final void dispose() {
      if (compareAndSet(false, true)) {
          container.remove(this);
      }
  }
}
