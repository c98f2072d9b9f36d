/*
 * A shared singleton task whose call yields null and which completes any subscribing observer at
 * once through CompleterHelper.
 */
package com.velvatra.filexplorer.files;

public final class EmptyResultTask extends BaseTask implements CompletionListener {
   public static final EmptyResultTask INSTANCE = new EmptyResultTask();

   @Override
   public final Object call() {
      return null;
   }

   @Override
   public final void subscribeObserver(ChainObserver observer) {
      CompleterHelper.complete(observer);
   }
}
