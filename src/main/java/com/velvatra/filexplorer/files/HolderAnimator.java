package com.velvatra.filexplorer.files;

/** A piece of an ItemState (its item's animation and transition state); it declares nothing of its own. */
public class HolderAnimator {
}
