/*
 * Builds keyframe animations and value selectors, choosing the concrete type from kind.
 * createDelegate maps kinds 0 to 5 to specific animations over the stored items, and any other
 * kind to DefaultKeyframeAnimation. createSelector maps 0 and 1 to their own selectors and the
 * rest to DefaultValueSelector. The ArrayList constructor fixes kind 1 and rewrites the list in
 * place so each keyframe's start and end stops line up.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StyleSetA extends ListAdapterBase {
    public final int kind;

    public StyleSetA(int i) {
        super();
        this.kind = i;
    }

    // Pairs whose stop arrays differ in length are resampled onto one merged, de-duplicated set of stops.
    public StyleSetA(ArrayList arrayList) {
        super(arrayList, 3);
        this.kind = 1;
        for (int i = 0; i < arrayList.size(); i++) {
            Keyframe keyframe = (Keyframe) arrayList.get(i);
            ScaleStops startStops = (ScaleStops) keyframe.startValue;
            ScaleStops endStops = (ScaleStops) keyframe.endValue;
            if (startStops != null && endStops != null && startStops.scaleX.length != endStops.scaleX.length) {
                int length = startStops.scaleX.length + endStops.scaleX.length;
                float[] fArr = new float[length];
                System.arraycopy(startStops.scaleX, 0, fArr, 0, startStops.scaleX.length);
                System.arraycopy(endStops.scaleX, 0, fArr, startStops.scaleX.length, endStops.scaleX.length);
                Arrays.sort(fArr);
                // NaN equals no float, so the first sorted value is always kept, and later values
                // are kept only when they differ from the last kept one. For example, [0, 0.5] and
                // [0, 0.3, 1] merge to [0, 0, 0.3, 0.5, 1] and reduce to [0, 0.3, 0.5, 1].
                float f = Float.NaN;
                int i2 = 0;
                for (int i3 = 0; i3 < length; i3++) {
                    float f2 = fArr[i3];
                    if (f2 != f) {
                        fArr[i2] = f2;
                        i2++;
                        f = fArr[i3];
                    }
                }
                float[] copyOfRange = Arrays.copyOfRange(fArr, 0, i2);
                keyframe = new Keyframe(startStops.resample(copyOfRange), endStops.resample(copyOfRange));
            }
            // Keyframes with equal lengths or a null side are written back unchanged.
            arrayList.set(i, keyframe);
        }
    }

    
    public StyleSetA(List list, int i) {
        super(list, 3);
        this.kind = i;
    }

    @Override
    public final BaseKeyframeAnimation createDelegate() {
        int i = this.kind;
        Object obj = this.items;
        switch (i) {
            case 0:
                return new IntegerKeyframeAnimator((List) obj);
            case 1:
                return new VariantKeyframeAnimation((List) obj, 0);
            case 2:
                return new ListKeyframeAnimation((List) obj);
            case 3:
                return new VariantKeyframeAnimation((List) obj, 1);
            case 4:
                return new VariantKeyframeAnimation((List) obj, 2);
            case 5:
                return new SeriesKeyframeAnimation((List) obj);
            default:
                return new DefaultKeyframeAnimation((List) obj);
        }
    }

    @Override
    public final Task2 createSelector() {
        int i = this.kind;
        switch (i) {
            case 0:
                return new IntegerValueSelector(this);
            case 1:
                return new VariantValueSelector(this);
            default:
                return new DefaultValueSelector(this);
        }
    }
}
