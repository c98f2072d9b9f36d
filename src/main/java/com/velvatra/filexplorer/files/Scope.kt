package com.velvatra.filexplorer.files

import okio.Path

/**
 * Where a Lazy.collect walk hands each path it meets, in walk order.
 */
fun interface Scope {
    suspend fun yield(path: Path)
}
