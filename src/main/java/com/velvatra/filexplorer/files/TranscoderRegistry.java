/*
 * One list serves two roles. As a transcoder registry, it finds entries that convert one resource
 * class to another. As a Transformer2, it treats the same list as keyframes. Lookups return the
 * identity transformer when the resource class is already assignable to the requested class;
 * otherwise they scan the entries in list order, synchronized on the instance.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry implements Transformer2 {
    public final List entries;

    /**
     * Both branches create an empty list, so the argument does not change the result.
     */
    public TranscoderRegistry(int i) {
        if (i != 2) {
            this.entries = new ArrayList();
        } else {
            this.entries = new ArrayList();
        }
    }


    public final synchronized ResultTransformer findTranscoder(Class resourceClass, Class transcodeClass) {
        ResultTransformer resultTransformer;
        // Example: asking for Object from String matches here, because
        // Object.class.isAssignableFrom(String.class) is true, so no entry is consulted.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            resultTransformer = BitmapTarget.IDENTITY;
        } else {
            Iterator it = this.entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodeClass);
                }
                TranscoderEntry entry = (TranscoderEntry) it.next();
                // An entry matches when it accepts the resource class or a supertype of it and
                // produces the requested class or a subtype of it; the first match in list order
                // wins, and no match throws IllegalArgumentException.
                if (entry.sourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.targetClass)) {
                    resultTransformer = entry.transformer;
                    break;
                }
            }
        }
        return resultTransformer;
    }

    public final synchronized ArrayList getTranscodeClasses(Class resourceClass, Class transcodeClass) {
        ArrayList arrayList;
        ArrayList arrayList2 = new ArrayList();
        // In the identity case the result holds only transcodeClass itself.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            arrayList = arrayList2;
            arrayList2.add(transcodeClass);
        } else {
            Iterator it = this.entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    arrayList = arrayList2;
                    break;
                }
                TranscoderEntry entry = (TranscoderEntry) it.next();
                // Every matching target class is collected once, in list order; an empty result
                // means no transcoder exists, whereas findTranscoder throws in that case.
                if (entry.sourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.targetClass) && !arrayList2.contains(entry.targetClass)) {
                    arrayList2.add(entry.targetClass);
                }
            }
        }
        return arrayList;
    }

    /**
     * The given list itself is kept, so later changes to it show up through getKeyframes.
     */
    public TranscoderRegistry(ArrayList entries) {
        this.entries = entries;
    }

    @Override
    public final boolean isStatic() {
        List list = this.entries;
        // Returns true only for exactly one keyframe that is itself static; an empty list returns
        // false without reading index 0.
        return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        List list = this.entries;
        // The list must not be empty; the first keyframe alone decides between a static animation
        // and a path animation.
        return ((Keyframe) list.get(0)).isStatic() ? new StaticKeyframeAnimation(list, 1) : new PathKeyframe(list);
    }

    @Override
    public final List getKeyframes() {
        return this.entries;
    }
}
