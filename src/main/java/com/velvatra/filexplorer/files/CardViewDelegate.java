/*
 * Declares the operations a card view needs for its corner radius, elevation, maximum elevation,
 * minimum size, padding and background color. initialize receives the card view, a Context and all
 * starting values in one call. Every other method acts on a CardDelegate, with the setters and
 * getters for radius, elevation, maximum elevation and background color paired.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewDelegate {

    void initialize(androidx.cardview.widget.a cardView, Context context, ColorStateList backgroundColor,
                    float radius, float elevation, float maxElevation);

    void setRadius(CardDelegate cardViewDelegate, float radius);

    float getRadius(CardDelegate cardViewDelegate);

    void setElevation(CardDelegate cardViewDelegate, float elevation);

    float getElevation(CardDelegate cardViewDelegate);

    float getMaxElevation(CardDelegate cardViewDelegate);

    void setMaxElevation(CardDelegate cardViewDelegate, float maxElevation);

    float getMinWidth(CardDelegate cardViewDelegate);

    float getMinHeight(CardDelegate cardViewDelegate);

    void updatePadding(CardDelegate cardViewDelegate);

    void setBackgroundColor(CardDelegate cardViewDelegate, ColorStateList color);

    ColorStateList getBackgroundColor(CardDelegate cardViewDelegate);

    void initStatic(CardDelegate cardViewDelegate);

    void preventCornerOverlap(CardDelegate cardViewDelegate);
}
