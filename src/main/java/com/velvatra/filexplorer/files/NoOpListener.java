package com.velvatra.filexplorer.files;

public final class NoOpListener implements TaskCompletionListener {
    @Override
    public final void onEvent(ReportEvent event) {
    }
}
