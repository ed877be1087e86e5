/*
 * Shows the page from the "REDIRECT_URI" extra in a WebView, using one of two layouts chosen by
 * the "inapp_like_browser_view" extra (default true). One layout is a browser-like bar with back,
 * forward and an editable address above the page; the other is a full-screen page with a close
 * button laid over it. onCreate first creates those controls and then calls initializeWebView,
 * which places them, so that order must be kept: initializeWebView dereferences the fields without
 * null checks. Web links load in place, while other schemes and store links are handed to other
 * apps and the activity finishes.
 */
package pl.zenteno.android;

import static pl.zenteno.android.smartpush.helpers.LogUtils.LOGD;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pl.zenteno.android.smartpush.R;
import pl.zenteno.android.smartpush.helpers.ResourceManager;

public class InAppWebView extends Activity {

	private WebView webView;
	private static final String TAG = "InAppWebView->";

	/**
	 * Display density, used to turn widthHeight from dp into pixels.
	 */
	private float scale;
	/**
	 * Set to 40 dp in onCreate. Control size is (int)(40 * scale + 0.5); at density 1.5 that gives
	 * (int)60.5 = 60 px.
	 */
	private int widthHeight;

	/**
	 * Stays null in overlay mode, which is why onProgressChanged checks it.
	 */
	private EditText etAddress;
	private RelativeLayout rlRoot;
	private ImageView ivCloseButton;
	private ImageView ivBack;
	private ImageView ivForward;
	
	/**
	 * Chooses the layout in initializeWebView and how the back key behaves in onKeyDown.
	 */
	private boolean isLikeBrowserView;
	private ResourceManager resourceManager;
	
	@SuppressLint("NewApi")
	private void initElements(){
		ivCloseButton = new ImageView(getApplicationContext());
		// A drawable held by ResourceManager under this key takes precedence over the bundled
		// icon.
		if(resourceManager.containsResource(-29)) {
			LOGD(TAG, "initElements closeButton conteinsResources");
			ivCloseButton.setImageDrawable(resourceManager.getResource(-29));
		}
		else{
			LOGD(TAG, "initElements closeButton NOT conteinsResources");
			ivCloseButton.setImageResource(R.drawable.close_button);
		}
		
		ivCloseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getWindow().setFlags(768, -2);
				
				// Stops and blanks the page before finishing; onDestroy repeats the same steps and
				// then destroys the view.
				if(webView!=null){
					webView.stopLoading();					
					webView.onPause();
					webView.clearCache(true);
					webView.loadData("", "text/html", "utf-8");
				}
				
				finish();
			}
		});
	}
	
	@SuppressLint("DefaultLocale")
	private void initElementsLikeBrowserView(String redirectUrl) {
		
		ivBack = new ImageView(getApplicationContext());
		ivForward = new ImageView(getApplicationContext());
		
		etAddress = new EditText(this);
		etAddress.setSingleLine(true);
		etAddress.setText(redirectUrl);
		etAddress.clearFocus();
		((InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE))
		.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
		
		if(resourceManager.containsResource(-14)) {
			ivBack.setImageDrawable(resourceManager.getResource(-14));
		}
		else{
			ivBack.setImageResource(R.drawable.prev_button);
		}
		if(resourceManager.containsResource(-15)) {
			ivForward.setImageDrawable(resourceManager.getResource(-15));
		}
		else{
			ivForward.setImageResource(R.drawable.next_button);
		}
		
		ivBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				if(webView!=null){
					webView.goBack();		
					// onProgressChanged also rewrites the address text while the new page loads.
					etAddress.setText(webView.getUrl());
				}
			}
		});
		
		ivForward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(webView!=null){
					webView.goForward();
					etAddress.setText(webView.getUrl());
				}
			}
		});
		
		etAddress.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Loads the trimmed text exactly as typed, with no scheme added. Returning false
				// lets the EditText still handle the key normally.
				if(keyCode == KeyEvent.KEYCODE_ENTER && webView!=null){
					String stringUrl = etAddress.getText().toString().trim(); 
					webView.loadUrl(stringUrl);
				}
				
				return false;
			}
		});
	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi", "NewApi" })
	private void initializeWebView(Intent intent) {
		
		webView = new WebView(this);
		webView.setSelected(true);
		
		// 5 dp converted to pixels, used as the padding around every control.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

		// In browser mode the content root is a black RelativeLayout; in overlay mode the WebView
		// itself becomes the content view.
		if(isLikeBrowserView){
			
			rlRoot = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams lpRL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rlRoot.setBackgroundResource(android.R.color.black);
			this.setContentView(rlRoot, lpRL);
		}
		else{
			setContentView(webView);
		}
		
		if(isLikeBrowserView){
			
			LOGD(TAG, "initElementsLikeBrowserView paddingLeftRight = " + padding);
			
			RelativeLayout.LayoutParams lpForwardBackwards = new RelativeLayout.LayoutParams(((int) (widthHeight * scale + 0.5f)), ((int) (widthHeight * scale + 0.5f)));
			lpForwardBackwards.addRule(RelativeLayout.ALIGN_PARENT_LEFT );
			lpForwardBackwards.addRule(RelativeLayout.ALIGN_PARENT_TOP );
			// The ids from R.id are required so that the RIGHT_OF and BELOW rules below can refer
			// to these views.
			ivBack.setId(R.id.id_button_back);
			ivBack.setPadding(padding, padding, padding, padding);
			ivBack.setLayoutParams(lpForwardBackwards);
			rlRoot.addView(ivBack, lpForwardBackwards);
			
			lpForwardBackwards = new RelativeLayout.LayoutParams(((int) (widthHeight * scale + 0.5f)), ((int) (widthHeight * scale + 0.5f)));
			lpForwardBackwards.addRule(RelativeLayout.RIGHT_OF, ivBack.getId());
			ivForward.setId(R.id.id_button_forward);
			ivForward.setPadding(padding, padding, padding, padding);
			ivForward.setLayoutParams(lpForwardBackwards);
			rlRoot.addView(ivForward, lpForwardBackwards);

			// The address field fills the rest of the top row to the right of forward, at the same
			// height as the buttons.
			RelativeLayout.LayoutParams lpAddress = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) (widthHeight * scale + 0.5f)));
			lpAddress.addRule(RelativeLayout.RIGHT_OF, ivForward.getId());
			etAddress.setId(R.id.id_et_address);
			etAddress.setPadding(padding, 0, padding, 0);
			etAddress.setGravity(Gravity.CENTER_VERTICAL);
			etAddress.setLayoutParams(lpAddress);
			rlRoot.addView(etAddress, lpAddress);
			
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// The page takes all the space below the address row.
			lp.addRule(RelativeLayout.BELOW, etAddress.getId());
			
			webView.setPadding(padding, padding, padding, padding);
			webView.setLayoutParams(lp);
			rlRoot.addView(webView, lp);
			
			etAddress.setText(intent.getStringExtra("REDIRECT_URI"));
		}
		else{
			
			// The close button sits top-left and is added with addContentView, so it floats above
			// the WebView.
			RelativeLayout.LayoutParams layoutParamsCloseButton = new RelativeLayout.LayoutParams(((int) (widthHeight * scale + 0.5f)), ((int) (widthHeight * scale + 0.5f)));
			layoutParamsCloseButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT );
			layoutParamsCloseButton.addRule(RelativeLayout.ALIGN_PARENT_TOP );
			
			ivCloseButton.setPadding(padding, padding, padding, padding);
			ivCloseButton.setLayoutParams(layoutParamsCloseButton);
			addContentView(ivCloseButton, layoutParamsCloseButton);
		}
		
		WebSettings webSettings = webView.getSettings();

		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);	
		webSettings.setUseWideViewPort(true);
		
		// Cookies, including third-party ones, are accepted for every page.
		CookieManager.getInstance().setAcceptCookie(true);			
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load; there is no path that proceeds.
				handler.cancel();
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
				if (urlString == null)
					return false;
				
				String host = Uri.parse(urlString).getHost();

				// Plain web links stay in the view; other schemes and store links go to an external app
				if ((urlString.startsWith("http:") || urlString.startsWith("https:")) && !("play.google.com".equals(host) || "market.android.com".equals(host))) {
					view.loadUrl(urlString);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
					} catch (ActivityNotFoundException e) {
						LOGD("e", "shouldOverrideUrlLoading exception: " + e.toString());
					}
					finish();
				}
				return true;
			}
			
		});
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {

				Activity context = (Activity) view.getContext();

				context.setTitle("Loading...");
				// WebView progress runs from 0 to 100, and the window progress bar expects 0 to
				// 10000, hence the factor of 100.
				context.setProgress(progress * 100);

				// The title reads "Loading..." on each update and is replaced by the URL only when
				// loading completes.
				if (progress == 100) {
					context.setTitle(view.getUrl());
				}
				
				if(etAddress!=null)
					etAddress.setText(view.getUrl());
			}
		});
		
		webView.loadUrl(intent.getStringExtra("REDIRECT_URI"));
	}

	@Override
	public void finish() {
		LOGD(TAG, "finish");
		super.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before any setContentView, which is why they come
		// first in onCreate.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		scale = getApplicationContext().getResources().getDisplayMetrics().density;
		widthHeight = 40;
		
		Intent inIntent = getIntent();
		// A missing extra means the browser-like layout.
		isLikeBrowserView = inIntent.getBooleanExtra("inapp_like_browser_view", true);
		
		Handler handler = new Handler();
		resourceManager = new ResourceManager(getApplicationContext(), handler);

		if(isLikeBrowserView){
			initElementsLikeBrowserView(inIntent.getStringExtra("REDIRECT_URI"));
		}
		else{
			initElements();
		}

		LOGD(TAG, "onCreate");
		initializeWebView(inIntent);
		
		// Moves focus from the address field to the page once everything is attached.
		if(isLikeBrowserView){
			etAddress.clearFocus();
			rlRoot.requestFocus();
			webView.requestFocus();
		}
	}
	
	@SuppressLint("NewApi") @Override
	public void onDestroy() {
		if(webView!=null){
			webView.stopLoading();					
			webView.onPause();
			webView.clearCache(true);
			webView.loadData("", "text/html", "utf-8");
			
			((InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(webView.getWindowToken(), 0);
			webView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back walks the WebView history first. With no history, browser mode falls through to
	    // default handling, while overlay mode consumes the key so that only the close button
	    // leaves.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	    	
	        if (webView!=null && webView.canGoBack()) {
	            webView.goBack();
	        }
	        else{
	        	if(isLikeBrowserView){
	            	return super.onKeyDown(keyCode, event);
	        	}
	        	else{
	        		return true;	        		
	        	}
	        	
	        }
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns null before onCreate has run.
	 */
	public static WebView getWebView(InAppWebView inAppWebView) {
		return inAppWebView.webView;
	}
	
	/**
	 * Returns null in overlay mode, where the field is never created.
	 */
	public static EditText getEtAddress(InAppWebView inAppWebView) {
		return inAppWebView.etAddress;
	}
}
