package com.velvatra.filexplorer.files

class TargetCollector(private val source: FileSystem, private val target: FileRef) {
    /**
     * Collects only the target entry itself, without recursion, into a fresh FileCollector.
     */
    suspend operator fun invoke(scope: Scope) =
        Lazy.collect(scope, source, FileCollector(), target, false, true)
}
