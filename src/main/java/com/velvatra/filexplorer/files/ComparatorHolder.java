/*
 * Packs several unrelated orderings into one Comparator, with the rule picked by the type code
 * given to the constructor. compare sends each code to its rule: views by elevation, pager
 * children by decor flag and position, prefetch tasks by urgency, and entries by order or rank.
 * Audio items sort by name or size in either direction, and constructors by parameter count.
 * Callers must pass objects of the class that the chosen code casts to, or compare throws
 * ClassCastException.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.WeakHashMap;

public final class ComparatorHolder implements Comparator {
    public final int type;

    /**
     * Type 0 orders views by elevation. Any other type, which reaches this method only through
     * type 3, orders pager children.
     */
    public final int compareViews(View view, View view1) {
        int result = -1;
        switch (this.type) {
            case 0: {
                // Higher Z first.
                WeakHashMap tagMap = ViewCompatTags.tagMap;
                float z = ViewCompat.getZ(view);
                float z1 = ViewCompat.getZ(view1);
                // Higher elevation sorts first: z of 4 against z1 of 2 keeps the result at -1, and
                // equal elevations give 0.
                if (!(z > z1)) {
                    if (z < z1) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                }
                return result;
            }
            default: {
                // Decor views last, others by position.
                PagerLayoutParams layoutParams = (PagerLayoutParams) view.getLayoutParams();
                PagerLayoutParams layoutParams1 = (PagerLayoutParams) view1.getLayoutParams();
                boolean decor = layoutParams.decor;
                // When exactly one child is a decor view, it sorts after the other. When both
                // flags match, the position difference decides; positions 5 and 2 give 3.
                if (decor != layoutParams1.decor) {
                    if (decor) {
                        result = 1;
                    }
                } else {
                    result = layoutParams.position - layoutParams1.position;
                }
                return result;
            }
        }
    }

    /**
     * Cases 4 and 5 compare names ignoring case, ascending and descending. Case 6 sorts by size
     * ascending, and the default branch, reached for 7, sorts by size descending by swapping the
     * operands.
     */
    public final int compareAudio(Storage_Audio_Pojo pojo, Storage_Audio_Pojo pojo1) {
        int result = 0;
        switch (this.type) {
            case 4:
                return pojo.getAudio_name().compareToIgnoreCase(pojo1.getAudio_name());
            case 5:
                return pojo1.getAudio_name().compareToIgnoreCase(pojo.getAudio_name());
            case 6: {
                long audioSize = pojo.getAudio_size();
                long audioSize1 = pojo1.getAudio_size();
                // Sizes are compared with < and != rather than subtracted, so two long values far
                // apart cannot overflow an int result.
                if (audioSize < audioSize1) {
                    result = -1;
                } else if (audioSize != audioSize1) {
                    result = 1;
                }
                return result;
            }
            default: {
                long audioSize = pojo1.getAudio_size();
                long audioSize1 = pojo.getAudio_size();
                if (audioSize < audioSize1) {
                    result = -1;
                } else if (audioSize != audioSize1) {
                    result = 1;
                }
                return result;
            }
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return compareViews((View) obj, (View) obj2);
            // Prefetch tasks without a view sort last. Among the rest, immediate tasks come first,
            // then higher viewVelocity, then smaller distanceToItem; velocities of 10 and 30 give
            // 20, so the faster task leads.
            case 1: {
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask task1 = (PrefetchTask) obj2;
                RecyclerView view = task.view;
                int result = 1;
                if ((view == null) != (task1.view == null)) {
                    if (view == null) {
                        return result;
                    }
                } else {
                    boolean immediate = task.immediate;
                    if (immediate == task1.immediate) {
                        result = task1.viewVelocity - task.viewVelocity;
                        if (result != 0) {
                            return result;
                        }
                        result = task.distanceToItem - task1.distanceToItem;
                        if (result != 0) {
                            return result;
                        }
                        return 0;
                    }
                    if (!immediate) {
                        return result;
                    }
                }
                return -1;
            }
            case 2:
                // Entries sort by ascending order field, taken as the difference of the two
                // values.
                return ((OrderedEntry) obj).order - ((OrderedEntry) obj2).order;
            case 3:
                return compareViews((View) obj, (View) obj2);
            case 4:
                return compareAudio((Storage_Audio_Pojo) obj, (Storage_Audio_Pojo) obj2);
            case 5:
                return compareAudio((Storage_Audio_Pojo) obj, (Storage_Audio_Pojo) obj2);
            case 6:
                return compareAudio((Storage_Audio_Pojo) obj, (Storage_Audio_Pojo) obj2);
            case 7:
                return compareAudio((Storage_Audio_Pojo) obj, (Storage_Audio_Pojo) obj2);
            case 9:
                // The arguments go in second-then-first, the reverse of the default case, so this
                // parameter-count ordering runs opposite to the rank ordering below.
                return IntCompare.compare(((Constructor) obj2).getParameterTypes().length,
                        ((Constructor) obj).getParameterTypes().length);
            // Every code not listed, 8 included, falls through to comparing RankedItem ranks.
            default:
                return IntCompare.compare(((RankedItem) obj).rank, ((RankedItem) obj2).rank);
        }
    }

    /**
     * The type is fixed at construction, so one instance always applies the same rule.
     */
    public ComparatorHolder(int type) {
        this.type = type;
    }
}
