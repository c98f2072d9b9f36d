/*
 * Shares one SuccessResult instance and one AlternateResult instance, each created once when the
 * interface is initialized.
 */
package com.velvatra.filexplorer.files;

public interface SharedInstances  {
    public final static SuccessResult firstInstance = new SuccessResult();
    public final static AlternateResult secondInstance = new AlternateResult();
}
