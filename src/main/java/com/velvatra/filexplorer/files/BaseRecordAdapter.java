/*
 * Abstract BaseViewHolder subclass that declares no members of its own.
 */
package com.velvatra.filexplorer.files;

public abstract class BaseRecordAdapter extends BaseViewHolder {
}
