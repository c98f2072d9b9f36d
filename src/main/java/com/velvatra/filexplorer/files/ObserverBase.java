/*
 * Declares an abstract rx Observer base that also implements MarkerInterface4 and leaves onError
 * abstract for subclasses.
 */
package com.velvatra.filexplorer.files;

import rx.Observer;

public abstract class ObserverBase implements MarkerInterface4, Observer {

    public abstract void onError(Throwable error);

}
