/*
 * Gathers static helpers: null checks that throw NullPointerException with a message naming the
 * parameter or expression, a state check, equality and compare wrappers, and a binary search over
 * a prefix of an int array. It also has a close that keeps the first error in flight and sinks
 * that print errors which can no longer be delivered. Most named variants forward to one check or
 * sink, so each group produces the same message or output.
 */
package com.velvatra.filexplorer.files;

import java.io.Closeable;
import java.util.Objects;

/**
 * Null checks, equality and small helpers that the library-style classes call, plus the sink for
 * errors an event chain can no longer deliver.
 */
public class Preconditions2 {

    /**
     * Every member is static; the constructor is reachable only from subclasses and same-package
     * code.
     */
    protected Preconditions2() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    /**
     * For example, a null for "path" throws "Parameter specified as non-null is null: path".
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void k(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void check(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    /**
     * Always throws; callers use it for a property read before it was set.
     */
    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /** Index of value in the first size entries of a sorted array, or -(insertion point) - 1. */
    public static int binarySearch(int size, int value, int[] array) {
        // Only indexes 0 to size-1 are searched, so size must not exceed array.length. A size of 0
        // returns -1.
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low+high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // For example, searching {2,5,9} with size 3 for 6: mid 1 (5<6) sets low to 2, then mid 2
        // (9>6) sets high to 1. The loop ends and returns ~2 = -3, which is -(insertion point 2) -
        // 1.
        return ~low;
    }

    public static String concatPlainTwo(String a, String b) {
        return a + b;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Closes the resource; a failure to close is added to the error already in flight, or thrown if there is none. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable closeError) {
            // The original failure stays the primary error, and the close failure travels with it
            // as a suppressed exception.
            if (cause != null) cause.addSuppressed(closeError);
            else Preconditions2.<RuntimeException>rethrow(closeError);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable error) throws T {
        // The unchecked cast lets a checked error such as an IOException from close be thrown from
        // a method that declares none, since T is chosen as RuntimeException at the call.
        throw (T) error;
    }

    /** An error that no subscriber can take any more: it is reported, not thrown. */
    public static void onError(Throwable error) {
        // The error is printed and not rethrown, so the caller's flow goes on.
        error.printStackTrace();
    }

    public static void reportError(Throwable error) {
        onError(error);
    }

    public static void onUndeliverable(Throwable error) {
        onError(error);
    }

    public static void reportUndeliverable(Throwable error) {
        onError(error);
    }
}
