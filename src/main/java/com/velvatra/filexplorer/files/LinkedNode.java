/*
 * Node of a lock-free circular doubly linked list. _next and _prev start pointing at the node
 * itself and change only through compare-and-set on the field updaters. A node is removed by
 * replacing its next link with a RemovedMarker that wraps the successor. findPrev later repairs
 * prev links and unlinks marked nodes as it walks. When a next link holds a ValueProvider2,
 * getValue is called on it before the link is read again.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LinkedNode {
	volatile Object _next = this;
	volatile Object _prev = this;

	public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_next");
	public static final AtomicReferenceFieldUpdater prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_prev");
	public static final AtomicReferenceFieldUpdater removedRefUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_removedRef");
	private volatile Object _removedRef = null;

	// Walks forward from the cached previous node, unlinking removed nodes on the way,
	// until the node whose next is this one is found; restarts when a concurrent change is seen.
	public final LinkedNode findPrev() {
		retry:
		while (true) {
			LinkedNode oldPrev = (LinkedNode) _prev;
			LinkedNode cur = oldPrev;
			Object curNext;
			LinkedNode curNextNode;
			LinkedNode curPrev = null;
			while (true) {
				curNext = cur._next;
				// The predecessor is found. If the cached prev is stale, this tries to install cur
				// as this node's prev, and losing that race restarts the whole search.
				if (curNext == this) {
					if (oldPrev == cur) {
						return cur;
					}
					AtomicReferenceFieldUpdater updater = prevUpdater;
					boolean successful = true;
					// The CAS is retried only while the field still holds the expected value.
					// Spurious failures are retried; a real change by another thread ends the loop
					// as a failure.
					while (true) {
						if (updater.compareAndSet(this, oldPrev, cur)) {
							break;
						} else if (updater.get(this) != oldPrev) {
							successful = false;
							break;
						}
					}
					if (!successful) {
						continue retry;
					}
					return cur;
				} else if (isRemoved()) {
					return null;
				} else if (curNext == null) {
					return cur;
				} else if (curNext instanceof ValueProvider2) {
					((ValueProvider2) curNext).getValue(cur);
					continue retry;
				} else if (curNext instanceof RemovedMarker) {
					if (curPrev != null) {
						AtomicReferenceFieldUpdater updater = nextUpdater;
						RemovedMarker nextMarker = (RemovedMarker) curNext;
						LinkedNode nextNode = nextMarker.node;
						boolean successful = true;
						while (true) {
							if (updater.compareAndSet(curPrev, cur, nextNode)) {
								break;
							} else if (updater.get(curPrev) != cur) {
								successful = false;
								break;
							}
						}
						if (!successful) {
							continue retry;
						}
						cur = curPrev;
						curPrev = null;
					} else {
						cur = (LinkedNode) cur._prev;
					}
				} else {
					curNextNode = (LinkedNode) curNext;
					curPrev = cur;
					cur = curNextNode;
				}
			}
		}
	}

	/**
	 * Returns the successor, looking through a RemovedMarker to the node it wraps when this node
	 * is removed.
	 */
	public final LinkedNode getNextNode() {
		Object next = getNextRaw();
		if (next instanceof RemovedMarker && ((RemovedMarker) next).node != null) {
			return ((RemovedMarker) next).node;
		}
		return (LinkedNode) next;
	}

	/**
	 * Uses findPrev. When that returns null, it walks back along raw prev links, skipping removed
	 * nodes, to the nearest live one.
	 */
	public final LinkedNode getPrevNode() {
		LinkedNode prev = findPrev();
		if (prev == null) {
			prev = (LinkedNode) _prev;
			while (prev.isRemoved()) {
				prev = (LinkedNode) prev._prev;
			}
			return prev;
		}
		return prev;
	}

	/**
	 * Marks this node removed by swapping its next link for the successor's RemovedMarker, then
	 * calls findPrev on the successor so this node gets unlinked. Returns false if next already
	 * held a marker wrapping a node, or if next points back to this node itself.
	 */
	public final boolean remove() {
		LinkedNode remNode = null;
		boolean result = true;
		while (true) {
			Object next = getNextRaw();
			LinkedNode nextNode;
			if (next instanceof RemovedMarker) {
				remNode = ((RemovedMarker) next).node;
				break;
			} else if (next == this) {
				remNode = (LinkedNode) next;
				break;
			}
			nextNode = (LinkedNode) next;
			RemovedMarker removedRef = (RemovedMarker) nextNode._removedRef;
			if (removedRef == null) {
				removedRef = new RemovedMarker(nextNode);
				// The marker is cached on the successor so later removals that target the same
				// successor reuse it.
				removedRefUpdater.lazySet(nextNode, removedRef);
			}
			AtomicReferenceFieldUpdater updater = nextUpdater;
			boolean successful = true;
			while (true) {
				if (updater.compareAndSet(this, next, removedRef)) {
					successful = true;
					break;
				} else if (updater.get(this) != next) {
					successful = false;
					break;
				}
			}
			if (successful) {
				nextNode.findPrev();
				break;
			}
		}
		if (remNode != null) {
			result = false;
		}
		return result;
	}

	/**
	 * Points markedNext's prev back at this node for as long as this node's next is still
	 * markedNext. If this node was removed in the meantime, markedNext's findPrev repairs the
	 * link.
	 */
	public final void markPrev(LinkedNode markedNext) {
		while (true) {
			LinkedNode origPrev = (LinkedNode) markedNext._prev;
			if (getNextRaw() != markedNext) {
				return;
			}
			AtomicReferenceFieldUpdater updater = prevUpdater;
			boolean successful = true;
			while (true) {
				if (updater.compareAndSet(markedNext, origPrev, this)) {
					successful = true;
					break;
				} else if (updater.get(markedNext) != origPrev) {
					successful = false;
					break;
				}
			}
			if (successful) {
				if (isRemoved()) {
					markedNext.findPrev();
				}
				return;
			}
		}
	}

	/**
	 * Reads next, calling getValue on any ValueProvider2 found there until a plain node or a
	 * marker is read.
	 */
	public final Object getNextRaw() {
		Object nextRaw;
		while (true) {
			nextRaw = _next;
			if (nextRaw instanceof ValueProvider2) {
				((ValueProvider2) nextRaw).getValue(this);
			} else {
				break;
			}
		}
		return nextRaw;
	}

	public boolean isRemoved() {
		boolean result = getNextRaw() instanceof RemovedMarker;
		return result;
	}

	@Override
	public String toString() {
		return new NodeDescriptor(this) + "@" + AnimatableBase.describe(this);
	}
}
