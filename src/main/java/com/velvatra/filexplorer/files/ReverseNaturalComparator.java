/*
 * Orders Comparable values from largest to smallest by swapping the operands; both must be
 * non-null.
 */
package com.velvatra.filexplorer.files;

import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class ReverseNaturalComparator implements Comparator {
   public static final ReverseNaturalComparator INSTANCE = new ReverseNaturalComparator();

   public final int compare(Object first, Object second) {
      Comparable firstValue = (Comparable)first;
      Comparable secondValue = (Comparable)second;
      Intrinsics.checkNotNullParameter(firstValue, "a");
      Intrinsics.checkNotNullParameter(secondValue, "b");
      // Swapped operands: compare(1, 2) returns 2.compareTo(1), which is positive, so 2 sorts
      // first.
      return secondValue.compareTo(firstValue);
   }

   /**
    * Returns the natural-order singleton rather than wrapping this comparator.
    */
   public final Comparator reversed() {
      return NaturalOrderComparator.INSTANCE;
   }
}
