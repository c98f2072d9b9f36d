/*
 * Maps each upstream item to a new inner source and forwards values from the most recent inner
 * source only. Every new item disposes the previous inner observer and installs a fresh one in
 * inner. The AtomicInteger value counts pending drain requests, so only one thread runs drain at a
 * time; onNext of the inner observers, onComplete and onError all feed into drain. delayErrors
 * chooses between failing as soon as any error is collected and waiting until upstream and the
 * last inner have both finished.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapCoordinator extends AtomicInteger implements ChainObserver, Disposable {
   /**
    * Sentinel kept in inner once the operator is torn down; it is disposed in the static block,
    * and onNext refuses to install a new inner after seeing it.
    */
   public static final FlatMapInnerObserver CANCELLED = new FlatMapInnerObserver((FlatMapCoordinator)null, -1L, 1);
   public final int bufferSize;
   public volatile boolean cancelled;
   public volatile long index;
   public final AtomicReference inner;
   public final ErrorCollector errors;
   public final MapFunction mapper;
   public volatile boolean done;
   public final boolean delayErrors;
   public final ChainObserver downstream;
   public Disposable upstream;

   /**
    * Puts CANCELLED into inner so no later inner can be installed, then disposes whatever inner
    * was live; the first read skips the write when CANCELLED is already there.
    */
   public final void disposeInner() {
      AtomicReference innerRef = this.inner;
      FlatMapInnerObserver current = (FlatMapInnerObserver)innerRef.get();
      FlatMapInnerObserver cancelledMarker = CANCELLED;
      if (current != cancelledMarker) {
         current = (FlatMapInnerObserver)innerRef.getAndSet(cancelledMarker);
         if (current != cancelledMarker && current != null) {
            DisposableHelper.dispose(current);
         }
      }

   }

   /**
    * Only the caller that raises the counter from 0 runs the loop; concurrent callers just
    * increment it, and the running loop picks up their work through missed.
    */
   public final void drain() {
      if (this.getAndIncrement() != 0) {
         return;
      }

      ChainObserver observer = this.downstream;
      AtomicReference innerRef = this.inner;
      boolean delay = this.delayErrors;
      int missed = 1;

      while(true) {
         if (this.cancelled) {
            return;
         }

         // After upstream completes, with delayErrors the terminal signal waits until no inner
         // remains; without it any collected error ends the stream at once by breaking to onError
         // below.
         if (this.done) {
            boolean noInner;
            if (innerRef.get() == null) {
               noInner = true;
            } else {
               noInner = false;
            }

            if (delay) {
               if (noInner) {
                  Throwable error = (Throwable)this.errors.get();
                  if (error != null) {
                     observer.onError(error);
                  } else {
                     observer.onComplete();
                  }

                  return;
               }
            } else {
               if ((Throwable)this.errors.get() != null) {
                  break;
               }

               if (noInner) {
                  observer.onComplete();
                  return;
               }
            }
         }

         FlatMapInnerObserver active = (FlatMapInnerObserver)innerRef.get();
         if (active != null) {
            SimplePlainQueue queue = active.queue;
            if (queue != null) {
               // A finished inner with an empty queue is cleared by CAS, which gives up if onNext
               // has already replaced it; the outer loop then restarts.
               if (active.done) {
                  boolean empty = queue.isEmpty();
                  if (delay) {
                     if (empty) {
                        while(!innerRef.compareAndSet(active, (Object)null) && innerRef.get() == active) {
                        }

                        continue;
                     }
                  } else {
                     if ((Throwable)this.errors.get() != null) {
                        break;
                     }

                     if (empty) {
                        while(!innerRef.compareAndSet(active, (Object)null) && innerRef.get() == active) {
                        }

                        continue;
                     }
                  }
               }

               boolean retry = false;

               while(true) {
                  if (this.cancelled) {
                     return;
                  }

                  // Values are emitted only while active is still the current inner, so once
                  // onNext swaps in a newer one the rest of the old queue is dropped.
                  if (active == innerRef.get()) {
                     if (!delay && (Throwable)this.errors.get() != null) {
                        observer.onError(this.errors.terminate());
                        return;
                     }

                     // done is read before polling so that done followed by an empty poll reliably
                     // means that inner has finished.
                     boolean innerDone = active.done;

                     Object value;
                     try {
                        value = queue.poll();
                     } catch (Throwable error) {
                        ErrorUtils.throwIfFatal(error);
                        this.errors.add(error);

                        while(!innerRef.compareAndSet(active, (Object)null) && innerRef.get() == active) {
                        }

                        if (!delay) {
                           this.disposeInner();
                           this.upstream.dispose();
                           this.done = true;
                        } else {
                           DisposableHelper.dispose(active);
                        }

                        value = null;
                        retry = true;
                     }

                     boolean empty;
                     if (value == null) {
                        empty = true;
                     } else {
                        empty = false;
                     }

                     if (!innerDone || !empty) {
                        if (empty) {
                           break;
                        }

                        observer.onNext(value);
                        continue;
                     }

                     while(!innerRef.compareAndSet(active, (Object)null) && innerRef.get() == active) {
                     }
                  }

                  // the inner source was switched or finished: start over
                  retry = true;
                  break;
               }

               if (retry) {
                  continue;
               }
            }
         }

         // Subtracts the requests handled in this pass; a nonzero result means more drain calls
         // arrived meanwhile, so the loop runs again.
         missed = this.addAndGet(-missed);
         if (missed == 0) {
            return;
         }
      }

      observer.onError(this.errors.terminate());
   }

   @Override
   public final void onComplete() {
      if (!this.done) {
         this.done = true;
         this.drain();
      }

   }

   @Override
   public final void onError(Throwable error) {
      // An error arriving after done, or one the collector refuses, goes to onUndeliverable
      // instead of downstream.
      if (!this.done && this.errors.add(error)) {
         if (!this.delayErrors) {
            this.disposeInner();
         }

         this.done = true;
         this.drain();
      } else {
         Preconditions2.onUndeliverable(error);
      }

   }

   @Override
   public final void onNext(Object item) {
      // Each item gets the next id, and the previous inner is disposed before mapping so its
      // values stop immediately.
      long id = this.index += 1L;
      FlatMapInnerObserver current = (FlatMapInnerObserver)this.inner.get();
      if (current != null) {
         DisposableHelper.dispose(current);
      }

      SourceObservable source;
      try {
         // A mapper failure, including a null result, disposes upstream and ends the stream
         // through onError.
         Object mapped = this.mapper.apply(item);
         NullChecks.requireNonNull(mapped, "The ObservableSource returned is null");
         source = (SourceObservable)mapped;
      } catch (Throwable error) {
         ErrorUtils.throwIfFatal(error);
         this.upstream.dispose();
         this.onError(error);
         return;
      }

      FlatMapInnerObserver next = new FlatMapInnerObserver(this, id, this.bufferSize);
      boolean swapped;
      // Installs the new inner unless CANCELLED is present, in which case the mapped source is
      // never subscribed.
      do {
         FlatMapInnerObserver previous = (FlatMapInnerObserver)this.inner.get();
         if (previous == CANCELLED) {
            return;
         }

         AtomicReference innerRef = this.inner;
         while(true) {
            if (innerRef.compareAndSet(previous, next)) {
               swapped = true;
               break;
            }

            if (innerRef.get() != previous) {
               swapped = false;
               break;
            }
         }
      } while(!swapped);

      source.subscribe(next);
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      if (DisposableHelper.validate(this.upstream, disposable)) {
         this.upstream = disposable;
         this.downstream.onSubscribe(this);
      }

   }

   static {
      DisposableHelper.dispose(CANCELLED);
   }

   public FlatMapCoordinator(ChainObserver downstream, MapFunction mapper, int bufferSize, boolean delayErrors) {
      this.inner = new AtomicReference();
      this.downstream = downstream;
      this.mapper = mapper;
      this.bufferSize = bufferSize;
      this.delayErrors = delayErrors;
      this.errors = new ErrorCollector();
   }

   @Override
   public final void dispose() {
      // Only the first call acts: it sets cancelled so that drain loops exit, then disposes
      // upstream and the current inner.
      if (!this.cancelled) {
         this.cancelled = true;
         this.upstream.dispose();
         this.disposeInner();
      }

   }
}
