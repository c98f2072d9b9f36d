package com.velvatra.filexplorer.files;

public interface Factory {
    Fetcher create(Scope scope, Options2 options, Continuation3 continuation);
}
