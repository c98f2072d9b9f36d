package com.velvatra.filexplorer.files;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Small list helpers.
 */
public abstract class CollectionsUtil {

    /** The last element of list; an empty list throws NoSuchElementException. */
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
