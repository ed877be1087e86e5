package pl.zenteno.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.zenteno.android.smartpush.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InAppWebViewTest {

    private static InAppWebView open(Boolean likeBrowser) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InAppWebView.class).putExtra("REDIRECT_URI", "https://example.org/1");
        if (likeBrowser != null) intent.putExtra("inapp_like_browser_view", likeBrowser);
        return Robolectric.buildActivity(InAppWebView.class, intent).setup().get();
    }

    @Test
    public void browserViewShowsAddressAndButtonsAndGoesBackInHistory() throws Exception {
        // an image kept for id -15 replaces the bundled forward button
        Context app = RuntimeEnvironment.getApplication();
        File images = new File(app.getFilesDir(), "smartpush_resources");
        images.mkdirs();
        try (InputStream in = app.getResources().openRawResource(R.drawable.close_button)) {
            Files.copy(in, new File(images, "-15.png").toPath());
        }

        InAppWebView activity = open(null);
        WebView webView = InAppWebView.getWebView(activity);
        EditText address = InAppWebView.getEtAddress(activity);
        assertEquals("https://example.org/1", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://example.org/1", address.getText().toString());
        ImageView back = activity.findViewById(R.id.id_button_back);
        assertEquals(R.drawable.prev_button, shadowOf(back.getDrawable()).getCreatedFromResId());
        ImageView forward = activity.findViewById(R.id.id_button_forward);
        assertTrue(forward.getDrawable() instanceof BitmapDrawable);
        assertNotEquals(R.drawable.next_button, shadowOf(forward.getDrawable()).getCreatedFromResId());

        // a web link opens in the view; back goes to the previous page, then the back button too
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/2"));
        assertEquals("https://example.org/2", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("https://example.org/1");
        shadowOf(webView).pushEntryToHistory("https://example.org/2");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("https://example.org/1", webView.getUrl());
        assertFalse(activity.isFinishing());
        shadowOf(webView).pushEntryToHistory("https://example.org/3");
        back.performClick();
        assertEquals("https://example.org/1", address.getText().toString());

        // a store link goes to an outside app and closes the view
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/details?id=a.b");
        assertEquals("https://play.google.com/store/apps/details?id=a.b", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainViewHasCloseButtonOnly() {
        InAppWebView activity = open(false);
        assertNull(InAppWebView.getEtAddress(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        ImageView close = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(R.drawable.close_button, shadowOf(close.getDrawable()).getCreatedFromResId());

        // at the start of its history back is kept; the close button finishes
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
