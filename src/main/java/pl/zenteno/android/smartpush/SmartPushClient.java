package pl.zenteno.android.smartpush;

/**
 * The push API a client's pushes and clicks go to: its production addresses. SmartpushApi reads
 * the settings smartpush.push.url and smartpush.click.url (system properties) first.
 */
public enum SmartPushClient {
    ZENTENO("https://push-api.example/push", "https://push-api.example/click");

    public final String pushUrl;
    public final String clickUrl;

    SmartPushClient(String pushUrl, String clickUrl) {
        this.pushUrl = pushUrl;
        this.clickUrl = clickUrl;
    }
}
