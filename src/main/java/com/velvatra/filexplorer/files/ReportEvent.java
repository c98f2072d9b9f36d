package com.velvatra.filexplorer.files;

/**
 * Takes the breadcrumbs of the crash reporter (see {@link TaskCompletionListener}).
 */
public class ReportEvent {
}
