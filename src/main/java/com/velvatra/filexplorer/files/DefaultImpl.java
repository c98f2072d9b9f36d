/*
 * Final subclass of WorkerFactoryHelper that adds no members of its own.
 */
package com.velvatra.filexplorer.files;

public final class DefaultImpl extends WorkerFactoryHelper {}
