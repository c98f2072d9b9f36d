/*
 * Lists the direct children of path and passes each one to Lazy.collect, together with the
 * recursive flag and one stack seeded with path that every call shares.
 */
package com.velvatra.filexplorer.files

import okio.FileSystem
import okio.Path

class DirectoryChildrenCollector(
    private val path: Path,
    private val source: FileSystem,
    private val recursive: Boolean
) {
    suspend operator fun invoke(scope: Scope) {
        val collector = ArrayDeque<Path>()
        collector.add(path)
        source.list(path).forEach { item ->
            Lazy.collect(scope, source, collector, item, recursive, false)
        }
    }
}
