/*
 * Runnable that runs when a keyed timer expires. Under the owner's lock, it removes its key from
 * timeouts and, only if the key was still there, removes the pending handler for the same key and
 * tells it that the time limit was exceeded. If the key is already gone, the timer counts as
 * completed and only a debug log is written.
 */
package com.velvatra.filexplorer.files;

public final class TimeoutTask implements Runnable {
  public final TimeoutScheduler owner;

  public final String key;

  public TimeoutTask(TimeoutScheduler paramTimeoutScheduler, String paramString) {
    this.owner = paramTimeoutScheduler;
    this.key = paramString;
  }

  @Override
  public final void run() {
    synchronized (this.owner.lock) {
      // Holding owner.lock across both removals makes them atomic for any other code that takes
      // the same lock.
      TimeoutTask timeoutTask = (TimeoutTask) this.owner.timeouts.remove(this.key);
      if (timeoutTask != null) {
        TimeoutHandler timeoutHandler = (TimeoutHandler) this.owner.pending.remove(this.key);
        if (timeoutHandler != null) {
          String str = this.key;
          // The handler is cast to TimeoutCommandHandler before onTimeLimitExceeded is called, so
          // any other TimeoutHandler type stored under the key would throw ClassCastException.
          TimeoutCommandHandler commandHandler = (TimeoutCommandHandler) timeoutHandler;
          Logger2 logger = Logger2.get();
          String.format("Exceeded time limits on execution for %s", str);
          logger.debug(new Throwable[0]);
          commandHandler.onTimeLimitExceeded();
        } 
      } else {
        Logger2 logger = Logger2.get();
        String.format("Timer with %s is already marked as complete.", this.key);
        logger.debug();
      } 
      return;
    } 
  }
}
