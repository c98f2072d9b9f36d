package com.velvatra.filexplorer.files;

/**
 * The subscriptions a scheduled action is cancelled through (Subscription.subject); unsubscribing
 * it ends them all.
 */
public final class Subject extends SubscriptionGroup {
}
