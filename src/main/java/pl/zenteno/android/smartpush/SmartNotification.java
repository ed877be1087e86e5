/*
 * Builds and posts a system notification from a push payload on a background AsyncTask that starts
 * as soon as an instance is constructed. makeNotification reads the PushResponse and turns null
 * fields into defaults. It maps the payload's category to a simple, big-text or big-picture layout
 * and its type to a tap action, then posts the result. The tap action and the optional buttons are
 * PendingIntents that open SmartNotificationActionActivity with an action string and extras. The
 * campaign id and browser type in those extras come from instance fields that makeNotification
 * sets before building the intents. Icons and pictures are downloaded synchronously over HTTP, and
 * on Android O and later every builder targets one shared channel, created on first use.
 */
package pl.zenteno.android.smartpush;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import pl.zenteno.android.smartpush.helpers.LogUtils;
import pl.zenteno.android.smartpush.model.PushResponse;

/**
 * Each instance serves a single push, because the constructor starts its one task; the fields are
 * written by makeNotification on the background thread and read by the builder methods it calls.
 */
public class SmartNotification {

    private static final String TAG = "SmartNotification->";
    private static final String CHANNEL_NEWS_ID = "news_channel_id";
    private static final String CHANNEL_NAME = "News";
    /** Added to the millis of each request code, so intents built in one millisecond stay apart. */
    private static final AtomicInteger requestCodeSequence = new AtomicInteger();

    private Context context;
    private PushResponse pushResponse;
    /**
     * The constructor sets 0 and makeNotification replaces it; both PendingIntent builders put it
     * in the campaign_id extra, and notify uses it as the notification id.
     */
    private int campaignId;
    /**
     * Only the main web action copies it into its extras; the button intents do not.
     */
    private int browserType;
    /**
     * Icon shared by both big-picture action buttons.
     */
    private int buttonIcon;

    /**
     * The fields must be assigned before the task starts, because doInBackground reads context and
     * pushResponse as soon as it runs.
     */
    public SmartNotification(Context context, PushResponse pushResponse) {
        LogUtils.LOGD(TAG, "SmartNotification");

        this.context = context;
        this.pushResponse = pushResponse;
        this.campaignId = 0;
        this.browserType = 0;
        this.buttonIcon = android.R.drawable.ic_media_play;

        // build and show the notification off the main thread
        new AllOperationsAsyncTask().execute();
    }

    /**
     * A non-static inner class, so it holds the enclosing instance and can call its private
     * makeNotification; it has no onPostExecute, so the posted notification is its only effect.
     */
    public class AllOperationsAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {

            makeNotification(context, pushResponse);

            return null;
        }
    }

    /**
     * Same builder setup as the simple layout plus high priority, wrapped in BigTextStyle so the
     * expanded view shows bigNotificationText. makeNotification passes the message as both the
     * short and the expanded text. A failed icon download only drops the large icon.
     */
    @SuppressLint("NewApi")
    private Notification getBigTextNotification(String title, String notificationText, String bigNotificationText,
                                                PendingIntent pendingIntent, int smallIconId, String bigIconUrl) {

        Notification.Builder builder;
        // Before Android O the constructor without a channel is used; from O on, a notification
        // must name a channel to be shown, hence the channel id here and in the other builders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, CHANNEL_NEWS_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        builder.setContentTitle(title)
                .setContentTitle(title)
                .setContentText(notificationText)
                .setSmallIcon(smallIconId)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH);

        // A blocking network call on the calling thread; it returns only after the download ends
        // or fails.
        Bitmap bigIconBitmap = getBitmapFromURL(bigIconUrl);
        if (bigIconBitmap != null)
            builder.setLargeIcon(bigIconBitmap);

        builder.setContentIntent(pendingIntent);

        return new Notification.BigTextStyle(builder)
                .bigText(bigNotificationText)
                .build();
    }

    /**
     * Returns null on any failure, including an empty or malformed URL, so callers treat a missing
     * image as optional. The stream is closed and the connection let go after decoding.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            // The cast assumes an http or https URL; any other scheme fails the cast and is caught
            // like every other error.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null instead of throwing when the bytes are not a decodable
                // image, so null can also follow a successful download.
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, "getBitmapFromUrl error: " + e.toString());
            return null;
            }
    }

    /**
     * Maps action types 0 to 3 to the WEB, MARKET, SMS and CLICK2CALL actions with matching
     * extras; missing payload values become empty strings or bare scheme prefixes. Any other type
     * leaves extras null and returns null, so the notification gets no tap action. It reads
     * campaignId and browserType, which makeNotification must set first.
     */
    private PendingIntent getPendingIntentForActionType(int actionType, PushResponse pushResponse) {
        Intent notificationIntent = new Intent(context, SmartNotificationActionActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP clears
        // anything above an existing instance of the activity in its task.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle extras = null;

        switch(actionType) {
            case 0:
                String webUrl = "";
                if (pushResponse.getNotificationWebUrl() != null)
                    webUrl = pushResponse.getNotificationWebUrl();

                notificationIntent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_WEB");
                extras = new Bundle();
                extras.putString("notification_web_url", webUrl);
                extras.putInt("campaign_id", campaignId);
                extras.putInt("browser_type", browserType);
                notificationIntent.putExtras(extras);
                break;

            case 1:

                String marketName = "";
                if (pushResponse.getNotificationMarketName() != null)
                    marketName = pushResponse.getNotificationMarketName();

                notificationIntent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_MARKET");
                extras = new Bundle();
                extras.putString("notification_market_name", marketName);
                extras.putInt("campaign_id", campaignId);
                notificationIntent.putExtras(extras);
                break;

            case 2:
                // With no number the extra is the bare prefix smsto: with nothing after it.
                String smsTo = "smsto:";
                if (pushResponse.getNotificationSmsNumber() != null)
                    smsTo += pushResponse.getNotificationSmsNumber();

                String smsBody = "";
                if (pushResponse.getNotificationSmsBody() != null)
                    smsBody = pushResponse.getNotificationSmsBody();

                notificationIntent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_SMS");
                extras = new Bundle();
                extras.putString("notification_smsto", smsTo);
                extras.putString("sms_body", smsBody);
                extras.putInt("campaign_id", campaignId);
                notificationIntent.putExtras(extras);
                break;

            case 3:
                // Example: number 123456 gives tel:123456; a null number leaves only tel:.
                String number = "tel:";
                if (pushResponse.getNotificationCallNumber() != null)
                    number += pushResponse.getNotificationCallNumber();

                notificationIntent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_CLICK2CALL");
                extras = new Bundle();
                extras.putString("notification_call_number", number);
                extras.putInt("campaign_id", campaignId);
                notificationIntent.putExtras(extras);
                break;

        }

        // extras stays null only when actionType matched none of the four cases.
        if (extras == null)
            return null;
        else {
            // Request code is the last four digits of the current millis plus a call count, 0 to
            // 9999, so intents built one after another get distinct PendingIntents instead of
            // FLAG_UPDATE_CURRENT overwriting one another. Example: 1700000012345 gives 2345. The
            // fallback 200 is kept if parsing fails.
            String pendingIntentRequestCodeS = String.valueOf(System.currentTimeMillis() + requestCodeSequence.getAndIncrement());
            int pendingIntentRequestCode = 200;
            try {
                pendingIntentRequestCode = Integer.valueOf(pendingIntentRequestCodeS.substring(pendingIntentRequestCodeS.length() - 4));
            } catch (Exception e) {

            }
            // FLAG_IMMUTABLE keeps the extras fixed once created; FLAG_UPDATE_CURRENT replaces the
            // extras of an existing PendingIntent that has the same request code and an intent
            // equal apart from its extras.
            return PendingIntent.getActivity(context, pendingIntentRequestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    /**
     * Unlike the big-text and big-picture builders, this one sets no priority, so the builder's
     * default applies.
     */
    @SuppressLint("NewApi")
    private Notification getSimpleNotification(String title, String notificationText,
                                               PendingIntent pendingIntent, int smallIconId, String bigIconUrl) {

        LogUtils.LOGD(TAG, "android >= 3.0 : " + Build.VERSION.SDK_INT);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, CHANNEL_NEWS_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        builder.setContentTitle(title)
                .setContentTitle(title)
                .setContentText(notificationText)
                .setSmallIcon(smallIconId)
                .setAutoCancel(true);

        builder.setContentIntent(pendingIntent);

        Bitmap bigIconBitmap = getBitmapFromURL(bigIconUrl);
        if (bigIconBitmap != null)
            builder.setLargeIcon(bigIconBitmap);

        return builder.build();
    }

    /**
     * Turns every payload field into a value or a default, picks a layout, builds the notification
     * and posts it. The order matters: browserType and campaignId must be in the fields before the
     * PendingIntents below read them.
     */
    private void makeNotification(Context context, PushResponse pushResponse) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null; then nothing is shown and no error reaches the caller.
        if (nm == null) {
            LogUtils.LOGE(TAG, "makeNotification notificationManager == null, return");
            return;
        }

        // On Android O and later the channel must exist before notify, or the notification is not
        // shown.
        createNotificationChannelIfNeeded(nm);

        LogUtils.LOGD(TAG, "makeNotification pushResponse: " + pushResponse.toString());

        String title = pushResponse.getNotificationTitle() != null ? pushResponse.getNotificationTitle() : "";
        String text = pushResponse.getNotificationMessage() != null ? pushResponse.getNotificationMessage() : "";
        String notificationBigPictureUrl = pushResponse.getNotificationMessage() != null ? pushResponse.getNotificationMessage() : "";
        // Empty when absent; getBitmapFromURL then fails and returns null, so the notification
        // simply has no large icon.
        String bigIconUrl = pushResponse.getNotificationIconUrl() != null ? pushResponse.getNotificationIconUrl() : "";

        // Stored in the field here, before any PendingIntent is built, because the web case of
        // getPendingIntentForActionType puts it in its extras.
        this.browserType = pushResponse.getBrowserType() != null ? pushResponse.getBrowserType() : 0;

        // A missing type defaults to 0, the first case in getPendingIntentForActionType.
        int actionType = pushResponse.getNotificationType() != null ? pushResponse.getNotificationType() : 0;

        int notificationType;
        int notificationCategory = pushResponse.getNotificationCategory() != null ? pushResponse.getNotificationCategory() : 0;

        // category 0 maps to no notification, 4/5 to big text, 6/7 to big picture, anything else to simple
        switch(notificationCategory) {
            case 0:
                notificationType = 0;
                break;

            case 4:
            case 5:
                notificationType = 2;
                break;

            case 6:
            case 7:
                notificationType = 3;
                break;

            // Example: category 2 or 9 lands here and gives the simple layout.
            default:
                notificationType = 1;

        }

        // Must be set before the switch below, since every PendingIntent builder puts it in its
        // extras.
        this.campaignId = pushResponse.getCampaignId() != null ? pushResponse.getCampaignId() : 0;

        int notificationIconId = android.R.drawable.star_on;

        Notification notification = null;

        LogUtils.LOGD(TAG, "makeNotification specialType=" + notificationType);

        // notificationType 0 matches no case, so notification stays null and nothing is posted.
        switch (notificationType) {
            case 1:
                notification = getSimpleNotification(title, text, getPendingIntentForActionType(actionType, pushResponse), notificationIconId, bigIconUrl);
                break;

            case 2:
                LogUtils.LOGD(TAG, "BIG_TEXT android 4.1+ : " + Build.VERSION.SDK_INT);
                notification = getBigTextNotification(title, text, text, getPendingIntentForActionType(actionType, pushResponse), notificationIconId , bigIconUrl);
                break;

            case 3:
                LogUtils.LOGD(TAG, "BIG_PICTURE android 4.1+ : " + Build.VERSION.SDK_INT);

                // Missing button fields become empty labels, empty params and action type -1,
                // which getBigPictureNotification treats as no button.
                String notificationBigPictureButton1Label = pushResponse.getNotificationBigPictureButton1Label() != null ? pushResponse.getNotificationBigPictureButton1Label() : "";
                String notificationBigPictureButton1Param = pushResponse.getNotificationBigPictureButton1Param() != null ? pushResponse.getNotificationBigPictureButton1Param() : "";
                int notificationBigPictureButton1ActionType = pushResponse.getNotificationBigPictureButton1ActionType() != null ? pushResponse.getNotificationBigPictureButton1ActionType() : -1;

                String notificationBigPictureButton2Label = pushResponse.getNotificationBigPictureButton2Label() != null ? pushResponse.getNotificationBigPictureButton2Label() : "";
                String notificationBigPictureButton2Param = pushResponse.getNotificationBigPictureButton2Param() != null ? pushResponse.getNotificationBigPictureButton2Param() : "";
                int notificationBigPictureButton2ActionType = pushResponse.getNotificationBigPictureButton2ActionType() != null ? pushResponse.getNotificationBigPictureButton2ActionType() : -1;

                // The button PendingIntents are built with the same request code scheme, so each
                // button keeps a PendingIntent of its own.
                notification = getBigPictureNotification(title, text, notificationBigPictureUrl, notificationBigPictureButton1Label, notificationBigPictureButton1ActionType,
                        notificationBigPictureButton2Label, notificationBigPictureButton2ActionType,
                        getPendingIntentForActionType(actionType, pushResponse),
                        getPendingIntentForActionTypeBigPicture(notificationBigPictureButton1ActionType, notificationBigPictureButton1Param, "B1"),
                        getPendingIntentForActionTypeBigPicture(notificationBigPictureButton2ActionType, notificationBigPictureButton2Param, "B2"),
                        notificationIconId, bigIconUrl);


                // Only builds a log line saying whether a notification came back and, if so, its
                // ticker text; it does not change what is posted.
                String notificationStatus = "jest null";
                if (notification != null) {
                    notificationStatus = "nie jest null; notification text= null";
                    try {
                        notificationStatus = "nie jest null; notification text= " + notification.tickerText;
                    } catch (Exception e) { }
                }
                LogUtils.LOGD(TAG, "makeNotification Big Text " + notificationStatus);
                break;
        }

        if (notification != null) {
            // DEFAULT_ALL asks for the default sound, vibration and lights; on Android O and later
            // the channel's settings take precedence over these fields.
            notification.defaults |= Notification.DEFAULT_ALL;

            // Green light, on for 1 s and off for 14 s, on devices that honour these legacy
            // fields.
            notification.ledARGB = Color.GREEN;
            notification.ledOnMS = 1000;
            notification.ledOffMS = 14000;
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;

            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            try {
                // Because the campaign id is the notification id, a later push with the same id
                // replaces this one on screen, and pushes without a campaign id all share id 0.
                nm.notify(campaignId, notification);
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "nofify error: " + e.toString());
            }
        }
    }

    /**
     * Builds an expanded-picture notification with up to two action buttons, downloading the large
     * icon and then the picture. Unlike the other builders, it returns null when the picture fails
     * to download, and makeNotification then posts nothing.
     */
    @SuppressLint("NewApi")
    private Notification getBigPictureNotification(String title, String notificationText,
                                                   String notificationBigPictureUrl,
                                                   String notificationBigPictureButton1Label, int notificationBigPictureButton1ActionType,
                                                   String notificationBigPictureButton2Label, int notificationBigPictureButton2ActionType,
                                                   PendingIntent pendingIntent, PendingIntent pendingIntentButton1, PendingIntent pendingIntentButton2,
                                                   int smallIconId, String bigIconUrl) {

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, CHANNEL_NEWS_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        builder.setContentTitle(title)
                .setContentTitle(title)
                .setContentText(notificationText)
                .setSmallIcon(smallIconId)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH);

        // A button appears only if its type was present (not -1) and its PendingIntent was built.
        if (notificationBigPictureButton1ActionType != -1 && pendingIntentButton1 != null) {
            builder.addAction(buttonIcon, notificationBigPictureButton1Label, pendingIntentButton1);
        }

        if (notificationBigPictureButton2ActionType != -1 && pendingIntentButton2 != null) {
            builder.addAction(buttonIcon, notificationBigPictureButton2Label, pendingIntentButton2);
        }

        builder.setContentIntent(pendingIntent);

        Bitmap bigIconBitmap = getBitmapFromURL(bigIconUrl);
        LogUtils.LOGD(TAG, "getBigPictureNotification bigIconBitmap: " + (bigIconBitmap != null ? "nie jest null" : " jest null"));
        if (bigIconBitmap != null) builder.setLargeIcon(bigIconBitmap);

        Bitmap bigPictureBitmap = getBitmapFromURL(notificationBigPictureUrl);
        LogUtils.LOGD(TAG, "getBigPictureNotification bigPictureBitmap: " + (bigPictureBitmap != null ? "nie jest null" : " jest null"));

        if (bigPictureBitmap != null) {
            return new Notification.BigPictureStyle(builder).bigPicture(bigPictureBitmap).build();
        } else {
            return null;
        }
    }

    /**
     * Button counterpart of getPendingIntentForActionType: params is used as given rather than
     * read from the payload, and each intent carries buttonId (B1 or B2) in the big_picture_button
     * extra. Type -1, or any type outside 0 to 3, matches no case and returns null.
     */
    private PendingIntent getPendingIntentForActionTypeBigPicture(int actionType, String params, String buttonId) {
        Intent notificationIntent = new Intent(context, SmartNotificationActionActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle extras = null;

        switch(actionType) {
            case 0:
                notificationIntent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_WEB");
                extras = new Bundle();
                extras.putString("notification_web_url", params);
                extras.putInt("campaign_id", campaignId);
                extras.putString("big_picture_button", buttonId);
                notificationIntent.putExtras(extras);
                break;

            case 1:

                notificationIntent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_MARKET");
                extras = new Bundle();
                extras.putString("notification_market_name", params);
                extras.putInt("campaign_id", campaignId);
                extras.putString("big_picture_button", buttonId);
                notificationIntent.putExtras(extras);
                break;

            case 2:
                // params hold the number and the body separated by "#%#"
                String[] smsParamsArray = params.split("#%#");
                // Example: 123#%#Hi gives smsto:123 with body Hi. But 123 alone, 123#%# (split
                // drops the trailing empty part) or a third part all give a length other than 2,
                // so extras stay null and that button is left out.
                if (smsParamsArray.length == 2) {
                    String smsTo = "smsto:" + smsParamsArray[0];
                    String smsBody = smsParamsArray[1];

                    notificationIntent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_SMS");
                    extras = new Bundle();
                    extras.putString("notification_smsto", smsTo);
                    extras.putString("sms_body", smsBody);
                    extras.putInt("campaign_id", campaignId);
                    extras.putString("big_picture_button", buttonId);
                    notificationIntent.putExtras(extras);
                }
                break;

            case 3:
                // params is used as given; an empty param gives just tel:.
                String number = "tel:" + params;

                notificationIntent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_CLICK2CALL");
                extras = new Bundle();
                extras.putString("notification_call_number", number);
                extras.putInt("campaign_id", campaignId);
                extras.putString("big_picture_button", buttonId);
                notificationIntent.putExtras(extras);
                break;

        }

        if (extras == null)
            return null;
        else {
            // Shares the counter with getPendingIntentForActionType, so the content intent and
            // both button intents built in the same millisecond still get consecutive, different
            // codes.
            String pendingIntentRequestCodeS = String.valueOf(System.currentTimeMillis() + requestCodeSequence.getAndIncrement());
            int pendingIntentRequestCode = 200;
            try {
                pendingIntentRequestCode = Integer.valueOf(pendingIntentRequestCodeS.substring(pendingIntentRequestCodeS.length() - 4));
            } catch (Exception e) {

            }
            return PendingIntent.getActivity(context, pendingIntentRequestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    /**
     * Constructing the object starts the background task, so the new instance needs no reference
     * kept.
     */
    public static void startSmartNotification(Context context, PushResponse pushResponse) {
        new SmartNotification(context, pushResponse);
    }

    /**
     * Does nothing before Android O. An existing channel is reused as found, so the settings below
     * apply only when the channel is first created; Android does not let an app change those
     * settings on an existing channel.
     */
    public void createNotificationChannelIfNeeded(@NonNull NotificationManager nm) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return ;

        NotificationChannel channel = nm.getNotificationChannel(CHANNEL_NEWS_ID) ;
        if (channel == null) {
            channel = new NotificationChannel(CHANNEL_NEWS_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH) ;
            // With lights and vibration off on the channel, the green light and DEFAULT_ALL set in
            // makeNotification do not override it on Android O and later.
            channel.enableLights(false) ;
            channel.setShowBadge(false) ;
            channel.enableVibration(false) ;
            nm.createNotificationChannel(channel);
            LogUtils.LOGD(TAG, "createChannel: " + CHANNEL_NEWS_ID);
        } else {
            LogUtils.LOGD(TAG, "createChannel: Existing channel reused");
        }
    }
}
