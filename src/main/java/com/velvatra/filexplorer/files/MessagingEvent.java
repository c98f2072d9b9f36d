package com.velvatra.filexplorer.files;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

/**
 * The envelope of one messaging client event, as it is encoded for logging.
 */
public final class MessagingEvent {
    public final MessagingClientEvent data;

    public MessagingEvent(MessagingClientEvent data) {
        this.data = data;
    }
}
