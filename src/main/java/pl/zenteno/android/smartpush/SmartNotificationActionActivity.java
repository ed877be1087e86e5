package pl.zenteno.android.smartpush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import pl.zenteno.android.InAppWebView;
import pl.zenteno.android.root.LibDaggerWrapper;
import pl.zenteno.android.smartpush.helpers.Utils;
import pl.zenteno.android.smartpush.network.SmartpushApi;

import static pl.zenteno.android.smartpush.helpers.LogUtils.LOGD;
import static pl.zenteno.android.smartpush.helpers.LogUtils.LOGE;
import static pl.zenteno.android.smartpush.helpers.LogUtils.makeLogTag;

public class SmartNotificationActionActivity extends Activity {

    private static final String TAG = makeLogTag(SmartNotificationActionActivity.class.getSimpleName());
    /**
     * Assigned by the injector call in onCreate; postClick uses it in onResume, which the activity
     * lifecycle always runs after onCreate.
     */
    @Inject
    SmartpushApi smartpushApi;
    /**
     * Holds the intent that the current branch builds and starts; the web branches replace it with
     * a plain ACTION_VIEW intent when the first launch throws.
     */
    private Intent todoIntent;
    private Bundle extras;
    /**
     * imei is read again on every onResume; bigPictureButton holds the big_picture_button extra,
     * and when that extra is absent the record carries N instead.
     */
    private String imei, bigPictureButton;
    private int campaignId;
    /**
     * A 14-digit yyyyMMddHHmmss stamp taken when onResume ran, sent in the click record.
     */
    private String clickTime;
    /**
     * Read from the browser_type extra, defaulting to 0; it selects which intent the web branches
     * build. onCreate resets it; onDestroy leaves it as is.
     */
    private int browserType;

    /**
     * Formats with a new SimpleDateFormat on each call, in the device's default locale and time
     * zone: 24-hour clock, no separators, so a time of 09:05:03 gives a value ending in 090503.
     */
    @SuppressLint("SimpleDateFormat")
    private String convertDateToAPIFormat(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }

    /**
     * Builds one click record as imei;id;date;btnType, followed by the #$# terminator. For
     * campaign 7 and no button it yields <imei>;7;<clickTime>;N#$#. StringBuilder appends a null
     * imei or btnType as the text null.
     */
    private String createObjectToSend(String imei, int id, String date, String btnType) {
        StringBuilder builder = new StringBuilder();
        builder.append(imei);
        builder.append(";");
        builder.append(id);
        builder.append(";");
        builder.append(date);
        builder.append(";");
        builder.append(btnType);
        // Because each record ends with this terminator, records can be joined end to end and
        // still be split apart.
        builder.append("#$#");
        return builder.toString();
    }

    /**
     * Each branch calls this before starting its target, so the click is posted even when no app
     * can handle the URI.
     */
    private void postClick(String click) {
        smartpushApi.postClick(click);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onResume calls postClick, or smartpushApi stays
        // null.
        LibDaggerWrapper.getComponent(this).inject(this);
        // Resets every per-click field, browserType included, before onResume fills them.
        todoIntent = null;
        extras = null;
        imei = null;
        bigPictureButton = null;
        campaignId = 0;
        clickTime = null;
        browserType = 0;
        LOGD(TAG, "onCreate package: " + getApplicationInfo().processName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        todoIntent = null;
        extras = null;
        imei = null;
        bigPictureButton = null;
        campaignId = 0;
        clickTime = null;
        LOGD(TAG, "onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only logs the new intent. setIntent is not called, so a later onResume still reads the
        // intent that first started the activity.
        Bundle bundle = intent.getExtras();
        LOGD(TAG, "onNewIntent");
        if (bundle != null) {
            LOGD(TAG, "onNewIntent bundle not null!");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOGD(TAG, "onResume");

        // The device identifier and the click time are taken before the action is known, so every
        // branch's record uses the same values.
        imei = Utils.getDeviceImei(getApplicationContext());
        clickTime = convertDateToAPIFormat(Calendar.getInstance().getTime());

        String action = getIntent().getAction();

        if (getIntent() != null) {
            LOGD(TAG, "intent nie null, action = " + action + " dataString:" + getIntent().getDataString());

            // An intent without an action has nothing to dispatch, so the activity finishes and
            // posts no click.
            if (action == null) {
                finish();
                return;
            }

            // Notification web link: posts the click, then opens notification_web_url in the
            // viewer chosen by browserType. When the extras are null, everything except finish()
            // is skipped.
            if (action.equals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_WEB")) {
                extras = getIntent().getExtras();
                if (extras != null) {
                    // A missing campaign_id falls back to 0, so the record still carries an id.
                    campaignId = extras.getInt("campaign_id", 0);
                    browserType = extras.getInt("browser_type", 0);
                    LOGD(TAG, "ACTION_WEB browserType=" + browserType);

                    //wyślij analizę kliknięcie
                    bigPictureButton = extras.getString("big_picture_button");
                    // A tap on a big-picture button sends that button's id; otherwise the type is
                    // N.
                    if (bigPictureButton == null) {
                        postClick(createObjectToSend(imei,
                                campaignId, clickTime, "N"));
                    } else {
                        postClick(createObjectToSend(imei,
                                campaignId, clickTime, bigPictureButton));
                    }

                    //uruchom intencje z daną akcją
                    String url = extras.getString("notification_web_url");
                    LOGD(TAG, "url = " + url);
                    // A null or empty URL skips the launch; the click has already been posted.
                    if (url != null && url.length() > 0) {
                        // 0 - przeglądarka w aplikacji jak przeglądarka, 1 - pełny ekran, inne - przeglądarka systemowa
                        switch (browserType) {
                            // Any value other than 0 or 1 (for example 2 or -1) hands the URL to
                            // the system's ACTION_VIEW resolver; listing default first does not
                            // change how the cases match.
                            default:
                                todoIntent = new Intent(Intent.ACTION_VIEW);
                                todoIntent.setData(Uri.parse(url));
                                break;
                            // Cases 1 and 0 both open InAppWebView with the URL in REDIRECT_URI
                            // and differ only in inapp_like_browser_view: false for 1, true for 0.
                            case 1:
                                todoIntent = new Intent(this, InAppWebView.class);
                                todoIntent.putExtra("REDIRECT_URI", url);
                                todoIntent.putExtra("inapp_like_browser_view", false);
                                break;
                            case 0:
                                todoIntent = new Intent(this, InAppWebView.class);
                                todoIntent.putExtra("REDIRECT_URI", url);
                                todoIntent.putExtra("inapp_like_browser_view", true);
                                break;
                        }
                        // Both flags are added whatever the variant, so the target starts in a new
                        // task; this activity finishes right after starting it.
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        boolean startActivitySucces = true;
                        // Catches any Exception, not only ActivityNotFoundException, so a failed
                        // launch of InAppWebView also reaches the system-browser retry below.
                        try {
                            startActivity(todoIntent);
                        } catch (Exception e) {
                            startActivitySucces = false;
                            LOGE(TAG, "ACTION_WEB startActivity start default system because error: " +  e.toString());
                        }

                        // A URL no app can open is logged, and the activity still finishes.
                        if (startActivitySucces == false) {
                            // Retries the same URL as a plain ACTION_VIEW intent with the same
                            // flags.
                            todoIntent = new Intent(Intent.ACTION_VIEW);
                            todoIntent.setData(Uri.parse(url));
                            todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                startActivity(todoIntent);
                            } catch (ActivityNotFoundException e) {
                                LOGE(TAG, "ACTION_WEB system browser error: " + e.toString());
                            }
                        }
                    }
                }
                // Reached on every path of this branch, including null extras.
                finish();
                return;
            }

            // Store link: posts the click, then views the URI from notification_market_name with
            // ACTION_VIEW; if no app can handle it, the error is only logged.
            if (action.equals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_MARKET")) {
                extras = getIntent().getExtras();
                if (extras != null) {
                    campaignId = extras.getInt("campaign_id", 0);

                    //wyślij analizę kliknięcie
                    bigPictureButton = extras.getString("big_picture_button");
                    if (bigPictureButton == null) {
                        postClick(createObjectToSend(imei,
                                campaignId, clickTime, "N"));
                    } else {
                        postClick(createObjectToSend(imei,
                                campaignId, clickTime, bigPictureButton));
                    }

                    //uruchom intencje z daną akcją
                    String url = extras.getString("notification_market_name");
                    todoIntent = new Intent(Intent.ACTION_VIEW);
                    todoIntent.setData(Uri.parse(url));
                    todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        startActivity(todoIntent);
                    } catch (ActivityNotFoundException e) {
                        LOGE(TAG, "Handle market error: " + e.toString());
                    }
                }
                finish();
                return;
            }

            // SMS: the URI comes from notification_smsto, and the message text is passed on under
            // the standard sms_body extra.
            if (action.equals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_SMS")) {
                extras = getIntent().getExtras();
                if (extras != null) {
                    campaignId = extras.getInt("campaign_id", 0);

                    //wyślij analizę kliknięcie
                    bigPictureButton = extras.getString("big_picture_button");
                    if (bigPictureButton == null) {
                        postClick(createObjectToSend(imei,
                                campaignId, clickTime, "N"));
                    } else {
                        postClick(createObjectToSend(imei,
                                campaignId, clickTime, bigPictureButton));
                    }

                    //uruchom intencje z daną akcją
                    String sms_to = extras.getString("notification_smsto");
                    String sms_body = extras.getString("sms_body");

                    todoIntent = new Intent(Intent.ACTION_VIEW);
                    todoIntent.setData(Uri.parse(sms_to));
                    todoIntent.putExtra("sms_body", sms_body);
                    todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    try {
                        startActivity(todoIntent);
                    } catch (ActivityNotFoundException e) {
                        LOGE(TAG, "Handle sms error: " + e.toString());
                    }
                }
                finish();
                return;
            }

            // Call: posts the click, then hands the URI from notification_call_number to whichever
            // app handles ACTION_VIEW for it.
            if (action.equals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_CLICK2CALL")) {
                extras = getIntent().getExtras();
                if (extras != null) {
                    campaignId = extras.getInt("campaign_id", 0);

                    //wyślij analizę kliknięcie
                    bigPictureButton = extras.getString("big_picture_button");
                    if (bigPictureButton == null) {
                        postClick(createObjectToSend(imei,
                                campaignId, clickTime, "N"));
                    } else {
                        postClick(createObjectToSend(imei,
                                campaignId, clickTime, bigPictureButton));
                    }

                    //uruchom intencje z daną akcją
                    String url = extras.getString("notification_call_number");
                    todoIntent = new Intent(Intent.ACTION_VIEW);
                    todoIntent.setData(Uri.parse(url));
                    todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try{
                        startActivity(todoIntent);
                    } catch (ActivityNotFoundException e) {
                        LOGE(TAG, "Handle click2call error: " + e.toString());
                    }
                }
                finish();
                return;
            }

            //SHORTCUT
            if (action.equals("pl.zenteno.android.mobiempush.ACTION_SHORTCUT_WEB")) {
                // The shortcut branches follow the notification ones but read shortcut_* extras
                // and always post type S, never a button id.
                extras = getIntent().getExtras();
                if (extras != null) {
                    campaignId = extras.getInt("campaign_id", 0);
                    browserType = extras.getInt("browser_type", 0);

                    // Type S marks a shortcut click; for campaign 4 the record is
                    // <imei>;4;<clickTime>;S#$#.
                    postClick(createObjectToSend(imei,
                            campaignId, clickTime, "S"));

                    //uruchom intencje z daną akcją
                    String url = extras.getString("shortcut_web_url");
                    if (url != null && url.length() > 0) {
                        // Same browserType mapping as the notification web branch: 0 and 1 open
                        // InAppWebView, any other value opens the system viewer.
                        switch (browserType) {
                            default:
                                todoIntent = new Intent(Intent.ACTION_VIEW);
                                todoIntent.setData(Uri.parse(url));
                                break;
                            case 1:
                                todoIntent = new Intent(this, InAppWebView.class);
                                todoIntent.putExtra("REDIRECT_URI", url);
                                todoIntent.putExtra("inapp_like_browser_view", false);
                                break;
                            case 0:
                                todoIntent = new Intent(this, InAppWebView.class);
                                todoIntent.putExtra("REDIRECT_URI", url);
                                todoIntent.putExtra("inapp_like_browser_view", true);
                                break;
                        }
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        boolean startActivitySucces = true;
                        try {
                            startActivity(todoIntent);
                        } catch (Exception e) {
                            startActivitySucces = false;
                            LOGE(TAG, "ACTION_WEB startActivity start default system because error: " +  e.toString());
                        }

                        if (startActivitySucces == false) {
                            todoIntent = new Intent(Intent.ACTION_VIEW);
                            todoIntent.setData(Uri.parse(url));
                            todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            try {
                                startActivity(todoIntent);
                            } catch (ActivityNotFoundException e) {
                                LOGE(TAG, "SHORTCUT_WEB system browser error: " + e.toString());
                            }
                        }
                    }
                }
                finish();
                return;
            }

            if (action.equals("pl.zenteno.android.mobiempush.ACTION_SHORTCUT_MARKET")) {
                extras = getIntent().getExtras();
                if (extras != null) {
                    campaignId = extras.getInt("campaign_id", 0);

                    postClick(createObjectToSend(imei,
                            campaignId, clickTime, "S"));

                    //uruchom intencje z daną akcją
                    String url = extras.getString("shortcut_market_name");
                    // Shortcut branches launch only when their target extra is present; the click
                    // is posted either way.
                    if (url != null) {
                        todoIntent = new Intent(Intent.ACTION_VIEW);
                        todoIntent.setData(Uri.parse(url));
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            startActivity(todoIntent);
                        } catch (ActivityNotFoundException e) {
                            LOGE(TAG, "Handle shortcut market error: " + e.toString());
                        }
                    }
                }
                finish();
                return;
            }

            if (action.equals("pl.zenteno.android.mobiempush.ACTION_SHORTCUT_SMS")) {
                extras = getIntent().getExtras();
                if (extras != null) {
                    campaignId = extras.getInt("campaign_id", 0);

                    postClick(createObjectToSend(imei,
                            campaignId, clickTime, "S"));

                    //uruchom intencje z daną akcją
                    String sms_to = extras.getString("shortcut_smsto");
                    String sms_body = extras.getString("sms_body");

                    if (sms_to != null) {
                        todoIntent = new Intent(Intent.ACTION_VIEW);
                        todoIntent.setData(Uri.parse(sms_to));
                        todoIntent.putExtra("sms_body", sms_body);
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            startActivity(todoIntent);
                        } catch (ActivityNotFoundException e) {
                            LOGE(TAG, "Handle shortcut sms error: " + e.toString());
                        }
                    }
                }
                finish();
                return;
            }

            if (action.equals("pl.zenteno.android.mobiempush.ACTION_SHORTCUT_CLICK2CALL")) {
                extras = getIntent().getExtras();
                if (extras != null) {
                    campaignId = extras.getInt("campaign_id", 0);

                    postClick(createObjectToSend(imei,
                            campaignId, clickTime, "S"));

                    //uruchom intencje z daną akcją
                    String url = extras.getString("shortcut_call_number");
                    if (url != null) {
                        todoIntent = new Intent(Intent.ACTION_VIEW);
                        todoIntent.setData(Uri.parse(url));
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        todoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try {
                            startActivity(todoIntent);
                        } catch (ActivityNotFoundException e) {
                            LOGE(TAG, "Handle shortcut click2call error: " + e.toString());
                        }
                    }
                }
                finish();
                return;
            }

        }
        // Actions that match no branch end here without posting a click.
        finish();


    }

}
