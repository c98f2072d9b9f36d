/*
 * Consumer that receives a Throwable and belongs to a ZipNameFragmentB target. For kinds 0, 1, 2
 * and any other value, it only casts the argument to Throwable and returns, so an argument that is
 * not a Throwable fails with ClassCastException.
 */
package com.velvatra.filexplorer.files;

public final class FailureHandler implements Consumer {
  public final int kind;
  public final ZipNameFragmentB target;

  public FailureHandler(ZipNameFragmentB paramDocumentFragment2, int paramInt) {
    this.kind = paramInt;
    this.target = paramDocumentFragment2;
  }

  @Override
  public final void accept(Object paramObject) {
    switch (this.kind) {
      default: {
        Throwable throwable = (Throwable) paramObject;
        return;
      }
      case 2: {
        Throwable throwable = (Throwable) paramObject;
        return;
      }
      case 1: {
        Throwable throwable = (Throwable) paramObject;
        return;
      }
      case 0: {
        Throwable throwable = (Throwable) paramObject;
        break;
      }
    } 
  }
}
