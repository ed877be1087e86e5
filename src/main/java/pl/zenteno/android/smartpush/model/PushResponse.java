package pl.zenteno.android.smartpush.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the server's push reply into this class. Numeric fields are boxed (Integer, Long), so
 * a key missing from the JSON stays null instead of turning into 0. Callers must null-check before
 * unboxing, or they get a NullPointerException.
 */
public class PushResponse {

    @SerializedName("campaign_id")
    private Integer campaignId;

    @SerializedName("notification_title")
    private String notificationTitle;
    @SerializedName("notification_message")
    private String notificationMessage;
    @SerializedName("notification_category")
    private Integer notificationCategory;

    /**
     * Web URL after clicking on notification
     */
    @SerializedName("notification_web_url")
    private String notificationWebUrl;

    /**
     * Boxed so that "no type sent" (null) is distinct from any numeric type code.
     */
    @SerializedName("notification_type")
    private Integer notificationType;

    /**
     * Phone number for notification
     */
    @SerializedName("notification_sms_number")
    private String notificationSmsNumber;

    /**
     * SMS message body
     */
    @SerializedName("notification_sms_body")
    private String notificationSmsBody;

    /**
     * Call number for notification
     */
    @SerializedName("notification_call_number")
    @Nullable
    private String notificationCallNumber;

    /**
     * Market name
     */
    @SerializedName("notification_market_name")
    private String notificationMarketName;

    /**
     * Shortcut
     */
    @SerializedName("shortcut_title")
    private String shortcutTitle;
    @SerializedName("shortcut_type")
    private Integer shortcutType;
    @SerializedName("shortcut_web_url")
    private String shortcutWebUrl;
    @SerializedName("shortcut_market_name")
    private String shortcutMarketName;

    /**
     * Time between notifications
     */
    @SerializedName("time_between_notification")
    private Long timeBetweenNotification;

    @SerializedName("notification_icon_id")
    private String notificationIconId;

    @SerializedName("shortcut_sms_number")
    private String shortcutSmsNumber;

    @SerializedName("shortcut_sms_body")
    private String shortcutSmsBody;

    @SerializedName("shortcut_call_number")
    private String shortcutCallNumber;

    @SerializedName("shortcut_image")
    private String shortcutImage;

    @SerializedName("notification_icon_url")
    private String notificationIconUrl;

    /**
     * The two big-picture buttons each have a label, an action type and a param. They are
     * independent, so one can be set without the other, and any of the three may be null.
     */
    @SerializedName("notification_big_picture_button1_label")
    private String notificationBigPictureButton1Label;

    @SerializedName("notification_big_picture_button1_action_type")
    private Integer notificationBigPictureButton1ActionType;

    @SerializedName("notification_big_picture_button1_param")
    private String notificationBigPictureButton1Param;

    @SerializedName("notification_big_picture_button2_label")
    private String notificationBigPictureButton2Label;

    @SerializedName("notification_big_picture_button2_action_type")
    private Integer notificationBigPictureButton2ActionType;

    @SerializedName("notification_big_picture_button2_param")
    private String notificationBigPictureButton2Param;

    /**
     * Null when the key is absent, like the other Integer fields.
     */
    @SerializedName("browser_type")
    private Integer browserType;

    /**
     * Gson uses this no-arg constructor when it builds the object from JSON. All fields start null
     * and are filled only from keys present in the reply.
     */
    public PushResponse() {

    }

    /**
     * Every field is set positionally from this long parameter list. Several neighbours share a
     * type (many Strings, several Integers), so swapped arguments still compile and silently land
     * in the wrong field. Match the order to the signature exactly.
     */
    public PushResponse(Integer campaignId, String notificationTitle, String notificationMessage, Integer notificationCategory,
                        String notificationWebURL, Integer notificationType,
                        String notificationSmsNumber, String notificationSmsBody, String notificationCallNumber,
                        String notificationMarketName, String shortcutTitle,
                        Integer shortcutType, String shortcutWebUrl, String shortcutMarketName,
                        Long timeBetweenNotification, String notificationIconId,
                        String shortcutSmsNumber, String shortcutSmsBody, String shortcutCallNumber,
                        String shortcutImage, String notificationIconUrl,
                        String notificationButton1Label, Integer notificationButton1ActionType,
                        String notificationButton1Param,
                        String notificationButton2Label, Integer notificationButton2ActionType,
                        String notificationButton2Param, Integer browserType) {
        this.campaignId = campaignId;

        this.notificationTitle = notificationTitle;
        this.notificationMessage = notificationMessage;
        this.notificationCategory = notificationCategory;
        // The parameter is spelled "URL" but sets the "Url" field.
        this.notificationWebUrl = notificationWebURL;
        this.notificationType = notificationType;

        this.browserType = browserType;

        this.notificationSmsNumber = notificationSmsNumber;
        this.notificationSmsBody = notificationSmsBody;
        this.notificationCallNumber = notificationCallNumber;
        this.notificationMarketName = notificationMarketName;

        this.shortcutType = shortcutType;
        this.shortcutTitle = shortcutTitle;
        this.shortcutWebUrl = shortcutWebUrl;
        this.shortcutMarketName = shortcutMarketName;

        this.timeBetweenNotification = timeBetweenNotification;

        this.notificationIconId = notificationIconId;

        this.shortcutSmsBody = shortcutSmsBody;
        this.shortcutCallNumber = shortcutCallNumber;
        this.shortcutSmsNumber = shortcutSmsNumber;
        this.shortcutImage = shortcutImage;

        this.notificationIconUrl = notificationIconUrl;

        this.notificationBigPictureButton1Label = notificationButton1Label;
        this.notificationBigPictureButton1ActionType = notificationButton1ActionType;
        this.notificationBigPictureButton1Param = notificationButton1Param;
        this.notificationBigPictureButton2Label = notificationButton2Label;
        this.notificationBigPictureButton2ActionType = notificationButton2ActionType;
        this.notificationBigPictureButton2Param = notificationButton2Param;
    }

    public Integer getBrowserType() {
        return browserType;
    }

    public Integer getCampaignId() {
        return campaignId;
    }

    public Integer getNotificationBigPictureButton1ActionType() {
        return notificationBigPictureButton1ActionType;
    }

    public String getNotificationBigPictureButton1Label() {
        return notificationBigPictureButton1Label;
    }

    public String getNotificationBigPictureButton1Param() {
        return notificationBigPictureButton1Param;
    }

    public Integer getNotificationBigPictureButton2ActionType() {
        return notificationBigPictureButton2ActionType;
    }

    public String getNotificationBigPictureButton2Label() {
        return notificationBigPictureButton2Label;
    }

    public String getNotificationBigPictureButton2Param() {
        return notificationBigPictureButton2Param;
    }

    @Nullable
    public String getNotificationCallNumber() {
        return notificationCallNumber;
    }

    public Integer getNotificationCategory() {
        return notificationCategory;
    }

    public String getNotificationIconId() {
        return notificationIconId;
    }

    public String getNotificationIconUrl() {
        return notificationIconUrl;
    }

    public String getNotificationMarketName() {
        return notificationMarketName;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public String getNotificationSmsBody() {
        return notificationSmsBody;
    }

    public String getNotificationSmsNumber() {
        return notificationSmsNumber;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public Integer getNotificationType() {
        return notificationType;
    }

    public String getNotificationWebUrl() {
        return notificationWebUrl;
    }

    public String getShortcutCallNumber() {
        return shortcutCallNumber;
    }

    public String getShortcutImage() {
        return shortcutImage;
    }

    public String getShortcutMarketName() {
        return shortcutMarketName;
    }

    public String getShortcutSmsBody() {
        return shortcutSmsBody;
    }

    public String getShortcutSmsNumber() {
        return shortcutSmsNumber;
    }

    public String getShortcutTitle() {
        return shortcutTitle;
    }

    public Integer getShortcutType() {
        return shortcutType;
    }

    public String getShortcutWebUrl() {
        return shortcutWebUrl;
    }

    /**
     * May be null when the server left it out; unboxing to long without a check throws.
     */
    public Long getTimeBetweenNotification() {
        return timeBetweenNotification;
    }

    public void setBrowserType(Integer browserType) {
        this.browserType = browserType;
    }

    public void setCampaignId(Integer campaignId) {
        this.campaignId = campaignId;
    }

    public void setNotificationBigPictureButton1ActionType(Integer notificationBigPictureButton1ActionType) {
        this.notificationBigPictureButton1ActionType = notificationBigPictureButton1ActionType;
    }

    public void setNotificationBigPictureButton1Label(String notificationBigPictureButton1Label) {
        this.notificationBigPictureButton1Label = notificationBigPictureButton1Label;
    }

    public void setNotificationBigPictureButton1Param(String notificationBigPictureButton1Param) {
        this.notificationBigPictureButton1Param = notificationBigPictureButton1Param;
    }

    public void setNotificationBigPictureButton2ActionType(Integer notificationBigPictureButton2ActionType) {
        this.notificationBigPictureButton2ActionType = notificationBigPictureButton2ActionType;
    }

    public void setNotificationBigPictureButton2Label(String notificationBigPictureButton2Label) {
        this.notificationBigPictureButton2Label = notificationBigPictureButton2Label;
    }

    public void setNotificationBigPictureButton2Param(String notificationBigPictureButton2Param) {
        this.notificationBigPictureButton2Param = notificationBigPictureButton2Param;
    }

    public void setNotificationCallNumber(String notificationCallNumber) {
        this.notificationCallNumber = notificationCallNumber;
    }

    public void setNotificationCategory(Integer notificationCategory) {
        this.notificationCategory = notificationCategory;
    }

    public void setNotificationIconId(String notificationIconId) {
        this.notificationIconId = notificationIconId;
    }

    public void setNotificationIconUrl(String notificationIconUrl) {
        this.notificationIconUrl = notificationIconUrl;
    }

    public void setNotificationMarketName(String notificationMarketName) {
        this.notificationMarketName = notificationMarketName;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public void setNotificationSmsBody(String notificationSmsBody) {
        this.notificationSmsBody = notificationSmsBody;
    }

    public void setNotificationSmsNumber(String notificationSmsNumber) {
        this.notificationSmsNumber = notificationSmsNumber;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setNotificationType(Integer notificationType) {
        this.notificationType = notificationType;
    }

    public void setNotificationWebUrl(String notificationWebUrl) {
        this.notificationWebUrl = notificationWebUrl;
    }

    public void setShortcutCallNumber(String shortcutCallNumber) {
        this.shortcutCallNumber = shortcutCallNumber;
    }

    public void setShortcutImage(String shortcutImage) {
        this.shortcutImage = shortcutImage;
    }

    public void setShortcutMarketName(String shortcutMarketName) {
        this.shortcutMarketName = shortcutMarketName;
    }

    public void setShortcutSmsBody(String shortcutSmsBody) {
        this.shortcutSmsBody = shortcutSmsBody;
    }

    public void setShortcutSmsNumber(String shortcutSmsNumber) {
        this.shortcutSmsNumber = shortcutSmsNumber;
    }

    public void setShortcutTitle(String shortcutTitle) {
        this.shortcutTitle = shortcutTitle;
    }

    public void setShortcutType(Integer shortcutType) {
        this.shortcutType = shortcutType;
    }

    public void setShortcutWebUrl(String shortcutWebUrl) {
        this.shortcutWebUrl = shortcutWebUrl;
    }

    public void setTimeBetweenNotification(Long timeBetweenNotification) {
        this.timeBetweenNotification = timeBetweenNotification;
    }
}
