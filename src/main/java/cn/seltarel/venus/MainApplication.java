/*
 * Sets up the application process and holds the state other screens read from it. onCreate stores
 * the singleton, starts activity counting, runs initSdks, then builds both HTTP clients with one
 * shared header interceptor list and one shared network listener. initSdks holds back storage, the
 * IM user provider, crash reporting, analytics and full Umeng setup until the user has agreed to
 * the privacy terms; SplashActivity calls it again once consent is given. loadInitData fetches
 * init info for a caller's observer and caches the splash ad config that SplashActivity reads
 * later. Failed HTTP calls from either client are reported as warning error events.
 */
package cn.seltarel.venus;

import android.app.Activity;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.seltarel.base.BaseApplication;
import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.bean.keep.DunInfo;
import cn.seltarel.venus.bean.AdsConfig;
import cn.seltarel.venus.bean.InitInfoBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.bugly.crashreport.CrashReport;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.base.device.DeviceIdSdk;
import app.image.GlobalConfig;
import app.core.log.ErrorLogger;
import app.base.net.RetrofitManager;
import app.im.message.ChatUserInfo;
import app.im.message.ImSdkManager;
import app.account.AccountManager;
import app.account.DeviceInfo;
import app.account.LocationCache;
import app.account.UserPrefs;
import app.core.main.api.ApiConfig;
import app.core.feature.api.ApiUrls;
import app.core.main.api.HeaderInterceptor;
import app.request.RequestParams;
import app.core.main.helper.ChannelHelper;
import app.chat.helper.InitInfoManager;
import app.core.main.helper.MainProcessInitializer;
import app.login.LoginManager;
import app.push.PushManager;
import app.remote.api.LantaRenMiniEntryManager;
import app.util.ActivityStack;
import app.util.ActivityUtils;
import app.util.AppContext;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.util.Logger;
import app.view.ImageLoader;
import app.util.ScreenUtils;
import app.core.common.net.callback.ResultCallback2;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.net.ApiException;
import app.json.JsonUtil;
import app.stats.EventSender;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.utils.log.SVGALogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;

import org.json.JSONObject;

public class MainApplication extends BaseApplication {
    /**
     * Static so any code can ask whether the app is in the background; LifecycleCallbacks sets it
     * when the count of started activities reaches zero.
     */
    public static boolean inBackground;
    /**
     * Assigned at the start of onCreate, and getAppContext returns it; it is null before then.
     */
    public static MainApplication instance;
    /**
     * Number of activities that are started but not yet stopped, kept by LifecycleCallbacks.
     */
    public int activityCount = 0;
    /**
     * True while the user has not agreed to the privacy terms; initSdks recomputes it on each
     * call, and SplashActivity reads it to skip page tracking.
     */
    public boolean privacyPending = false;
    /**
     * Stays empty until setDeviceToken receives a non-empty token, and uploadDeviceToken does
     * nothing while it is empty.
     */
    public String deviceToken = "";
    /**
     * Both heights are cached lazily, with 0 meaning not yet measured, so a real height of 0 is
     * queried again on every call.
     */
    public int statusBarHeight;
    public int navBarHeight;

    public final ThreadLocal<Long> callStartTime = new ThreadLocal<>();
    /**
     * Start time per call, keyed by the Call object, in a concurrent map because listener events
     * for different calls can arrive on different threads.
     */
    private final Map<Call, Long> callStartTimes = new ConcurrentHashMap<>();
    /**
     * Times each call per call: callStart stores the start, callEnd clears it, and callFailed
     * reports only when a start was recorded for the same call.
     */
    public final EventListener networkListener = new EventListener() {

        @Override
        public void callEnd(Call call) {
            super.callEnd(call);
            // Removing the entry on success keeps the map from growing with finished calls.
            callStartTimes.remove(call);
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            super.callFailed(call, ioe);
            // The entry is removed before reporting so a stale start never carries over; a null
            // start means callStart was not seen for this call, and nothing is sent.
            Long startTime = callStartTimes.remove(call);
            if (startTime == null) {
                return;
            }
            try {
                // The event carries url, st and et in epoch millis, so et minus st gives how long
                // the call ran before failing, plus the exception text.
                long endTime = System.currentTimeMillis();
                JsonBuilder jsonBuilder = JsonBuilder.create();
                jsonBuilder.put("url", call.request().url().toString());
                jsonBuilder.put("st", startTime);
                jsonBuilder.put("et", endTime);
                jsonBuilder.put("error_msg", ioe.toString());
                // cause_msg is added only when the exception wraps a cause.
                if (ioe.getCause() != null) {
                    jsonBuilder.put("cause_msg", ioe.getCause().getMessage());
                }
                String props = jsonBuilder.getJson().toString();
                EventSender.trackError(getApplicationContext(), "warn", "network", "failed", props);
            } catch (Exception e) {
                // reporting a failed call is best effort
            }
        }

        @Override
        public void callStart(Call call) {
            super.callStart(call);
            callStartTimes.put(call, System.currentTimeMillis());
        }
    };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs code that may need classes from
        // them.
        androidx.multidex.MultiDex.install(base);
    }

    public void initSdks() {
        // With consent missing, only the calls below that take the flag run, and each decides on
        // its own what to skip.
        privacyPending = !UserPrefs.isAgreePrivacy();
        if (!privacyPending) {
            initStorage();
            //初始化用户信息
            initUserProvider();
        }
        initCrashReport(privacyPending);
        initAnalytics(privacyPending);
        initUmeng(privacyPending);
        // Main-process-only setup also waits for consent, so other processes never run it.
        if (ActivityUtils.isMainProcess(this) && !privacyPending) {
            MainProcessInitializer.init(this);
        }
    }

    public int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        }
        return statusBarHeight;
    }

    public int getNavBarHeight() {
        if (navBarHeight == 0) {
            navBarHeight = ScreenUtils.getNavBarHeight(this);
        }
        return navBarHeight;
    }

    /**
     * Only the router is set up here, and onCreate calls it after the HTTP clients are built.
     */
    public final void initTools() {
        ARouter.init(this);
    }

    /**
     * Blocks loadInitData from starting a second init request while one is in flight; both
     * callbacks of that request clear it.
     */
    public boolean initializing = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getAppContext returns this instance to any code that runs during the rest
        // of onCreate.
        instance = this;
        registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        AppContext.init(this);
        ErrorLogger.setEnabled(false);
        GlobalConfig.configure(false, 0, 0);
        initSdks();
        //初始化Api请求
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new HeaderInterceptor());
        ApiClient.init(this, ApiConfig.getBaseUrl(), null, interceptors, networkListener);
        RetrofitManager.init(this, ApiConfig.getBaseUrl(), "1000", interceptors);
        RetrofitManager.getInstance().setEventListener(networkListener);
        initTools();
        ActivityStack.getInstance().register(this);
        // setPushEnabled depends on this field, so it works only after onCreate has finished.
        pushHelper = new LoginManager(this);
    }

    public LoginManager pushHelper;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Memory signals are passed on to the image config so it can release cached memory.
        GlobalConfig.lowMemory(this);
        Log.e("MainApplication", "onLowMemory: ");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        GlobalConfig.trimMemory(this, level);
        Log.e("MainApplication", "onTrimMemory: level=" + level);
    }

    /**
     * Every getter reads AccountManager at call time, so the IM SDK always sees the current
     * account rather than a copy taken at registration.
     */
    public final void initUserProvider() {
        ImSdkManager.init(this, new ChatUserInfo() {
            @Override
            public String getRoomId() {
                return AccountManager.getImToken();
            }

            @Override
            public DunInfo getDunInfo() {
                return AccountManager.getDunInfo();
            }

            @Override
            public String getAccount() {
                return AccountManager.getImAccid();
            }

            @Override
            public String getAvatar() {
                return AccountManager.getAvatar();
            }

            @Override
            public Map<String, Object> getExtension() {
                // The extension JSON is wrapped under a single key, "info", in a new map on each
                // call.
                IMExtension extension = AccountManager.buildImExtension();
                Map<String, Object> map = new HashMap<>();
                map.put("info", extension.format2JSONObject());
                return map;
            }

            @Override
            public String getNick() {
                return AccountManager.getNickName();
            }

            @Override
            public long getUid() {
                return AccountManager.getUid();
            }
        });
    }

    /**
     * Sets up the animation file cache and an HTTP response cache of 128 * 1024 * 1024 =
     * 134,217,728 bytes under cacheDir/http; an IOException only prints its trace, and the parser
     * still initialises because it sits outside the try.
     */
    public final void initStorage() {
        try {
            SVGALogger.INSTANCE.setLogEnabled(false);
            SVGACache.INSTANCE.onCreate(this, SVGACache.Type.FILE);
            //开启http缓存
            HttpResponseCache.install(new File(getCacheDir(), "http"), 128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SVGAParser.shareParser().init(this);
    }

    public void uploadDeviceToken() {
        // Uploads only for a user with a full profile and a known token; the result is discarded
        // and errors get only the callback's default handling.
        if (AccountManager.hasFullProfile() && !TextUtils.isEmpty(deviceToken)) {
            RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder();
            builder.put("umeng_device_token", deviceToken);
            Map<String, Object> params = builder.build(getAppContext());
            ApiClient.getInstance().request(ApiUrls.DEVICE_TOKEN, "", params, new TypedRequest(Boolean.class), new ResultCallback2<Boolean>() {
                @Override
                public void onError(ApiException error) {
                    super.onError(error);
                }
            });
        }
    }

    /**
     * Passes both flags straight to LoginManager.startLogin.
     */
    public void setPushEnabled(boolean enable, boolean withToast) {
        pushHelper.startLogin(enable, withToast);
    }

    /**
     * Skipped entirely while consent is pending; otherwise it tags reports with the channel and
     * the current uid.
     */
    public final void initCrashReport(boolean privacyPending) {
        if (privacyPending) {
            return;
        }
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this);
        userStrategy.setAppChannel(ChannelHelper.getChannel(this));
        userStrategy.setAppVersion("1.0.0");
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
        CrashReport.setUserId(String.valueOf(AccountManager.getUid()));
    }

    public static MainApplication getAppContext() {
        return instance;
    }

    /**
     * Debug mode passed when the analytics shared instance is created in initAnalytics.
     */
    public final SensorsDataAPI.DebugMode logLevel = SensorsDataAPI.DebugMode.DEBUG_OFF;

    /**
     * Runs only after consent and only in the main process, so the analytics shared instance
     * exists only there.
     */
    public final void initAnalytics(boolean privacyPending) {
        if (privacyPending) {
            return;
        }
        if (!ActivityUtils.isMainProcess(this)) {
            return;
        }
        String channel = ChannelHelper.getChannel(this);
        SensorsDataAPI.setChannel(channel);
        SensorsDataAPI.sharedInstance(this, "", logLevel);
        SensorsDataAPI.sharedInstance().enableLog(false);
        // Start, end and screen-view events are tracked automatically, and queued events are sent
        // once 10 are pending or every 10 * 1000 = 10,000 ms.
        List<SensorsDataAPI.AutoTrackEventType> autoTrackEvents = new ArrayList<>();
        autoTrackEvents.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        autoTrackEvents.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        autoTrackEvents.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        SensorsDataAPI.sharedInstance(this).enableAutoTrack(autoTrackEvents);
        SensorsDataAPI.sharedInstance(this).setFlushBulkSize(10);
        SensorsDataAPI.sharedInstance(this).setFlushInterval(10 * 1000);
        // A user with a full profile is identified by uid; otherwise logout, so no earlier id
        // stays attached to new events.
        if (AccountManager.hasFullProfile()) {
            SensorsDataAPI.sharedInstance(this).login(String.valueOf(AccountManager.getUid()));
        } else {
            SensorsDataAPI.sharedInstance(this).logout();
        }
        SensorsDataAPI.sharedInstance(this).setGPSLocation(LocationCache.getCityKey1(), LocationCache.getLat(), LocationCache.getLon());

        DeviceIdSdk.setDebug(false);
        // The device id arrives asynchronously; the callback stores it and registers it as the
        // super property df_id, so every event sent afterwards carries it.
        DeviceIdSdk.getDeviceId(this, channel, (deviceId) -> {
            DeviceInfo.setDfid(deviceId);
            JsonBuilder jsonBuilder = JsonBuilder.create();
            jsonBuilder.put("df_id", deviceId);
            JSONObject jsonObject = jsonBuilder.getJson();
            SensorsDataAPI.sharedInstance(this).registerSuperProperties(jsonObject);
        });
    }

    /**
     * Null or empty tokens are ignored; a real one is stored and then uploaded at once.
     */
    public void setDeviceToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            deviceToken = token;
            uploadDeviceToken();
        }
    }

    /**
     * While consent is pending only preInit runs; full init, crash info, the OAID lookup and push
     * registration all wait for consent.
     */
    public final void initUmeng(boolean privacyPending) {
        String channel = ChannelHelper.getChannel(this);
        if (privacyPending) {
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channel);
        } else {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
            Bundle bundle = new Bundle();
            // This flag is passed to the crash SDK as custom info through updateCustomInfo below.
            bundle.putBoolean("mCallNativeDefaultHandler", true);
            UMCrash.registerUMCrashCallback(() -> "RELEASE_TIME：2022/09/28 21:36");
            CrashApi.getInstance().updateCustomInfo(bundle);
            if (ActivityUtils.isMainProcess(this)) {
                // The OAID is requested 500 ms later on the main looper, and only in the main
                // process, where initAnalytics has already created the analytics instance that the
                // callback registers "oaid" on.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    UMConfigure.getOaid(getApplicationContext(), oaid -> {
                        DeviceInfo.setOaid(oaid);
                        Log.e("TAG", "Oaid " + oaid);
                        JsonBuilder jsonBuilder = JsonBuilder.create();
                        jsonBuilder.put("oaid", oaid);
                        JSONObject jsonObject = jsonBuilder.getJson();
                        SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
                    });
                }, 500);
            }
            // Push registration happens only after consent.
            PushManager.registerPush(this);
        }
    }

    /**
     * Foreground and background are tracked by counting starts and stops. For example, A starts
     * (1), B starts (2), A stops (1): still foreground; B stops (0): background.
     */
    public class LifecycleCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the move from 0 to 1 started activities marks the app as foreground.
            if (activityCount == 0) {
                inBackground = false;
                Logger.debug(">>>>>>>>>>App切换到前台");
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The mini entry is shown on each resumed activity and removed on pause, so it follows
            // whichever activity is visible.
            LantaRenMiniEntryManager.Companion.getInstance().showEntry(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LantaRenMiniEntryManager.Companion.getInstance().removeEntry(false);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            if (activityCount == 0) {
                inBackground = true;
                Logger.debug(">>>>>>>>>>App切换到后台");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * A call made while a request is in flight returns before attaching its observer, so that
     * caller gets no callback from this method. The observer receives only init info; the ad
     * config is stored as JSON under key_splash_ad for SplashActivity.
     */
    public void loadInitData(LifecycleOwner owner, Observer<InitInfoBean> observer) {
        if (initializing) {
            return;
        }
        initializing = true;
        final MutableLiveData<InitInfoBean> liveData = new MutableLiveData<>();
        // Owner and observer are optional; with either one null, both requests still run and only
        // the caching happens.
        if (owner != null && observer != null) {
            liveData.observe(owner, observer);
        }

        RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder();
        Map<String, Object> params = builder.build(getApplicationContext());
        ApiClient.getInstance().request(ApiUrls.INIT_INFO, params, new TypedRequest(InitInfoBean.class), new ResultCallback2<InitInfoBean>() {
            @Override
            public void onSuccess(InitInfoBean response) {
                initializing = false;
                InitInfoManager.setInitInfo(response);
                // The observer gets the response on success and null on error, so a waiting caller
                // is notified in both cases.
                liveData.setValue(response);
            }

            @Override
            public void onError(ApiException error) {
                super.onError(error);
                initializing = false;
                liveData.setValue(null);
            }
        });

        RequestParams.RequestParamsBuilder builderAds = new RequestParams.RequestParamsBuilder();
        Map<String, Object> paramsAds = builderAds.build(getApplicationContext());
        ApiClient.getInstance().request(ApiUrls.AD_CONFIG, paramsAds, new TypedRequest(AdsConfig.class), new ResultCallback2<AdsConfig>() {
            @Override
            public void onSuccess(AdsConfig response) {
                super.onSuccess(response);
                // Preloads the ad image so the splash can show it quickly; the config is stored
                // whether or not it has an image.
                if (response != null && !TextUtils.isEmpty(response.image)) {
                    ImageLoader.loadFile(getAppContext(), response.image, null);
                }
                KvStore.putString("key_splash_ad", JsonUtil.toJson(response));
            }
        });
    }
}
