package ng.gov.nysc.nyscmobileapp11.models;

/**
 * One news item of the feed, filled by Gson from the news service's JSON keys.
 */
public class NotificationModel {

    private String title;
    private String datePosted;
    private String notificationMsg;

    public String getTitle() {
        return title;
    }

    public String getDatePosted() {
        return datePosted;
    }

    public String getNotificationMsg() {
        return notificationMsg;
    }
}
