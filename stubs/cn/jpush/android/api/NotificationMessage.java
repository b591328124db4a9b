/*
 * Stand-in for the JPush SDK (not served by Maven Central): a notification as it reaches the
 * app's JPushMessageReceiver. Only the members the app calls.
 */
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;
    /** The JSON text of the custom extras. */
    public String notificationExtras;

    public NotificationMessage() {
    }

    public NotificationMessage(String title, String content, String extras) {
        this.notificationTitle = title;
        this.notificationContent = content;
        this.notificationExtras = extras;
    }
}
