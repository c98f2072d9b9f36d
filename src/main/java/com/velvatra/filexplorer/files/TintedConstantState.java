/*
 * Shared state behind TintedDrawable instances: it holds the wrapped drawable's ConstantState
 * together with a tint list and a tint mode, and each newDrawable call builds a fresh
 * TintedDrawable around this same state. The copy constructor copies every field by reference from
 * another state; when it is given null, it keeps the defaults of no tint and
 * TintDefaults.DEFAULT_TINT_MODE, and changingConfigs keeps its int default.
 */
package com.velvatra.filexplorer.files;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedConstantState extends Drawable.ConstantState {
  public int changingConfigs;

  public Drawable.ConstantState delegateState;

  public ColorStateList tint = null;

  public PorterDuff.Mode tintMode = TintDefaults.DEFAULT_TINT_MODE;

  public TintedConstantState(TintedConstantState paramTintedConstantState) {
    if (paramTintedConstantState != null) {
      this.changingConfigs = paramTintedConstantState.changingConfigs;
      this.delegateState = paramTintedConstantState.delegateState;
      this.tint = paramTintedConstantState.tint;
      this.tintMode = paramTintedConstantState.tintMode;
    } 
  }

  @Override
  public final int getChangingConfigurations() {
    int i = this.changingConfigs;
    Drawable.ConstantState constantState = this.delegateState;
    // The result is this state's own flags ORed with the delegate's flags; for example, 0x1 and
    // 0x4 give 0x5, and a null delegate adds 0.
    i |= (constantState != null) ? constantState.getChangingConfigurations() : 0;
    return i;
  }

  @Override
  public final Drawable newDrawable() {
    return new TintedDrawable(this, null);
  }

  @Override
  public final Drawable newDrawable(Resources paramResources) {
    return new TintedDrawable(this, paramResources);
  }
}
