package com.velvatra.filexplorer.files;

/**
 * A request, handed to a ReleaseListener, to let go of the resource it holds.
 */
public class ReleaseRequest {
}
