package com.velvatra.filexplorer.files

import java.io.IOException
import okio.FileSystem
import okio.Path

/**
 * The walk behind DirectoryChildrenCollector and TargetCollector.
 */
object Lazy {
    /**
     * Yields path and, when recursive, every entry under it: a directory before its entries, or
     * after them when postorder is set. stack holds the directories being walked; meeting one of
     * them again (through a link) ends the walk with an IOException.
     */
    suspend fun collect(
        scope: Scope,
        fileSystem: FileSystem,
        stack: ArrayDeque<Path>,
        path: Path,
        recursive: Boolean,
        postorder: Boolean
    ) {
        if (!postorder) {
            scope.yield(path)
        }
        if (recursive) {
            val children = fileSystem.listOrNull(path).orEmpty()
            if (children.isNotEmpty()) {
                val real = fileSystem.canonicalize(path)
                if (real in stack) {
                    throw IOException("symlink cycle at $path")
                }
                stack.addLast(real)
                try {
                    for (child in children) {
                        collect(scope, fileSystem, stack, child, true, postorder)
                    }
                } finally {
                    stack.removeLast()
                }
            }
        }
        if (postorder) {
            scope.yield(path)
        }
    }
}
