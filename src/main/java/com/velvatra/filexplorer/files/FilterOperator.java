package com.velvatra.filexplorer.files;

/**
 * A stream stage that passes on only the values its predicate (a Func answering a Boolean)
 * accepts.
 */
public class FilterOperator {
    public final Object predicate;

    public FilterOperator(Object predicate) {
        this.predicate = predicate;
    }
}
