package com.velvatra.filexplorer.files;

/**
 * Base of the helpers that snap a RecyclerView's scrolling to a child; each helper keeps its own
 * state.
 */
public abstract class SnapHelperBase {
}
