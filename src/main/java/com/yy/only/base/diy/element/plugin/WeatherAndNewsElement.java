/*
 * Builds a page element that pairs a pull-to-refresh weather panel with an embedded news WebView
 * and an optional animated gift banner. Weather comes from the cache at construction, or from the
 * network through WeatherUtil callbacks, while news loads into a WebView created on demand. Each
 * source keeps its own status field, and updateView maps both onto the views, ending the pull
 * refresh only when neither is loading. An unlock broadcast sets mNeedRefresh, which resets the
 * page at once; the next onPageStateIdle then reloads news, weather and gift and clears the flag.
 * Location changes and the two retry views request weather or news again.
 */
package com.yy.only.base.diy.element.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.activity.NewsWebViewActivity;
import com.yy.only.base.activity.WeatherSettingActivity;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.diy.DiyElement;
import com.yy.only.base.manager.LocationManager;
import com.yy.only.base.manager.PageStateListener;
import com.yy.only.base.storage.PrefStorage;
import com.yy.only.base.utils.ActivityLauncher;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.TimeUtil;
import com.yy.only.base.utils.WeatherCallback;
import com.yy.only.base.utils.WeatherUtil;
import com.yy.only.base.utils.WeatherUtil.ForecastResult;
import com.yy.only.base.view.DailyOrHourRecyclerView;
import com.yy.only.base.view.DailyRecyclerView;
import com.yy.only.base.view.LockLoadingView;
import com.yy.only.base.view.PullRefreshListener;
import com.yy.only.base.view.PullToRefreshView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener, location listener and pull-refresh header listener, so all
 * callbacks land on the shared fields below.
 */
public class WeatherAndNewsElement extends DiyElement implements View.OnClickListener, PageStateListener, PullRefreshListener {

    /**
     * Matched exactly in shouldOverrideUrlLoading and replaced there by mColumnUrl before
     * launching the news activity.
     */
    public static final String NEWS_URL_EXTEND = "https://cpu.baidu.com/block/app/YOUR_APP_ID/3497?extend=true";
    /**
     * Fallback for mBlockUrl when the configured block URL is empty.
     */
    public static final String NEWS_URL = "https://cpu.baidu.com/block/app/YOUR_APP_ID/3497";
    /**
     * Fallback for mColumnUrl when the configured column URL is empty.
     */
    public static final String MORE_NEWS_URL = "https://cpu.baidu.com/1003/YOUR_APP_ID";
    public static final String GIFT_TARGET_URL =
            "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";
    private static final String TAG = "WeatherAndNewsElement";
    /**
     * The three GIFs that getGiftUrl rotates through, one per download attempt.
     */
    public static final String GIFT_URL_1 = "http://img.gifthost.example/upload_file//admin_upload/90-90_01.gif";
    public static final String GIFT_URL_2 = "http://img.gifthost.example/upload_file//admin_upload/90-90_02.gif";
    public static final String GIFT_URL_3 = "http://img.gifthost.example/upload_file//admin_upload/90-90_03.gif";

    /**
     * Shared by mNewsRefreshStatus and mWeatherRefreshStatus; those int fields start at 0, which
     * matches none of these, so updateView leaves weather views untouched until a weather request
     * sets a status.
     */
    public static final int STATUS_LOADING = 100;
    public static final int STATUS_FAILED = 101;
    public static final int STATUS_SUCCESS = 102;

    private TextView mTvExtendWeather;
    private TextView mTvExtendNews;
    private DailyOrHourRecyclerView mRvDailyOrHour;
    private DailyRecyclerView mRvDaily;
    private NestedScrollView mNsvContainer;
    private LinearLayout mLlContentView;
    private PullToRefreshView mPullToRefreshView;
    /**
     * Application context; the news WebView and the activity intents are built on it.
     */
    private Context mContext;
    TextView mTvCity;
    private TextView mTvTemp;
    private TextView mTvWeather;
    private View mDivider;
    private LockLoadingView mLoadingView;
    private TextView mTvLoading;
    private TextView mTvWeatherLoading;
    private ImageView mIvCurrentWeatherIcon;
    private ImageView mIvLocation;
    private WebView mWvNews;
    GifImageView mIvGift;
    /**
     * Empty means the gift banner stays hidden in updateGift.
     */
    private String mChouJiangUrl;
    String mColumnUrl;
    String mBlockUrl;

    /**
     * Set to loading by refreshNews and onHeaderRefresh, and to success or failed only in
     * onPageFinished.
     */
    int mNewsRefreshStatus;
    int mWeatherRefreshStatus;

    /**
     * Toggled by the extend button and forced back to false on every reset in setNeedRefresh.
     */
    private boolean mExtendMode = false;
    /**
     * Starts true so the first onPageStateIdle performs the initial news, weather and gift load;
     * the constructor loads only weather.
     */
    private boolean mNeedRefresh = true;
    private View mWeatherLoadingFailedView;
    private View mNewsLoadingFailedView;
    TextView mTvWeatherLoadingFailed;
    /**
     * Raised by the error callbacks during a load, then read and cleared in onPageFinished.
     */
    boolean mWebViewReceivedError = false;
    /**
     * Set when cached weather was shown, letting the extend toggle work even though no network
     * request has succeeded.
     */
    private boolean mHasLocalWeatherData = false;

    private BroadcastReceiver mReceiver;

    public WeatherAndNewsElement(Context context) {
        super(context, 260);

        // Keeps the application context rather than the caller's, and later uses it for the
        // WebView and intents.
        mContext = context.getApplicationContext();
        mPullToRefreshView = (PullToRefreshView) LayoutInflater.from(context).inflate(R.layout.weather_and_news_layout, null);
        setContentView(mPullToRefreshView);
        initViews();
        // Weather is shown from cache here, or requested from the network; news waits for
        // onPageStateIdle.
        getWeatherInfo();
        String blockUrl = ConfigManager.getInstance().getNewsBlockUrl();
        // An empty config value selects the built-in URL; the isEmpty call needs the config getter
        // to return non-null.
        mBlockUrl = blockUrl.isEmpty() ? NEWS_URL : blockUrl;

        String cusUrl = ConfigManager.getInstance().getNewsColumnUrl();
        mColumnUrl = cusUrl.isEmpty() ? MORE_NEWS_URL : cusUrl;

        String giftUrl = ConfigManager.getInstance().getChouJiangUrl();
        // Both branches yield giftUrl itself, so an empty config leaves the gift disabled.
        mChouJiangUrl = giftUrl.isEmpty() ? "" : giftUrl;
        // From here on notifyLocationChange re-requests weather whenever the location changes.
        LocationManager.getInstance().addListener(this);
        // The receiver only flags a refresh; the reload runs later in onPageStateIdle.
        registerUnLockReceiver();
    }

    /**
     * Every view is looked up inside the inflated layout, so the layout must contain each id used
     * below or the listener calls that follow will throw.
     */
    private void initViews() {
        mNsvContainer = mPullToRefreshView.findViewById(R.id.nsv_container);
        mLlContentView = mNsvContainer.findViewById(R.id.ll_content_view);
        mPullToRefreshView.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A pull gesture now calls onHeaderRefresh, which restarts both loads.
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.initHeaderView();
        mPullToRefreshView.initFooterView();
        mPullToRefreshView.initContentView();
        mPullToRefreshView.initRefreshState();

        mTvTemp = mLlContentView.findViewById(R.id.tv_temp);
        mTvCity = mLlContentView.findViewById(R.id.tv_city);
        mTvWeather = mLlContentView.findViewById(R.id.tv_weather);
        mRvDailyOrHour = mLlContentView.findViewById(R.id.rv_daily_or_hour);
        mTvExtendWeather = mLlContentView.findViewById(R.id.tv_extend_weather);
        mTvExtendNews = mLlContentView.findViewById(R.id.tv_extend_news);
        mRvDaily = mLlContentView.findViewById(R.id.rv_daily_forecast);
        mDivider = mLlContentView.findViewById(R.id.divider_line);
        mIvGift = mLlContentView.findViewById(R.id.iv_gift);
        mLoadingView = mLlContentView.findViewById(R.id.lock_loading_view);
        mTvLoading = mLlContentView.findViewById(R.id.tv_loading);
        mTvWeatherLoading = mLlContentView.findViewById(R.id.tv_weather_loading);
        mIvCurrentWeatherIcon = mLlContentView.findViewById(R.id.iv_current_weather_icon);
        mIvLocation = mLlContentView.findViewById(R.id.iv_location);
        mWeatherLoadingFailedView = mLlContentView.findViewById(R.id.ll_weather_loading_failed);
        mNewsLoadingFailedView = mLlContentView.findViewById(R.id.ll_news_loading_failed);
        mTvWeatherLoadingFailed = mLlContentView.findViewById(R.id.tv_weather_loading_failed);

        mTvExtendWeather.setOnClickListener(this);
        mTvExtendNews.setOnClickListener(this);
        mIvGift.setOnClickListener(this);
        mIvLocation.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mNewsLoadingFailedView.setOnClickListener(this);
        mWeatherLoadingFailedView.setOnClickListener(this);

        TextView tvUnit = mLlContentView.findViewById(R.id.tv_unit);
        // One typeface is loaded and shared by the temperature and its unit; createFromAsset
        // throws if the asset is absent, which would abort construction.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "front/System San Francisco Display Ultralight.ttf");
        tvUnit.setTypeface(typeface);
        mTvTemp.setTypeface(typeface);
    }

    private void registerUnLockReceiver() {
        // Any broadcast with this action calls setNeedRefresh(true), which immediately clears the
        // news, gift and extend state.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setNeedRefresh(true);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yy.only.ACTION_UNLOCK_BY_USER");
        getContext().registerReceiver(mReceiver, filter);
    }

    /**
     * Shows the gift banner only when ads are enabled and a gift URL is configured, otherwise
     * hides it; each call downloads a fresh GIF chosen by the rotation in getGiftUrl.
     */
    private void updateGift() {

        if (ConfigManager.getInstance().isAdEnable() && !TextUtils.isEmpty(mChouJiangUrl)) {
            mIvGift.setVisibility(View.VISIBLE);
            // Downloads the gift GIF on an IO thread and shows it on the main thread
            Observable.create(new Observable.OnSubscribe<byte[]>() {
                @Override
                public void call(Subscriber<? super byte[]> subscriber) {
                    InputStream is = null;
                    ByteArrayOutputStream bos = null;
                    HttpURLConnection connection = null;
                    try {
                        // Called inside the subscription, so every resubscription from retry
                        // advances the rotation to the next image.
                        String giftUrl = getGiftUrl();
                        connection = (HttpURLConnection) new URL(giftUrl).openConnection();
                        connection.setUseCaches(false);
                        connection.connect();

                        // On a non-200 response the stream completes without onNext, so nothing is
                        // shown and the previous drawable stays cleared.
                        if (connection.getResponseCode() != 200) {
                            subscriber.onCompleted();
                            return;
                        }

                        is = connection.getInputStream();
                        bos = new ByteArrayOutputStream();
                        byte[] buff = new byte[1024];
                        // Copies the response in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        while (true) {
                            int count = is.read(buff);
                            if (count == -1) {
                                break;
                            }

                            bos.write(buff, 0, count);
                        }

                        // The whole GIF is emitted as a single byte array for decoding on the main
                        // thread.
                        subscriber.onNext(bos.toByteArray());

                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        try {
                            if (bos != null) {
                                bos.close();
                            }

                            if (is != null) {
                                is.close();
                            }

                            if (connection != null) {
                                connection.disconnect();
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(50L)
                    .subscribe(new Subscriber<byte[]>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(byte[] bytes) {
                            try {
                                // A decode failure is only logged, leaving the banner visible with
                                // no image.
                                GifDrawable gifDrawable = new GifDrawable(bytes);
                                mIvGift.setImageDrawable(gifDrawable);
                                // The show event is sent only after the GIF decoded and was set.
                                MobclickAgent.onEvent(BaseApplication.getAppContext(), "weather_choujiang_show");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            mIvGift.setVisibility(View.GONE);
        }
    }

    // Cycles through the three gift images, one step per call
    final String getGiftUrl() {
        // Trace: the stored index defaults to 0, which becomes 1 and picks the first GIF; 1 gives
        // 2, 2 gives 3, and 3 wraps back to 1. Any other stored value is still incremented and
        // falls to the third image.
        String url;
        int index = PrefStorage.getInt("KEY_GIFT_URL_INDEX", 0);
        if (index == 3) {
            index = 1;
        } else {
            index++;
        }
        // The new index is written before the URL is chosen, so the next call through PrefStorage
        // continues from here.
        PrefStorage.putInt("KEY_GIFT_URL_INDEX", index);
        switch (index) {
            case 1:
                url = GIFT_URL_1;
                break;
            case 2:
                url = GIFT_URL_2;
                break;
            case 3:
                url = GIFT_URL_3;
                break;
            default:
                url = GIFT_URL_3;
                break;
        }

        return url;
    }

    /**
     * Marks news as loading, then reloads the current WebView or builds a new one; the news show
     * event is sent only when a new WebView is created.
     */
    private void refreshNews() {
        mNewsRefreshStatus = STATUS_LOADING;
        if (mWvNews != null) {
            mWvNews.loadUrl(mBlockUrl);
        } else {
            createNewsWebView();
            // createNewsWebView swallows exceptions, so mWvNews can still be null here; the status
            // then stays loading.
            if (mWvNews != null) {
                mWvNews.loadUrl(mBlockUrl);
                MobclickAgent.onEvent(BaseApplication.getAppContext(), "weather_new_show");
            }
        }
    }

    /**
     * Destroys any earlier WebView first, so the container holds only one, then configures
     * JavaScript, DOM storage and the page routing below.
     */
    private void createNewsWebView() {
        try {
            destroyNewsWebView();
            mWvNews = new WebView(mContext);
            RelativeLayout webViewContainer = mLlContentView.findViewById(R.id.webview_container);
            webViewContainer.addView(mWvNews);

            WebSettings webSettings = mWvNews.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Mixed-content mode exists only from API 21, hence the version check.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            mWvNews.setWebChromeClient(new WebChromeClient());
            mWvNews.setWebViewClient(new WebViewClient() {

                // Block pages load inline; any other link opens in the news activity
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean handle;

                    // Example: with mBlockUrl equal to NEWS_URL, the block page itself loads
                    // inline, but NEWS_URL_EXTEND starts with it and ends with extend=true, so it
                    // takes the other branch and opens mColumnUrl instead.
                    if (url.startsWith(mBlockUrl) && !url.endsWith("extend=true")) {
                        handle = super.shouldOverrideUrlLoading(view, url);
                    } else {
                        // Returning true stops the WebView from loading the URL itself.
                        handle = true;

                        if (url.equals(NEWS_URL_EXTEND)) {
                            url = mColumnUrl;
                        }

                        startActivityForNews(url, true);
                    }

                    return handle;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // The error flag gathered during this load decides the result, and is cleared
                    // so the next load starts fresh.
                    mNewsRefreshStatus = mWebViewReceivedError ? STATUS_FAILED : STATUS_SUCCESS;
                    mWebViewReceivedError = false;
                    updateView();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only main-frame failures count; errors on images or scripts inside the page
                    // are ignored.
                    if (request.isForMainFrame()) {
                        mWebViewReceivedError = true;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    mWebViewReceivedError = true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true resets the page to its folded, top-scrolled, news-loading state; passing false
     * only clears the flag.
     */
    public void setNeedRefresh(boolean needRefresh) {
        mNeedRefresh = needRefresh;
        if (mNeedRefresh) {
            // With the WebView gone, the next refreshNews builds a new one and sends the show
            // event again.
            destroyNewsWebView();
            // Clearing the image also keeps onPageSelected from counting a gift show until a new
            // GIF arrives.
            mIvGift.setImageDrawable(null);
            mExtendMode = false;
            updateExtendStatus();
            mNsvContainer.scrollTo(0, 0);
            mNewsRefreshStatus = STATUS_LOADING;
            updateView();
        }
    }

    /**
     * Clears cache (including disk files) and history, detaches the WebView from its container
     * before destroying it, and nulls the field so refreshNews recreates it.
     */
    private void destroyNewsWebView() {
        if (mWvNews != null) {
            mWvNews.clearCache(true);
            mWvNews.clearHistory();
            if (mWvNews.getParent() != null) {
                ((ViewGroup) mWvNews.getParent()).removeView(mWvNews);
            }
            mWvNews.destroy();
            mWvNews = null;
        }
    }

    /**
     * The int cast truncates toward zero, so 23.7 shows as 23 and -1.5 as -1; the first weather
     * entry must exist.
     */
    final void setCurrentData(WeatherUtil.Result currentResult) {
        mTvTemp.setText(((int) (currentResult.main.temp)) + "");
        String description = currentResult.weather[0].description;
        mTvWeather.setText(description);

        int icon = WeatherUtil.getWeatherIconRes(getContext(),
                currentResult.weather[0].icon, TimeUtil.isDaytime(TimeUtil.now()), false);
        // A resource id of 0 means no icon matched, and the previous icon is kept.
        if (icon != 0) {
            mIvCurrentWeatherIcon.setImageResource(icon);
        }
    }

    final void setHourData(WeatherUtil.HourResult hourResult) {
        mRvDailyOrHour.setHourData(hourResult);
    }

    /**
     * Daily data feeds both the compact row and the full daily list shown in extended mode.
     */
    final void setDailyData(WeatherUtil.DailyResult dailyResult) {
        mRvDailyOrHour.setDailyData(dailyResult);
        mRvDaily.setDailyData(dailyResult);
    }

    /**
     * The URL, title, back button and title-bar visibility are passed as extras to the news
     * activity.
     */
    final void startActivityForNews(String url, boolean showWeatherTitleBar) {
        Intent intent = new Intent();
        intent.setClass(mContext, NewsWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("KEY_SHOW_BACK", true);
        intent.putExtra("KEY_TITLE", getResources().getString(R.string.top_news_today));
        intent.putExtra("KEY_SHOW_TITLE_BAR", showWeatherTitleBar);
        startActivity(intent);

        // The more-news event fires only when the target is exactly mColumnUrl, as from the
        // extend-news button or a rewritten NEWS_URL_EXTEND link.
        if (mColumnUrl.equals(url)) {
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "weather_new_more_click");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvExtendWeather) {
            // Toggling needs some weather data, either cached or from a successful request.
            if (mHasLocalWeatherData || (mWeatherRefreshStatus == STATUS_SUCCESS)) {
                mExtendMode = !mExtendMode;
                updateExtendStatus();
            }
        } else if (v == mIvGift) {
            startActivityForNews(mChouJiangUrl, false);
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "weather_choujiang_click");
        } else if (v == mTvExtendNews) {
            startActivityForNews(mColumnUrl, true);
        } else if (v == mIvLocation || v == mTvCity) {
            Intent intent = new Intent(mContext, WeatherSettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("KEY_FROM_WEATHER_NEWS_PAGE", true);
            startActivity(intent);
        } else if (v == mNewsLoadingFailedView) {
            // refreshNews sets the news status to loading, and updateView then swaps the failure
            // view for the spinner.
            refreshNews();
            updateView();
        } else if (v == mWeatherLoadingFailedView) {
            // Retries the weather request whether or not the cached data is stale.
            getWeatherInfoFromNet();
        }
    }

    /**
     * Mode 1 is passed when extended and 0 when folded; the daily list and divider are shown only
     * when extended.
     */
    private void updateExtendStatus() {
        mRvDailyOrHour.setDisplayMode(mExtendMode ? 1 : 0);
        mTvExtendWeather.setText(mExtendMode ? getResources().getString(R.string.fold) :
                getResources().getString(R.string.extend));
        mRvDaily.setVisibility(mExtendMode ? View.VISIBLE : View.GONE);
        mDivider.setVisibility(mExtendMode ? View.VISIBLE : View.GONE);
    }

    private void startActivity(Intent intent) {
        // Every activity launch in this class goes through ActivityLauncher.
        ActivityLauncher.getInstance().startActivity(intent, false);
    }

    public void onPageSelected() {
        Log.d(TAG, "onPageSelected: ");
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "weather_page_show");
        // The gift show event repeats on each page selection, but only when the banner is on
        // screen and holds a decoded GIF.
        if (mIvGift.isShown() && mIvGift.getDrawable() != null) {
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "weather_choujiang_show");
        }
    }

    /**
     * Runs the full reload once per pending refresh; passing false afterwards clears the flag
     * without resetting the views again.
     */
    public void onPageStateIdle() {
        if (mNeedRefresh) {
            refreshNews();
            refreshWeather();
            updateGift();
            setNeedRefresh(false);
        }
    }

    /**
     * The cache path leaves mWeatherRefreshStatus at 0 and instead sets mHasLocalWeatherData; with
     * no cache the network request runs.
     */
    private void getWeatherInfo() {
        ForecastResult cacheResult = WeatherUtil.getCachedForecast();
        if (cacheResult != null) {
            DebugLog.log(TAG, "load weather info from cache");
            mTvCity.setText(WeatherUtil.getCityName());
            setCurrentData(cacheResult.mCurrentResult);
            setHourData(cacheResult.mHourResult);
            setDailyData(cacheResult.mDailyResult);

            mHasLocalWeatherData = true;
            mTvWeatherLoading.setVisibility(View.GONE);
        } else {
            DebugLog.log(TAG, "request weather info from net");
            getWeatherInfoFromNet();
        }
    }

    private void getWeatherInfoFromNet() {
        // The current city from LocationManager is shown until a successful callback replaces it
        // with the forecast's city name.
        mWeatherRefreshStatus = STATUS_LOADING;
        mTvCity.setText(LocationManager.getInstance().getCurrentCity());
        WeatherUtil.requestForecast(new WeatherCallback() {
            @Override
            public void onSuccess(ForecastResult forecastResult) {
                mWeatherRefreshStatus = STATUS_SUCCESS;
                mTvCity.setText(WeatherUtil.getCityName());
                // Status becomes success even if a part is missing, but the views are updated only
                // when all three parts are present.
                if (forecastResult.mDailyResult != null
                        && forecastResult.mHourResult != null
                        && forecastResult.mCurrentResult != null) {
                    setCurrentData(forecastResult.mCurrentResult);
                    setHourData(forecastResult.mHourResult);
                    setDailyData(forecastResult.mDailyResult);
                }

                updateView();
            }

            @Override
            public void onError(int errorType) {
                mWeatherRefreshStatus = STATUS_FAILED;
                // The failure view is shown first, then its text is picked: error type 1 shows the
                // update-failed string, 0 shows location-failed in both the city and the failure
                // label, and other values keep the previous text.
                updateView();

                if (errorType == 1) {
                    mTvWeatherLoadingFailed.setText(R.string.weather_update_fail);
                } else if (errorType == 0) {
                    mTvCity.setText(R.string.location_failed);
                    mTvWeatherLoadingFailed.setText(R.string.location_failed);
                }
            }
        });
    }

    private void refreshWeather() {
        // Requests only when WeatherUtil reports the data as stale, so an idle page does not
        // refetch fresh weather.
        if (WeatherUtil.needsUpdate()) {
            getWeatherInfoFromNet();
        }
    }

    /**
     * Sets both sources to loading; fresh weather is marked success at once, so the header
     * completes as soon as onPageFinished settles the news status.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mNewsRefreshStatus = STATUS_LOADING;
        mWeatherRefreshStatus = STATUS_LOADING;
        updateView();
        if (WeatherUtil.needsUpdate()) {
            getWeatherInfoFromNet();
        } else {
            mWeatherRefreshStatus = STATUS_SUCCESS;
            updateView();
        }
        refreshNews();
    }

    @Override
    public void onHeaderPrepareRefresh(PullToRefreshView view) {
    }

    final void updateView() {
        // The pull header is released only when neither load is pending; for example, weather
        // success with news still loading keeps it open.
        if (mWeatherRefreshStatus != STATUS_LOADING && mNewsRefreshStatus != STATUS_LOADING) {
            mPullToRefreshView.onHeaderRefreshComplete();
        }

        // While weather is loading, none of these branches runs and the weather views stay as they
        // were.
        if (mWeatherRefreshStatus == STATUS_FAILED) {
            mTvTemp.setText("N/A");
            mTvExtendWeather.setVisibility(View.GONE);
            mIvCurrentWeatherIcon.setVisibility(View.GONE);
            mTvWeather.setVisibility(View.GONE);
            mWeatherLoadingFailedView.setVisibility(View.VISIBLE);
            mRvDailyOrHour.setVisibility(View.GONE);
            mTvWeatherLoading.setVisibility(View.GONE);
        } else if (mWeatherRefreshStatus == STATUS_SUCCESS) {
            mTvExtendWeather.setVisibility(View.VISIBLE);
            mIvCurrentWeatherIcon.setVisibility(View.VISIBLE);
            mTvWeather.setVisibility(View.VISIBLE);
            mWeatherLoadingFailedView.setVisibility(View.GONE);
            mRvDailyOrHour.setVisibility(View.VISIBLE);
            mTvWeatherLoading.setVisibility(View.GONE);
        }

        // Loading keeps the existing WebView visible beneath the spinner, while failure hides it
        // behind the retry view.
        if (mNewsRefreshStatus == STATUS_LOADING) {
            mLoadingView.setVisibility(View.VISIBLE);
            mTvLoading.setVisibility(View.VISIBLE);
            mNewsLoadingFailedView.setVisibility(View.GONE);
        } else if (mNewsRefreshStatus == STATUS_FAILED) {
            mLoadingView.setVisibility(View.GONE);
            mTvLoading.setVisibility(View.GONE);
            mNewsLoadingFailedView.setVisibility(View.VISIBLE);
            if (mWvNews != null) {
                mWvNews.setVisibility(View.GONE);
            }
        } else if (mNewsRefreshStatus == STATUS_SUCCESS) {
            mLoadingView.setVisibility(View.GONE);
            mTvLoading.setVisibility(View.GONE);
            mNewsLoadingFailedView.setVisibility(View.GONE);
            if (mWvNews != null) {
                mWvNews.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void notifyLocationChange() {
        // Location changes always refetch, without the staleness check used by refreshWeather.
        getWeatherInfoFromNet();
    }

    /**
     * The listener and receiver registered in the constructor are removed here, and the news
     * WebView is destroyed.
     */
    @Override
    public void onDestroy() {
        DebugLog.log(TAG, "ondestroy");
        LocationManager.getInstance().removeListener(this);
        // Unregisters only when a receiver was created, after removing the location listener.
        if (mReceiver != null) {
            getContext().unregisterReceiver(mReceiver);
        }
        destroyNewsWebView();
    }
}
