package com.velvatra.filexplorer.files

import okio.FileSystem
import okio.Path

class TargetCollector(private val source: FileSystem, private val target: Path) {
    /**
     * Collects only the target entry itself, without recursion, into a fresh stack.
     */
    suspend operator fun invoke(scope: Scope) =
        Lazy.collect(scope, source, ArrayDeque(), target, false, true)
}
