/*
 * Empty marker interface; implementing it adds no methods and no behavior.
 */
package com.velvatra.filexplorer.files;

public interface Tagged {}
