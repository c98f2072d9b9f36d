package com.velvatra.filexplorer.files;

import java.util.ListIterator;

/**
 * Callback that takes a ListIterator over a list.
 */
public interface ListIteratorProcessor
{
    void process(final ListIterator iterator);
}
