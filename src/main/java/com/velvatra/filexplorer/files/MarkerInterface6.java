package com.velvatra.filexplorer.files;

public interface MarkerInterface6 {}
