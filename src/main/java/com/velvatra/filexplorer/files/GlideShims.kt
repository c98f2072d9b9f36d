package com.velvatra.filexplorer.files

/**
 * The Glide request options and disk cache strategies that the screens import from this
 * package are Glide's own classes.
 */
typealias RequestOptions = com.bumptech.glide.request.RequestOptions

typealias DiskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy
