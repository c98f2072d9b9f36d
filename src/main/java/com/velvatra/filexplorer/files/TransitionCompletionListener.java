/*
 * Drives a TransitionSet from its child transitions' callbacks. The first child start calls the
 * set's start once, guarded by started. Each child end decrements activeCount, ends the set and
 * resets started when the count reaches zero, then detaches this listener from that child.
 */
package com.velvatra.filexplorer.files;

public final class TransitionCompletionListener extends TransitionListener {
	public final TransitionSet owner;

	public TransitionCompletionListener(TransitionSet owner) {
		this.owner = owner;
	}

	@Override
	public final void onTransitionEnd(Transition2 transition) {
		TransitionSet owner = this.owner;
		int activeCount = owner.activeCount - 1;
		owner.activeCount = activeCount;
		if (activeCount == 0) {
			owner.started = false;
			owner.end();
		}
		transition.removeListener(this);
	}

	@Override
	public final void onTransitionStart(Transition2 transition) {
		TransitionSet owner = this.owner;
		if (!owner.started) {
			owner.start();
			owner.started = true;
		}
	}
}
