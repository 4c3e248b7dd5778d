package com.drabevan.sarda.Network;

/**
 * A notification kept in the local store: the same fields as a received {@link NotificationPayload}.
 */
public class NotificationItem extends NotificationPayload {
}
