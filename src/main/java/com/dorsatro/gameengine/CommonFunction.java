package com.dorsatro.gameengine;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorsatro.zombie.R;
import com.dorsatro.zombie.SmartApplication;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.safedk.android.utils.Logger;

import share.GameShareManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class CommonFunction {
    private static final String TAG = "CommonFunction";

    /**
     * The request code used when asking for read access. A permission result carrying a different
     * code belongs to some other request.
     */
    private final int REQUEST_READ_EXTERNAL_STORAGE = 1001;

    private static CommonFunction _instance = null;

    private boolean _inited = false;
    private boolean _appSessionLock = false;
    /**
     * The session starts as true. Only onStop, through setAppSession, sets it to false, and
     * nothing in this class sets it back to true.
     */
    private boolean _appSession = true;
    /**
     * Each of these flags starts as false and changes only through its setter below. The getters
     * just report the last value that was set.
     */
    private boolean _commonCallback = false;
    private boolean _networkCallback = false;
    private boolean _interstitialCallback = false;
    private boolean _videoCallback = false;
    private boolean _storePurchaseCallback = false;
    private boolean _gamePlayCallback = false;
    private boolean _storeReviewCallback = false;
    private boolean _adsInitCallback = false;

    /**
     * Private, so the single instance can only be obtained through getInstance.
     */
    private CommonFunction() {
        super();
    }

    /**
     * Creates the instance lazily on the first call. Synchronization makes sure that callers
     * racing on that first call still share one instance.
     */
    public synchronized static CommonFunction getInstance() {
        if (_instance == null) {
            _instance = new CommonFunction();
        }

        return _instance;
    }

    /**
     * Looks up the advertising ID on a fresh single-thread executor and waits for it at most one
     * second. A failed lookup, a timeout or an interruption all give null, so every caller has to
     * treat null as "no ID available". Each call to getADID or grantAppTrackingPermission goes
     * through here, so each one can block its caller for up to a second.
     */
    private AdvertisingIdClient.Info getAdvertisingIdClientInfo() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<AdvertisingIdClient.Info> future = executor.submit(() -> {
            try {
                // An exception thrown by the lookup is caught inside the task, so the future
                // completes normally with null instead of failing with an ExecutionException.
                return AdvertisingIdClient.getAdvertisingIdInfo(SmartApplication.getInstance());
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return null;
        });
        // The thread ends once the lookup is done.
        executor.shutdown();

        try {
            // The one-second limit applies only to this wait. Future.get with a timeout does not
            // cancel the task, so a slow lookup keeps running on the executor thread after null
            // has been returned.
            return future.get(1, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException exception) {
            exception.printStackTrace();
        }

        return null;
    }

    private void showNoPremissionDialog(@StringRes int resourceId) {
        Activity activity = SmartApplication.getInstance().getActivity();
        if (activity == null) return;

        activity.runOnUiThread(() -> {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

            dialog.setTitle(R.string.alert_title);
            dialog.setMessage(resourceId);

            dialog.setPositiveButton(R.string.grant_access, (dialogInterface, i) -> {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);

                safedkStartActivity(activity, intent);
            });

            dialog.create().show();
        });
    }

    /**
     * 获取应用内购是否可用
     */
    public boolean canStoreMakePayments() {
        return StoreBillingManager.getInstance().isBillingReady();
    }

    /**
     * 注销所有应用本地通知
     */
    public void cancelAllNotifications() {
        NotificationScheduler.getInstance().cancelAll();
    }

    /**
     * 注销应用本地通知
     *
     * @param notificationId 本地通知Id
     */
    public void cancelNotification(String notificationId) {
        NotificationScheduler.getInstance().cancel(notificationId);
    }

    /**
     * 监听目标网络连接状态
     *
     * @param hostUrl 网络主机域名
     */
    public void checkNetworkConnection(String hostUrl) {
        ConnectivityChecker.getInstance().checkConnection(hostUrl);
    }

    /**
     * 获取应用本地通知是否打开
     */
    public boolean checkNotificationPermission() {
        return NotificationScheduler.getInstance().checkPermission();
    }

    /**
     * 获取沙盒读取权限是否打开
     */
    public boolean checkPermissionReadExternal() {
        // Checks the permission against the application context. The result is true only when the
        // permission is currently granted, and a request still pending counts as not granted.
        return ContextCompat.checkSelfPermission(SmartApplication.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 应用内复制普通文本到剪贴板
     *
     * @param text 复制文本内容
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) SmartApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboardManager != null) {
            // Replaces the current primary clip with an unlabeled plain-text clip. If the
            // clipboard service is unavailable, the call does nothing.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * 创建AdGeneration广告横幅位置
     *
     * @param adPivot            横幅锚点位置
     * @param adId               横幅广告Id
     * @param adContainerPivotX  横幅容器锚点X坐标
     * @param adContainerPivotY  横幅容器锚点Y坐标
     * @param adContainerSizeX   横幅容器尺寸宽度
     * @param adContainerSizeY   横幅容器尺寸高度
     * @param adContainerInsetX  横幅容器缩放比例（宽度）
     * @param adContainerInsetY  横幅容器缩放比例（高度）
     * @param adContainerOffsetX 横幅容器偏移距离（宽度）
     * @param adContainerOffsetY 横幅容器偏移距离（高度）
     * @param adForceLoad        是否强制刷新广告
     */
    public void createAdGenerationBanner(int adPivot, String adId, float adContainerPivotX, float adContainerPivotY, float adContainerSizeX, float adContainerSizeY, float adContainerInsetX, float adContainerInsetY, float adContainerOffsetX, float adContainerOffsetY, boolean adForceLoad) {
        // All banner creators pass the container pivot, size, inset and offset values through
        // unchanged, in the same order.
        AdGenerationManager.getInstance().addBanner(adPivot, adId, adContainerPivotX, adContainerPivotY, adContainerSizeX, adContainerSizeY, adContainerInsetX, adContainerInsetY, adContainerOffsetX, adContainerOffsetY, adForceLoad);
    }

    /**
     * 创建AdMob1广告横幅位置
     *
     * @param adPivot            横幅锚点位置
     * @param adId               横幅广告Id
     * @param adContainerPivotX  横幅容器锚点X坐标
     * @param adContainerPivotY  横幅容器锚点Y坐标
     * @param adContainerSizeX   横幅容器尺寸宽度
     * @param adContainerSizeY   横幅容器尺寸高度
     * @param adContainerInsetX  横幅容器缩放比例（宽度）
     * @param adContainerInsetY  横幅容器缩放比例（高度）
     * @param adContainerOffsetX 横幅容器偏移距离（宽度）
     * @param adContainerOffsetY 横幅容器偏移距离（高度）
     */
    public void createAdmobBanner(int adPivot, String adId, float adContainerPivotX, float adContainerPivotY, float adContainerSizeX, float adContainerSizeY, float adContainerInsetX, float adContainerInsetY, float adContainerOffsetX, float adContainerOffsetY) {
        AdManager3.getInstance().addBanner(adPivot, adId, adContainerPivotX, adContainerPivotY, adContainerSizeX, adContainerSizeY, adContainerInsetX, adContainerInsetY, adContainerOffsetX, adContainerOffsetY);
    }

    /**
     * 创建AdMob1广告中途插屏位置
     *
     * @param adId       插屏广告Id
     * @param adImmediate 是否立即显示
     */
    public void createAdmobInterstitial(String adId, boolean adImmediate) {
        AdManager3.getInstance().addInterstitial(adId, adImmediate);
    }

    /**
     * 创建AdMob1广告激励视频位置
     *
     * @param adId 视频广告Id
     */
    public void createAdmobVideo(String adId) {
        AdManager3.getInstance().addRewarded(adId);
    }

    /**
     * 创建AppLovin广告横幅位置
     *
     * @param adPivot            横幅锚点位置
     * @param adId               横幅广告Id
     * @param adContainerPivotX  横幅容器锚点X坐标
     * @param adContainerPivotY  横幅容器锚点Y坐标
     * @param adContainerSizeX   横幅容器尺寸宽度
     * @param adContainerSizeY   横幅容器尺寸高度
     * @param adContainerInsetX  横幅容器缩放比例（宽度）
     * @param adContainerInsetY  横幅容器缩放比例（高度）
     * @param adContainerOffsetX 横幅容器偏移距离（宽度）
     * @param adContainerOffsetY 横幅容器偏移距离（高度）
     */
    public void createAppLovinBanner(int adPivot, String adId, float adContainerPivotX, float adContainerPivotY, float adContainerSizeX, float adContainerSizeY, float adContainerInsetX, float adContainerInsetY, float adContainerOffsetX, float adContainerOffsetY) {
        AdManager4.getInstance().addBanner(adPivot, adId, adContainerPivotX, adContainerPivotY, adContainerSizeX, adContainerSizeY, adContainerInsetX, adContainerInsetY, adContainerOffsetX, adContainerOffsetY);
    }

    /**
     * 创建AppLovin广告中途插屏位置
     *
     * @param adId 插屏广告Id
     */
    public void createAppLovinInterstitial(String adId) {
        AdManager4.getInstance().addInterstitial(adId);
    }

    /**
     * 创建AppLovin广告激励视频位置
     *
     * @param adId 视频广告Id
     */
    public void createAppLovinVideo(String adId) {
        AdManager4.getInstance().addRewarded(adId);
    }

    /**
     * 创建Fluct广告中途插屏位置
     *
     * @param adGroupId 插屏广告组Id
     * @param adUnitId  插屏广告单元Id
     * @param adImmediate 是否立即显示
     */
    public void createLorlevikInterstitial(String adGroupId, String adUnitId, boolean adImmediate) {
        RewardedAdManager.getInstance().addPlacement(adGroupId, adUnitId, adImmediate);
    }

    /**
     * 创建Fluct广告激励视频位置
     *
     * @param adGroupId 视频广告组Id
     * @param adUnitId  视频广告单元Id
     */
    public void createLorlevikVideo(String adGroupId, String adUnitId) {
        RewardedAdManager.getInstance().createRewardedVideo(adGroupId, adUnitId);
    }

    /**
     * 创建Imobile广告中途插屏位置
     *
     * @param adZoneId 插屏广告分区Id
     * @param adImmediate 是否立即显示
     */
    public void createImobile(String adZoneId, boolean adImmediate) {
        InterstitialAdManager.getInstance().addSpot(adZoneId, adImmediate);
    }

    /**
     * 创建IronSource广告横幅位置
     *
     * @param adPivot            横幅锚点位置
     * @param adId               横幅广告Id
     * @param adType             横幅广告类型(IronSource使用)
     * @param adContainerPivotX  横幅容器锚点X坐标
     * @param adContainerPivotY  横幅容器锚点Y坐标
     * @param adContainerSizeX   横幅容器尺寸宽度
     * @param adContainerSizeY   横幅容器尺寸高度
     * @param adContainerInsetX  横幅容器缩放比例（宽度）
     * @param adContainerInsetY  横幅容器缩放比例（高度）
     * @param adContainerOffsetX 横幅容器偏移距离（宽度）
     * @param adContainerOffsetY 横幅容器偏移距离（高度）
     */
    public void createIronSourceBanner(int adPivot, String adId, String adType, float adContainerPivotX, float adContainerPivotY, float adContainerSizeX, float adContainerSizeY, float adContainerInsetX, float adContainerInsetY, float adContainerOffsetX, float adContainerOffsetY) {
        // Same parameter order as the other banner creators, except that adType comes right after
        // adId.
        AdManager.getInstance().addBanner(adPivot, adId, adType, adContainerPivotX, adContainerPivotY, adContainerSizeX, adContainerSizeY, adContainerInsetX, adContainerInsetY, adContainerOffsetX, adContainerOffsetY);
    }

    /**
     * 创建IronSource广告中途插屏位置
     *
     * @param adId 插屏广告Id
     */
    public void createIronSourceInterstitial(String adId) {
        AdManager.getInstance().createInterstitial(adId);
    }

    /**
     * 创建IronSource广告激励视频位置
     *
     * @param adId 视频广告Id
     */
    public void createIronSourceVideo(String adId) {
        AdManager.getInstance().createRewardedVideo(adId);
    }

    /**
     * 创建Mintegral广告横幅位置
     *
     * @param adPivot            横幅锚点位置
     * @param adId               横幅广告Id
     * @param adKey              横幅广告Key
     * @param adContainerPivotX  横幅容器锚点X坐标
     * @param adContainerPivotY  横幅容器锚点Y坐标
     * @param adContainerSizeX   横幅容器尺寸宽度
     * @param adContainerSizeY   横幅容器尺寸高度
     * @param adContainerInsetX  横幅容器缩放比例（宽度）
     * @param adContainerInsetY  横幅容器缩放比例（高度）
     * @param adContainerOffsetX 横幅容器偏移距离（宽度）
     * @param adContainerOffsetY 横幅容器偏移距离（高度）
     */
    public void createMintegralBanner(int adPivot, String adId, String adKey, float adContainerPivotX, float adContainerPivotY, float adContainerSizeX, float adContainerSizeY, float adContainerInsetX, float adContainerInsetY, float adContainerOffsetX, float adContainerOffsetY) {
        // Same parameter order as the other banner creators, except that adKey comes right after
        // adId.
        AdManager2.getInstance().addBanner(adPivot, adId, adKey, adContainerPivotX, adContainerPivotY, adContainerSizeX, adContainerSizeY, adContainerInsetX, adContainerInsetY, adContainerOffsetX, adContainerOffsetY);
    }

    /**
     * 创建Mintegral广告中途插屏位置
     *
     * @param adId 插屏广告Id
     * @param adKey 插屏广告Key
     * @param adImmediate 是否立即显示
     */
    public void createMintegralInterstitial(String adId, String adKey, boolean adImmediate) {
        AdManager2.getInstance().initInterstitial(adId, adKey, adImmediate);
    }

    /**
     * 创建Mintegral广告激励视频位置
     *
     * @param adId 视频广告Id
     * @param adKey 视频广告Key
     */
    public void createMintegralVideo(String adId, String adKey) {
        AdManager2.getInstance().initRewardVideo(adId, adKey);
    }

    /**
     * 生成TOTP动态口令
     *
     * @param data 原始数据内容
     * @return 动态口令字符串
     */
    public String generateTOTP(String data) {
        return TextTransformer.generateTOTP(data);
    }

    /**
     * 获取当前设备的ADID
     *
     * @return ADID字符串
     */
    public String getADID() {
        AdvertisingIdClient.Info idInfo = getAdvertisingIdClientInfo();
        // Gives an empty string both when the lookup failed and when the user has limited ad
        // tracking, so the caller cannot tell those two cases apart. The ID is returned only when
        // the lookup succeeded and tracking is not limited.
        if (idInfo == null || idInfo.isLimitAdTrackingEnabled()) return "";

        return idInfo.getId();
    }

    /**
     * 获取广告是否已经初始化回调状态
     *
     * @return 广告是否已经初始化完毕
     */
    public boolean getAdsInitCallback() {
        return _adsInitCallback;
    }

    /**
     * 获取当前应用是否已经进入会话
     *
     * @return 是否已经进入应用会话
     */
    public boolean getAppSession() {
        return _appSession;
    }

    /**
     * 获取应用内是否已经完成C++通用回调
     *
     * @return 是否回调通用状态
     */
    public boolean getCommonCallback() {
        return _commonCallback;
    }

    /**
     * 获取当前设备的国家代码
     *
     * @return 两位国家代码字符串
     */
    public String getCountryCode() {
        // Locale.getCountry returns an empty string when the default locale has no region, so the
        // result is not always a two-letter code.
        return Locale.getDefault().getCountry();
    }

    /**
     * 获取当前的时间戳
     *
     * @return 时间戳整数
     */
    public long getCurrentTime() {
        // Whole seconds since the epoch. Integer division drops the milliseconds, so 5,999 ms
        // becomes 5.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取当前Play服务是否已经登录回调状态
     *
     * @return PlayService是否已经登录完毕
     */
    public boolean getGamePlayCallback() {
        return _gamePlayCallback;
    }

    /**
     * 获取当前Play服务的用户Id
     *
     * @return Play服务用户Id
     */
    public String getGamePlayId() {
        return GamesServiceManager.getInstance().getPlayerId();
    }

    /**
     * 获取当前广告是否已经退出回调状态
     *
     * @return 广告是否已经退出完毕
     */
    public boolean getInterstitialCallback() {
        return _interstitialCallback;
    }

    /**
     * 获取当前设备的模型内存大小
     *
     * @return 内存大小(M)
     */
    public int getMemorySize() {
        ActivityManager activityManager = (ActivityManager) SmartApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem is in bytes, and the two integer divisions turn it into whole MiB, rounded
            // down. For example, 3,221,225,472 bytes becomes 3072. If the activity service is
            // unavailable, the result is 0.
            return (int) (memoryInfo.totalMem / 1024 / 1024);
        }

        return 0;
    }

    /**
     * 获取当前设备的模型名称
     *
     * @return 设备型号字符串
     */
    public String getModelName() {
        String modelName = Build.MODEL;
        // Model names of 25 characters or more keep only their first 25 characters. For example, a
        // 30-character name is returned as its first 25 characters, and a 12-character name is
        // returned unchanged.
        if (modelName.length() >= 25) {
            modelName = modelName.substring(0, 25);
        }

        return modelName;
    }

    /**
     * 获取当前应用是否已经连接网络回调状态
     *
     * @return 网络是否已经连接完毕
     */
    public boolean getNetworkCallback() {
        return _networkCallback;
    }

    /**
     * 获取已安排的本地通知列表
     *
     * @return 通知列表
     */
    public List<Pair<String, String>> getNotificationList() {
        return NotificationScheduler.getInstance().getNotificationList();
    }

    /**
     * 获取当前设备的系统版本号
     *
     * @return 版本号字符串
     */
    public String getOSVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    /**
     * 获取当前应用的包名
     *
     * @return 应用包名字符串
     */
    public String getPackageName() {
        return SmartApplication.getInstance().getPackageName();
    }

    /**
     * 获取当前应用的版本号
     *
     * @return 版本号字符串
     */
    public String getPackageVersion() {
        String version;

        try {
            Context context = SmartApplication.getInstance();
            // Any failure, including a missing package entry, gives an empty string rather than an
            // exception.
            version = context.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }

        return version;
    }

    /**
     * 获取应用Cocos2dx Shared Preferences 中存储的所有数据Json化字符串
     *
     * @return Json化字符串
     */
    public String getSavedDataJsonString() {
        Activity activity = SmartApplication.getInstance().getActivity();
        // Reads the preferences file named "Cocos2dxPrefsFile" in private mode through the current
        // activity, so this method must only be called while an activity is available. Each stored
        // key becomes one JSON member, and an empty file gives "{}".
        SharedPreferences preferences = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        Map<String, ?> savedDataMap = preferences.getAll();
        JSONObject jsonObject = new JSONObject(savedDataMap);

        return jsonObject.toString();
    }

    /**
     * 获取已安排的本地通知
     *
     * @return 通知字符串
     */
    public String getScheduledNotifications() {
        return NotificationScheduler.getInstance().getScheduledNotifications();
    }

    /**
     * 获取当前购买服务是否已经连接回调状态
     *
     * @return StoreBillingService是否已经连接完毕
     */
    public boolean getStorePurchaseCallback() {
        return _storePurchaseCallback;
    }

    /**
     * 获取当前购买服务的公钥
     *
     * @return 公钥字符串
     */
    public String getStorePurchasePublicKey() {
        return "YOUR_GOOGLE_PLAY_LICENSE_PUBLIC_KEY";
    }

    /**
     * 获取当前评论服务是否已经连接回调状态
     *
     * @return StoreReviewService是否已经连接完毕
     */
    public boolean getStoreReviewCallback() {
        return _storeReviewCallback;
    }

    /**
     * 获取当前广告是否已经播放回调状态
     *
     * @return 广告是否已经播放完毕
     */
    public boolean getVideoCallback() {
        return _videoCallback;
    }

    /**
     * 获取给予读取权限是否可以获得ADID
     */
    public boolean grantAppTrackingPermission() {
        AdvertisingIdClient.Info idInfo = getAdvertisingIdClientInfo();
        // True only when the lookup finished within the one-second wait and tracking is not
        // limited, which are the same conditions under which getADID returns a real ID. It costs
        // the same blocking lookup as getADID.
        return idInfo != null && idInfo.isLimitAdTrackingEnabled() == false;
    }

    /**
     * 给予沙盒读取权限
     */
    public void grantPermissionReadExternal() {
        Activity activity = SmartApplication.getInstance().getActivity();
        // With no current activity, no permission request is made.
        if (activity == null) return;

        // The answer to this request arrives asynchronously, so this method returns before the
        // user has chosen.
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_READ_EXTERNAL_STORAGE);
    }

    /**
     * 初始化单例实例（仅执行一次）
     */
    public synchronized void initInstance() {
        // Runs the NotificationScheduler setup at most once per process. The method is
        // synchronized, so concurrent callers run one after another, and the second caller sees
        // _inited already set. _inited is set only after the setup call returns, so if that call
        // throws, a later call tries again.
        if (_inited) return;

        NotificationScheduler.getInstance().init();
        _inited = true;
    }

    /**
     * 初始化网络连接检测
     */
    public void initNetworkTools() {
        ConnectivityChecker.getInstance().start();
    }

    /********************
     * Activity Interface
     ********************
     */

    public void showLoadingIndicator(String content) {
    }

    public void hideLoadingIndicator() {
    }

    public void initLoadingIndicator() {
    }

    /***************************
     * AdGeneration Interface
     ***************************
     */

    /**
     * 隐藏AdGeneration广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void hideAdGenerationBanner(int adPivot) {
        AdGenerationManager.getInstance().hideBanner(adPivot);
    }

    /**
     * 初始化AdGeneration广告
     */
    public void initAdGeneration() {
        AdGenerationManager.getInstance().initialize();
    }

    /**
     * 显示AdGeneration广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void showAdGenerationBanner(int adPivot) {
        AdGenerationManager.getInstance().showBanner(adPivot);
    }

    /********************
     * GoogleAds Interface
     ********************
     */

    /**
     * 创建GoogleAds盒式原生广告位置
     */
    public void createAdmobNative() {
    }

    /**
     * 隐藏AdMob1广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void hideAdmobBanner(int adPivot) {
        AdManager3.getInstance().hideBanner(adPivot);
    }

    /**
     * 初始化AdMob1广告
     */
    public void initAdmob() {
        AdManager3.getInstance().initialize();
    }

    /**
     * 显示AdMob1测试套件
     *
     * @param adId 测试广告Id
     */
    public void showAdMobTestSuite(String adId) {
    }

    /**
     * 获取AdMob1广告插屏是否可加载
     *
     * @param adId 插屏广告Id
     * @return 是否可加载状态
     */
    public boolean isAdmobInterstitialReady(String adId) {
        // The readiness checks differ by network. The AdMob, AppLovin and Lorlevik interstitial
        // checks and the Imobile check take an id, while the Mintegral and IronSource checks and
        // all the video checks take none.
        return AdManager3.getInstance().isInterstitialReady(adId);
    }

    /**
     * 获取AdMob1广告视频是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isAdmobVideoReady() {
        return AdManager3.getInstance().isRewardedReady();
    }

    /**
     * 显示AdMob1广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void showAdmobBanner(int adPivot) {
        AdManager3.getInstance().showBanner(adPivot);
    }

    /**
     * 显示AdMob1广告中途插屏位置
     *
     * @param adId       插屏广告Id
     * @param adImmediate 是否立即显示
     */
    public void showAdmobInterstitial(String adId, boolean adImmediate) {
        AdManager3.getInstance().showInterstitial(adId, adImmediate);
    }

    /**
     * 显示AdMob1广告激励视频位置
     */
    public void showAdmobVideo() {
        AdManager3.getInstance().showRewarded();
    }

    /********************
     * AppLovin Interface
     ********************
     */

    /**
     * 隐藏AppLovin广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void hideAppLovinBanner(int adPivot) {
        AdManager4.getInstance().hideBanner(adPivot);
    }

    /**
     * 初始化AppLovin广告
     *
     * @param sdkKey AppLovin应用Key
     */
    public void initAppLovin(String sdkKey) {
        AdManager4.getInstance().initialize(sdkKey);
    }

    /**
     * 获取AppLovin广告插屏是否可加载
     *
     * @param adId 插屏广告Id
     * @return 是否可加载状态
     */
    public boolean isAppLovinInterstitialReady(String adId) {
        return AdManager4.getInstance().isInterstitialReady(adId);
    }

    /**
     * 获取AppLovin广告视频是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isAppLovinVideoReady() {
        return AdManager4.getInstance().isRewardedReady();
    }

    /**
     * 显示AppLovin广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void showAppLovinBanner(int adPivot) {
        AdManager4.getInstance().showBanner(adPivot);
    }

    /**
     * 显示AppLovin广告中途插屏位置
     *
     * @param adId       插屏广告Id
     * @param adImmediate 是否立即显示
     */
    public void showAppLovinInterstitial(String adId, boolean adImmediate) {
        AdManager4.getInstance().showInterstitial(adId, adImmediate);
    }

    /**
     * 显示AppLovin广告激励视频位置
     *
     * @param adId 视频广告Id
     */
    public void showAppLovinVideo(String adId) {
        AdManager4.getInstance().showRewarded(adId);
    }

    /********************
     * AnyThink Interface
     ********************
     */

    /**
     * 创建AnyThink广告横幅位置
     *
     * @param adPivot            横幅锚点位置
     * @param adId               横幅广告Id
     * @param adContainerPivotX  横幅容器锚点X坐标
     * @param adContainerPivotY  横幅容器锚点Y坐标
     * @param adContainerSizeX   横幅容器尺寸宽度
     * @param adContainerSizeY   横幅容器尺寸高度
     * @param adContainerInsetX  横幅容器缩放比例（宽度）
     * @param adContainerInsetY  横幅容器缩放比例（高度）
     * @param adContainerOffsetX 横幅容器偏移距离（宽度）
     * @param adContainerOffsetY 横幅容器偏移距离（高度）
     * @param adImmediate         是否立即显示横幅
     */
    public void createAnyThinkBanner(int adPivot, String adId, float adContainerPivotX, float adContainerPivotY, float adContainerSizeX, float adContainerSizeY, float adContainerInsetX, float adContainerInsetY, float adContainerOffsetX, float adContainerOffsetY, boolean adImmediate) {
    }

    /**
     * 创建AnyThink广告中途插屏位置
     *
     * @param adId        插屏广告Id
     * @param adImmediate 是否立即显示
     */
    public void createAnyThinkInterstitial(String adId, boolean adImmediate) {
    }

    /**
     * 创建AnyThink广告激励视频位置
     *
     * @param adId 视频广告Id
     */
    public void createAnyThinkVideo(String adId) {
    }

    /**
     * 隐藏AnyThink广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void hideAnyThinkBanner(int adPivot) {
    }

    /**
     * 初始化AnyThink广告
     *
     * @param appId  AnyThink应用Id
     * @param appKey AnyThink应用Key
     */
    public void initAnyThink(String appId, String appKey) {
    }

    /**
     * 获取AnyThink广告插屏是否可加载
     *
     * @param adId 插屏广告Id
     * @return 是否可加载状态
     */
    public boolean isAnyThinkInterstitialReady(String adId) {
        return false;
    }

    /**
     * 获取AnyThink广告视频是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isAnyThinkVideoReady() {
        return false;
    }

    /**
     * 显示AnyThink广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void showAnyThinkBanner(int adPivot) {
    }

    /**
     * 显示AnyThink广告中途插屏位置
     *
     * @param adId        插屏广告Id
     * @param adImmediate 是否立即显示
     */
    public void showAnyThinkInterstitial(String adId, boolean adImmediate) {
    }

    /**
     * 显示AnyThink广告激励视频位置
     */
    public void showAnyThinkVideo() {
    }

    /********************
     * Lorlevik Interface
     ********************
     */

    /**
     * 初始化Fluct广告
     */
    public void initLorlevik() {
        RewardedAdManager.getInstance().init();
    }

    /**
     * 获取Fluct广告插屏是否可加载
     *
     * @param adId 插屏广告Id
     * @return 是否可加载状态
     */
    public boolean isLorlevikInterstitialReady(String adId) {
        return RewardedAdManager.getInstance().isPlacementReady(adId);
    }

    /**
     * 获取Fluct广告视频是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isLorlevikVideoReady() {
        return RewardedAdManager.getInstance().isAdLoaded();
    }

    /**
     * 显示Fluct广告中途插屏位置
     *
     * @param adId       插屏广告Id
     * @param adImmediate 是否立即显示
     */
    public void showLorlevikInterstitial(String adId, boolean adImmediate) {
        RewardedAdManager.getInstance().setPlacementEnabled(adId, adImmediate);
    }

    /**
     * 显示Fluct广告激励视频位置
     */
    public void showLorlevikVideo() {
        RewardedAdManager.getInstance().showRewardedVideo();
    }

    /********************
     * AdFurikun Interface
     ********************
     */

    /**
     * 创建AdFuriKun广告中途插屏位置
     *
     * @param adTag       插屏广告标签
     * @param adImmediate 是否立即显示
     */
    public void createAdfurikunInterstitial(String adTag, boolean adImmediate) {
    }

    /**
     * 创建AdFuriKun原生视频位置
     *
     * @param adId               原生视频广告Id
     * @param adContainerPivotX  广告容器锚点X坐标
     * @param adContainerPivotY  广告容器锚点Y坐标
     * @param adContainerSizeX   广告容器尺寸宽度
     * @param adContainerSizeY   广告容器尺寸高度
     * @param adContainerInsetX  广告容器缩放比例（宽度）
     * @param adContainerInsetY  广告容器缩放比例（高度）
     * @param adContainerOffsetX 广告容器偏移距离（宽度）
     * @param adContainerOffsetY 广告容器偏移距离（高度）
     */
    public void createAdfurikunNativeVideo(String adId, float adContainerPivotX, float adContainerPivotY, float adContainerSizeX, float adContainerSizeY, float adContainerInsetX, float adContainerInsetY, float adContainerOffsetX, float adContainerOffsetY) {
    }

    /**
     * 创建AdFurikun广告视频位置
     *
     * @param adId 视频广告Id
     */
    public void createAdfurikunVideo(String adId) {
    }

    /**
     * 隐藏AdFuriKun原生视频位置
     */
    public void hideAdfurikunNativeVideo() {
    }

    /**
     * 初始化AdFuriKun广告
     */
    public void initAdfurikun() {
    }

    /**
     * 获取AdFuriKun广告插屏是否可加载
     *
     * @param adTag 插屏广告标签
     * @return 是否可加载状态
     */
    public boolean isAdfurikunInterstitialReady(String adTag) {
        return false;
    }

    /**
     * 获取AdFurikun广告视频是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isAdfurikunVideoReady() {
        return false;
    }

    /**
     * 显示AdFurikun广告中途插屏位置
     *
     * @param adTag       插屏广告标签
     * @param adImmediate 是否立即显示
     */
    public void showAdfurikunInterstitial(String adTag, boolean adImmediate) {
    }

    /**
     * 显示AdFurikun原生视频位置
     */
    public void showAdfurikunNativeVideo() {
    }

    /**
     * 显示AdFurikun广告激励视频位置
     */
    public void showAdfurikunVideo() {
    }

    /********************
     * Mintegral Interface
     ********************
     */

    /**
     * 隐藏Mintegral广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void hideMintegralBanner(int adPivot) {
        AdManager2.getInstance().hideBanner(adPivot);
    }

    /**
     * 初始化Mintegral广告
     *
     * @param appId  Mintegral应用Id
     * @param appKey Mintegral应用Key
     */
    public void initMintegral(String appId, String appKey) {
        AdManager2.getInstance().init(appId, appKey);
    }

    /**
     * 获取Mintegral广告插屏是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isMintegralInterstitialReady() {
        return AdManager2.getInstance().isInterstitialReady();
    }

    /**
     * 获取Mintegral广告视频是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isMintegralVideoReady() {
        return AdManager2.getInstance().isRewardVideoReady();
    }

    /**
     * 显示Mintegral广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void showMintegralBanner(int adPivot) {
        AdManager2.getInstance().showBanner(adPivot);
    }

    /**
     * 显示Mintegral广告中途插屏位置
     *
     * @param adImmediate 是否立即显示
     */
    public void showMintegralInterstitial(boolean adImmediate) {
        AdManager2.getInstance().showInterstitial(adImmediate);
    }

    /**
     * 显示Mintegral广告激励视频位置
     */
    public void showMintegralVideo() {
        AdManager2.getInstance().showRewardVideo();
    }

    /********************
     * IronSource Interface
     ********************
     */

    /**
     * 隐藏IronSource广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void hideIronSourceBanner(int adPivot) {
        AdManager.getInstance().hideBanner(adPivot);
    }

    /**
     * 初始化IronSource广告
     *
     * @param appKey 应用Key
     * @param userId IronSource用户Id
     */
    public void initIronSource(String appKey, String userId) {
        AdManager.getInstance().initialize(appKey, userId);
    }

    /**
     * 获取IronSource广告插屏是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isIronSourceInterstitialReady() {
        return AdManager.getInstance().isInterstitialReady();
    }

    /**
     * 获取IronSource广告视频是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isIronSourceVideoReady() {
        return AdManager.getInstance().isRewardedVideoReady();
    }

    /**
     * 显示IronSource广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void showIronSourceBanner(int adPivot) {
        AdManager.getInstance().showBanner(adPivot);
    }

    /**
     * 显示IronSource广告中途插屏位置
     *
     * @param adId       插屏广告Id
     * @param adImmediate 是否立即显示
     */
    public void showIronSourceInterstitial(String adId, boolean adImmediate) {
        AdManager.getInstance().showInterstitial(adId, adImmediate);
    }

    /**
     * 显示IronSource广告激励视频位置
     *
     * @param adId 视频广告Id
     */
    public void showIronSourceVideo(String adId) {
        AdManager.getInstance().showRewardedVideo(adId);
    }

    /********************
     * Imobile Interface
     ********************
     */

    /**
     * 初始化Imobile广告
     *
     * @param mediaId Imobile媒体Id
     * @param spotIds Imobile分区Ids
     */
    public void initImobile(String mediaId, String spotIds) {
        InterstitialAdManager.getInstance().initialize(mediaId, spotIds);
    }

    /**
     * 获取Imobile广告插屏是否可加载
     *
     * @param adZoneId 插屏广告分区Id
     * @return 是否可加载状态
     */
    public boolean isImobileReady(String adZoneId) {
        return InterstitialAdManager.getInstance().isSpotReady(adZoneId);
    }

    /**
     * 显示Imobile广告中途插屏位置
     *
     * @param adZoneId       插屏广告分区Id
     * @param adImmediate 是否立即显示
     */
    public void showImobile(String adZoneId, boolean adImmediate) {
        InterstitialAdManager.getInstance().showSpot(adZoneId, adImmediate);
    }

    /********************
     * Nend Interface
     ********************
     */

    /**
     * 创建Nend广告全屏位置
     *
     * @param spotId 全屏广告Id
     * @param apiKey Nend Api Key
     */
    public void createNendFullBoard(String spotId, String apiKey, boolean adImmediate) {
    }

    /**
     * 创建Nend广告中途插屏位置
     *
     * @param spotId 插屏广告Id
     * @param apiKey Nend Api Key
     */
    public void createNendInterstitial(String spotId, String apiKey) {
    }

    /**
     * 创建Nend广告激励插屏位置
     *
     * @param spotId  插屏广告Id
     * @param apiKey  Nend Api Key
     * @param userId  Nend激励插屏用户Id
     * @param mediaId Nend激励插屏媒体Id
     */
    public void createNendInterstitialVideo(String spotId, String apiKey, String userId, String mediaId, boolean adImmediate) {
    }

    /**
     * 初始化Nend广告
     */
    public void initNend() {
    }

    /**
     * 获取Nend广告全屏是否可加载
     *
     * @param spotId 全屏广告Id
     * @return 是否可加载状态
     */
    public boolean isNendFullBoardReady(String spotId) {
        return false;
    }

    /**
     * 获取Nend广告视频是否可加载
     *
     * @param spotId 视频广告Id
     * @return 是否可加载状态
     */
    public boolean isNendInterstitialVideoReady(String spotId) {
        return false;
    }

    /**
     * 显示Nend广告全屏位置
     *
     * @param spotId       全屏广告Id
     * @param adImmediate 是否立即显示
     */
    public void showNendFullBoard(String spotId, boolean adImmediate) {
    }

    /**
     * 显示Nend广告中途插屏位置
     *
     * @param adImmediate 是否立即显示
     */
    public void showNendInterstitial(boolean adImmediate) {
    }

    /**
     * 显示Nend广告插屏位置
     *
     * @param spotId       插屏广告Id
     * @param adImmediate 是否立即显示
     */
    public void showNendInterstitialVideo(String spotId, boolean adImmediate) {
    }

    /********************
     * Yomob Interface
     ********************
     */

    /**
     * 创建Yomob广告横幅位置
     *
     * @param adPivot            横幅锚点位置
     * @param adId               横幅广告Id
     * @param adContainerPivotX  横幅容器锚点X坐标
     * @param adContainerPivotY  横幅容器锚点Y坐标
     * @param adContainerSizeX   横幅容器尺寸宽度
     * @param adContainerSizeY   横幅容器尺寸高度
     * @param adContainerInsetX  横幅容器缩放比例（宽度）
     * @param adContainerInsetY  横幅容器缩放比例（高度）
     * @param adContainerOffsetX 横幅容器偏移距离（宽度）
     * @param adContainerOffsetY 横幅容器偏移距离（高度）
     */
    public void createYomobBanner(int adPivot, String adId, float adContainerPivotX, float adContainerPivotY, float adContainerSizeX, float adContainerSizeY, float adContainerInsetX, float adContainerInsetY, float adContainerOffsetX, float adContainerOffsetY) {
    }

    /**
     * 创建Yomob广告中途插屏位置
     *
     * @param adId        插屏广告Id
     * @param adKey       插屏广告Key
     * @param adImmediate 是否立即显示
     */
    public void createYomobInterstitial(String adId, String adKey, boolean adImmediate) {
    }

    /**
     * 创建Yomob广告视频位置
     *
     * @param adId 视频广告Id
     */
    public void createYomobVideo(String adId) {
    }

    /**
     * 隐藏Yomob广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void hideYomobBanner(int adPivot) {
    }

    /**
     * 初始化Yomob广告
     *
     * @param appId Yomob应用Id
     */
    public void initYomob(String appId) {
    }

    /**
     * 获取Yomob广告插屏是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isYomobInterstitialReady() {
        return false;
    }

    /**
     * 获取Yomob广告视频是否可加载
     *
     * @return 是否可加载状态
     */
    public boolean isYomobVideoReady() {
        return false;
    }

    /**
     * 显示Yomob广告横幅位置
     *
     * @param adPivot 横幅锚点位置
     */
    public void showYomobBanner(int adPivot) {
    }

    /**
     * 显示Yomob广告中途插屏位置
     *
     * @param adImmediate 是否立即显示
     */
    public void showYomobInterstitial(boolean adImmediate) {
    }

    /**
     * 显示Yomob测试套件
     */
    public void showYomobTestView() {
    }

    /**
     * 显示Yomob广告视频位置
     */
    public void showYomobVideo() {
    }

    /********************
     * Firebase Interface
     ********************
     */

    /**
     * 上报自定义事件
     *
     * @param eventId 事件Id
     */
    public void logEvent(String eventId) {
    }

    /**
     * 上报购买事件
     *
     * @param purchaseId       购买Id
     * @param purchaseItem     购买物品
     * @param purchaseCurrency 购买货币
     * @param purchaseValue    购买价值
     * @param purchaseToken    购买密码
     */
    public void logIAP(String purchaseId, String purchaseItem, String purchaseCurrency, float purchaseValue, String purchaseToken) {
    }

    /**
     * 上报Facebook等级达成事件
     *
     * @param level 达成等级
     */
    public void logAchieveLevelEvent(String level) {
        Activity activity = SmartApplication.getInstance().getActivity();
        if (activity == null) return;

        // "fb_mobile_level_achieved" and "fb_level" are the Facebook SDK's standard names for the
        // level-achieved event and its level parameter. With no current activity, nothing is
        // logged.
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        Bundle params = new Bundle();
        params.putString("fb_level", level);
        logger.logEvent("fb_mobile_level_achieved", params);
    }

    /*****************
     * Life Interface
     *****************
     */

    /**
     * 创建回调触发
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * 开始回调触发
     */
    public void onStart() {
    }

    /**
     * 保存回调触发
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 暂停回调触发
     */
    public void onPause() {
        // The same managers are paused here that onResume resumes, and in the same order. A
        // manager added to or removed from one of these lists should be handled the same way in
        // the other.
        StoreBillingManager.getInstance().pausePurchaseHandling();

        AdGenerationManager.getInstance().pause();

        AdManager3.getInstance().pause();

        InterstitialAdManager.getInstance().pauseAds();

        AdManager.getInstance().pauseAds();

        AdManager2.getInstance().drainPending();
    }

    /**
     * 继续回调触发
     */
    public void onResume() {
        // Mirrors onPause: same managers, same order.
        StoreBillingManager.getInstance().resumePurchaseHandling();

        AdGenerationManager.getInstance().resume();

        AdManager3.getInstance().resume();

        InterstitialAdManager.getInstance().resumeAds();

        AdManager.getInstance().resumeAds();

        AdManager2.getInstance().drainPendingQueue();
    }

    /**
     * 停止回调触发
     */
    public void onStop() {
        // Marks the session as left unless setAppSessionLock(true) is in effect.
        setAppSession(false);
    }

    /**
     * 销毁回调触发
     */
    public void onDestroy() {
        AdGenerationManager.getInstance().destroy();

        AdManager3.getInstance().destroy();

        InterstitialAdManager.getInstance().destroyAds();

        AdManager2.getInstance().destroyBanners();
    }

    /**
     * Activity返回值回调
     *
     * @param requestCode 请求代码
     * @param resultCode  返回代码
     * @param data        返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to GameShareManager, whatever its request code.
        GameShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  请求代码
     * @param permissions  权限列表
     * @param grantResults 授权结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the answer to grantPermissionReadExternal's request is handled here; a denial shows
        // why the access is needed and how to grant it.
        if (requestCode != REQUEST_READ_EXTERNAL_STORAGE) return;

        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showNoPremissionDialog(R.string.read_storage_reason);
        }
    }

    /*
     * Native Callback Interface
     */

    /**
     * 广告初始化完毕回调
     *
     * @param networkKey 网络Key
     */
    public static native void onAdsInitCompleted(String networkKey);

    /**
     * 广告中途插屏被关闭回调
     */
    public static native void onAdsInterstitialDidClose();

    /**
     * 广告中途插屏加载失败回调
     */
    public static native void onAdsInterstitialFailed();

    /**
     * 广告中途插屏加载完毕回调
     */
    public static native void onAdsInterstitialReady();

    /**
     * 广告中途插屏奖励回调
     */
    public static native void onAdsInterstitialReward();

    /**
     * 广告中途插屏开始显示回调
     */
    public static native void onAdsInterstitialWillStart();

    /**
     * 广告视频已经关闭回调
     */
    public static native void onAdsVideoDidClose();

    /**
     * 广告视频加载失败回调
     */
    public static native void onAdsVideoFailed();

    /**
     * 广告视频加载完毕回调
     */
    public static native void onAdsVideoReady();

    /**
     * 广告视频奖励完毕回调
     */
    public static native void onAdsVideoReward();

    /**
     * 广告视频准备开始播放回调
     */
    public static native void onAdsVideoWillStart();

    /**
     * C++ Callback Common 通用回调
     *
     * @param callbackId 回调Id
     * @param callbackMessage 回调消息
     */
    public static native void onCommonCallback(String callbackId, String callbackMessage);

    /**
     * 游戏服务连接改变回调
     *
     * @param connectStatus 连接状态
     * @param connectMessage  连接消息
     */
    public static native void onGamePlayConnectionChanged(int connectStatus, String connectMessage);

    /**
     * 游戏服务数据加载失败回调
     *
     * @param dataFilename 数据文件名
     * @param dataErrorCode 错误代码
     * @param dataErrorReason 错误原因
     */
    public static native void onGamePlayDataLoadFailed(String dataFilename, int dataErrorCode, String dataErrorReason);

    /**
     * 游戏服务数据加载完毕回调
     *
     * @param dataFilename        数据文件名
     * @param dataFileDescription 数据文件描述
     * @param dataModifiedTime    数据修改时间
     * @param dataBytes           数据内容
     * @param dataBytesLength     数据内容长度
     */
    public static native void onGamePlayDataLoaded(String dataFilename, String dataFileDescription, long dataModifiedTime, byte[] dataBytes, int dataBytesLength);

    /**
     * 游戏服务数据保存失败回调
     *
     * @param dataFilename 数据文件名
     * @param errorCode    错误代码
     * @param errorReason  错误原因
     */
    public static native void onGamePlayDataSaveFailed(String dataFilename, int errorCode, String errorReason);

    /**
     * 游戏服务数据保存完毕回调
     *
     * @param saveDataFilename 保存数据文件名
     */
    public static native void onGamePlayDataSaved(String saveDataFilename);

    /**
     * GamePlay 完成成就提交回调
     *
     * @param achievementId 成就Id
     */
    public static native void onGamePlayProgressCompleted(String achievementId);

    /**
     * GamePlay 重置成就提交回调
     */
    public static native void onGamePlayProgressReset();

    /**
     * GamePlay 成就提交失败回调
     *
     * @param achievementId 成就Id
     * @param errorCode 错误代码
     * @param errorReason 错误原因
     */
    public static native void onGamePlayProgressSubmitFailed(String achievementId, int errorCode, String errorReason);

    /**
     * GamePlay 成就提交回调
     *
     * @param achievementId 成就Id
     * @param achievementPercent 成就权重
     */
    public static native void onGamePlayProgressSubmitted(String achievementId, double achievementPercent);

    /**
     * GamePlay 排行榜排名检索失败回调
     *
     * @param leaderboardId 排行榜Id
     * @param errorCode  错误代码
     * @param errorReason  错误原因
     */
    public static native void onGamePlayRankRetrieveFailed(String leaderboardId, int errorCode, String errorReason);

    /**
     * GamePlay 排行榜排名检索回调
     *
     * @param leaderboardId 排行榜Id
     * @param rankInformation 排名
     */
    public static native void onGamePlayRankRetrieved(String leaderboardId, long rankInformation);

    /**
     * GamePlay 排行榜分数检索失败回调
     *
     * @param leaderboardId 排行榜Id
     * @param timeScope 时间范围
     * @param timeCollection 排行榜集合
     * @param errorCode  错误代码
     * @param errorReason  错误原因
     */
    public static native void onGamePlayScoreRetrieveFailed(String leaderboardId, int timeScope, int timeCollection, int errorCode, String errorReason);

    /**
     * GamePlay 排行榜分数检索回调
     *
     * @param leaderboardId 排行榜Id
     * @param timeScope 时间范围
     * @param timeCollection 排行榜集合
     * @param scoreInformation 分数
     */
    public static native void onGamePlayScoreRetrieved(String leaderboardId, int timeScope, int timeCollection, long scoreInformation);

    /**
     * GamePlay 排行榜分数提交失败回调
     *
     * @param leaderboardId 排行榜Id
     * @param errorCode     错误代码
     * @param errorReason   错误原因
     */
    public static native void onGamePlayScoreSubmitFailed(String leaderboardId, int errorCode, String errorReason);

    /**
     * GamePlay 排行榜分数提交回调
     *
     * @param leaderboardId 排行榜Id
     * @param scoreValue    分数权重
     * @param scoreBest     最好分数
     * @param scoreRank     最好分数排名
     * @param scoreFirst    是否为同分数第一个
     */
    public static native void onGamePlayScoreSubmitted(String leaderboardId, long scoreValue,boolean scoreBest, boolean scoreRank,boolean scoreFirst);

    /**
     * 网络连接状态改变回调
     *
     * @param connection 网络连接状态
     * @param hostUrl 网络主机域名
     */
    public static native void onNetworkConnection(boolean connection, String hostUrl);

    /**
     * 在线购买刷新失败回调
     * @param errorReason 错误原因
     */
    public static native void onStoreProductsRefreshFailed(String errorReason);

    /**
     * 在线购买刷新回调
     * @param purchaseItems 购买物品数组Json字符串
     */
    public static native void onStoreProductsRefreshed(String purchaseItems);

    /**
     * 在线购买已经取消回调
     * @param purchaseId 购买Id
     */
    public static native void onStorePurchaseCanceled(String purchaseId);

    /**
     * 在线购买完成回调
     */
    public static native void onStorePurchaseCompleted();

    /**
     * 在线购买失败回调
     * @param purchaseId 购买Id
     * @param errorReason 错误原因
     */
    public static native void onStorePurchaseFailed(String purchaseId, String errorReason);

    /**
     * 在线购买已经恢复购买完成回调
     * @param connected 是否满足网络条件
     * @param errorReason 错误原因
     */
    public static native void onStorePurchaseRestoreCompleted(boolean connected, String errorReason);

    /**
     * 在线购买已经恢复购买回调
     * @param purchaseId 购买Id
     */
    public static native void onStorePurchaseRestored(String purchaseId);

    /**
     * 在线购买已经购买回调
     * @param purchaseId 购买Id
     */
    public static native void onStorePurchased(String purchaseId);

    /**
     * 在线评论失败回调
     * @param errorReason 错误原因
     */
    public static native void onStoreReviewFailed(String errorReason);

    /**
     * 在线评论完成回调
     */
    public static native void onStoreReviewed();

    /**
     * 记录SafeDK日志后启动Activity，intent为空时不做处理
     *
     * @param activity 当前Activity
     * @param intent   目标Intent
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        // The log line is written on every call, including calls that then do nothing because the
        // intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored without error. Any other intent is started on the given
        // activity, which therefore must not be null.
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }

    /*********************
     * Address Interface
     *********************
     */

    public void setDeepLinkCampaign(String deepLinkCampaign) {
    }

    public void setDeepLinkSource(String deepLinkSource) {
    }

    /*******************
     * Custom Interface
     *******************
     */

    /**
     * 显示Google Play Service提示框
     */
    public void showGameCenterSignInError() {
    }

    /**
     * 获取应用是否已经安装
     *
     * @param targetPackageName 目标应用包名
     */
    public boolean isAppInstalled(String targetPackageName) {
        PackageManager mPackageManager = SmartApplication.getInstance().getPackageManager();

        boolean found = false;

        // Scans every package returned by getInstalledPackages for the exact name. For example,
        // "com.example" does not match an installed "com.example.game".
        for (PackageInfo info : mPackageManager.getInstalledPackages(0)) {
            if (info.packageName.equals(targetPackageName)) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * 获取是否为中国发布版本
     */
    public boolean isChinaRelease() {
        boolean enableCustomAd = false;

        try {
            Context context = SmartApplication.getInstance();
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = app.metaData;
            // A missing "china_build" entry gives false, and so does a package lookup that fails
            // with NameNotFoundException.
            enableCustomAd = bundle.getBoolean("china_build", false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return enableCustomAd;
    }

    /**
     * 获取当前应用是否为试玩版本
     */
    public boolean isTrialRelease() {
        boolean build = false;

        try {
            Context context = SmartApplication.getInstance();
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = app.metaData;
            // A missing "trial_build" entry gives false, and so does a package lookup that fails
            // with NameNotFoundException.
            build = bundle.getBoolean("trial_build", false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return build;
    }

    /**
     * 注册应用本地通知
     */
    public boolean registerNotification() {
        return NotificationScheduler.getInstance().register();
    }

    /**
     * 注销应用本地通知
     */
    public void unregisterNotification() {
        NotificationScheduler.getInstance().unregister();
    }

    /**
     * 获取应用本地通知是否已经安排
     *
     * @param id 本地通知Id
     */
    public boolean isNotificationScheduled(String id) {
        return NotificationScheduler.getInstance().isScheduled(id);
    }

    /**
     * 安排应用本地通知
     *
     * @param id             本地通知Id
     * @param message        本地通知消息
     * @param fireDate       本地通知触发日期
     * @param hourBreak      本地通知触发时分隔(s)
     * @param shouldRepeat   是否使用本地通知重复
     * @param repeatInterval 本地通知重复间隔
     */
    public void scheduleNotification(String id, String message, int fireDate, int hourBreak, boolean shouldRepeat, int repeatInterval) {
        // All timing values are passed through unchanged as ints. hourBreak is measured in
        // seconds.
        NotificationScheduler.getInstance().schedule(id, message, fireDate, hourBreak, shouldRepeat, repeatInterval);
    }

    /**
     * 显示自定义警告框
     *
     * @param objectId          警告框对象Id
     * @param title             警告框标题
     * @param content           警告框正文
     * @param alertCancelButton 取消按钮文本
     * @param alertButton       确认按钮文本
     * @param url               警告框超链接地址
     */
    public void showAlert(String objectId, String title, String content, String alertCancelButton, String alertButton, String url) {
        Activity activity = SmartApplication.getInstance().getActivity();
        // With no current activity, nothing is shown and no callback fires.
        if (activity == null) return;

        // The dialog is built and shown on the UI thread. runOnUiThread runs the block at once
        // when the caller is already on that thread and posts it otherwise, so this method may
        // return before the dialog appears.
        activity.runOnUiThread(() -> {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

            dialog.setTitle(title);
            dialog.setMessage(content);

            // TextUtils.isEmpty treats both null and "" as empty. When neither button text is
            // given, the dialog gets a single negative button whose text is passed as a resource
            // id, so the user can still close it.
            if (TextUtils.isEmpty(alertCancelButton) && TextUtils.isEmpty(alertButton)) {
                dialog.setNegativeButton(R.string.close, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                });

                dialog.create().show();
                return;
            }

            // Each button is added only when its text is non-empty. With just one text given, the
            // dialog shows just that one button.
            if (!TextUtils.isEmpty(alertCancelButton)) {
                dialog.setNegativeButton(alertCancelButton, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                });
            }

            if (!TextUtils.isEmpty(alertButton)) {
                dialog.setPositiveButton(alertButton, (dialogInterface, i) -> {
                    // The native common callback fires only when the common-callback flag is set
                    // and objectId is exactly "SocialMedia". The link is opened in every case.
                    // Because of the short-circuit, objectId is dereferenced only when the flag is
                    // on, and then it must not be null.
                    if (CommonFunction.getInstance().getCommonCallback() && objectId.equals("SocialMedia")) {
                        CommonFunction.onCommonCallback(objectId, "1");
                    }

                    // ACTION_VIEW with the parsed url lets the system pick an app for the link,
                    // such as a browser for an http address.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));

                    safedkStartActivity(activity, intent);
                });
            }

            dialog.create().show();
        });
    }

    /**
     * 设置用于打开游戏服务的应用Id
     *
     * @param appId 应用Id
     */
    public void initGamePlay(String appId) {
        GamesServiceManager.getInstance().initialize(appId);
    }

    /**
     * 获取当前Play服务是否已经登录
     *
     * @return PlayService是否已经登录
     */
    public boolean isGamePlaySignedIn() {
        return GamesServiceManager.getInstance().isAuthenticated();
    }

    /**
     * 登录游戏服务
     */
    public void signInGamePlay() {
        GamesServiceManager.getInstance().signIn();
    }

    /**
     * 登出游戏服务
     */
    public void signOutGamePlay() {
        GamesServiceManager.getInstance().onResume();
    }

    /**
     * 读取本地保存的游戏服务存档数据
     *
     * @param dataFilename 数据文件名
     */
    public void loadGamePlayCloudData(String dataFilename) {
        GamesServiceManager.getInstance().loadGameData(dataFilename);
    }

    /**
     * 保存本地的游戏服务存档数据
     *
     * @param dataFilename    数据文件名
     * @param dataFileContent 数据内容
     */
    public void saveGamePlayCloudData(String dataFilename, byte[] dataFileContent) {
        GamesServiceManager.getInstance().saveGameData(dataFilename, dataFileContent);
    }

    /**
     * 重置成就
     */
    public void resetGamePlayAchievements() {
        GamesServiceManager.getInstance().onPause();
    }

    /**
     * 显示当前的成就
     */
    public void showGamePlayAchievements() {
        GamesServiceManager.getInstance().showAchievements();
    }

    /**
     * 显示当前的排行榜
     *
     * @param leaderboardId 排行榜Id
     */
    public void showGamePlayLeaderboard(String leaderboardId) {
        GamesServiceManager.getInstance().showLeaderboard(leaderboardId);
    }

    /**
     * 显示当前的排行榜列表
     */
    public void showGamePlayLeaderboards() {
        GamesServiceManager.getInstance().showAllLeaderboards();
    }

    /**
     * 提交成就进度
     *
     * @param achievementId          成就Id
     * @param achievementPercent     成就进度
     */
    public void submitGamePlayAchievementProgress(String achievementId, double achievementPercent) {
        GamesServiceManager.getInstance().setAchievementProgress(achievementId, achievementPercent);
    }

    /**
     * 检索排行榜排名信息
     *
     * @param leaderboardId 排行榜Id
     */
    public void retrieveGamePlayLeaderboardRank(String leaderboardId) {
        GamesServiceManager.getInstance().loadLeaderboardRank(leaderboardId);
    }

    /**
     * 检索排行榜分数信息
     *
     * @param leaderboardId 排行榜Id
     * @param timeScope 时间范围
     * @param timeCollection  时间集合
     * @param playerOnly           是否更新用户最好
     * @param maximumResults      结果上限
     */
    public void retrieveGamePlayLeaderboardScore(String leaderboardId, int timeScope, int timeCollection, boolean playerOnly, int maximumResults) {
        // playerOnly and maximumResults are passed through unchanged, so any limits on them are
        // applied by GamesServiceManager, not here.
        GamesServiceManager.getInstance().loadScore(leaderboardId, timeScope, timeCollection, playerOnly, maximumResults);
    }

    /**
     * 提交排行榜分数信息
     *
     * @param leaderboardId 排行榜Id
     * @param scoreValue    分数权重
     */
    public void submitGamePlayLeaderboardScore(String leaderboardId, long scoreValue) {
        GamesServiceManager.getInstance().submitScore(leaderboardId, scoreValue);
    }

    /**
     * 打开应用商店评论
     */
    public void openStoreReview() {
        StoreReviewManager.getInstance().openStorePage();
    }

    /**
     * 初始化应用商店评论
     */
    public void initStoreReview(String clientId) {
        StoreReviewManager.getInstance().init(clientId);
    }

    /**
     * 请求应用商店评论
     */
    public void requestStoreReview() {
        StoreReviewManager.getInstance().requestReview();
    }

    /**
     * 获取商店产品是否已经激活
     *
     * @param purchaseId 交易Id
     */
    public long isStoreProductActive(String purchaseId) {
        // The result is passed through as a long, not a boolean, exactly as StoreBillingManager
        // returns it.
        return StoreBillingManager.getInstance().getExpiryTimestamp(purchaseId);
    }

    /**
     * 初始化商用支付
     *
     * @param publicKey 商用支付公钥
     */
    public void initStorePurchase(String publicKey) {
        StoreBillingManager.getInstance().init(publicKey);
    }

    /**
     * 刷新商店产品列表
     */
    public void refreshStoreProducts() {
        StoreBillingManager.getInstance().queryProductDetails();
    }

    /**
     * 恢复商店产品列表
     */
    public void restoreStorePurchases() {
        StoreBillingManager.getInstance().restorePurchases();
    }

    /**
     * 在商店购买产品
     *
     * @param purchaseId 购买Id
     */
    public void purchaseStoreProduct(String purchaseId) {
        StoreBillingManager.getInstance().launchPurchaseFlow(purchaseId);
    }

    /**
     * 获取是否为pad
     */
    public boolean isTablet() {
        // Masks out the screen-size bits of screenLayout. Large (3) and xlarge (4) count as a
        // tablet, while small (1) and normal (2) do not.
        return (SmartApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取是否启用Google Api Service
     *
     * @return 是否启用
     */
    public boolean isGoogleApiAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(SmartApplication.getInstance());
        // Any result other than SUCCESS counts as unavailable, including the states where Play
        // services is installed but needs an update or is disabled.
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * 初始化应用市场分享
     */
    public void initGameShare() {
        GameShareManager.getInstance().init();
    }

    /**
     * 显示应用市场分享
     */
    public void showGameShare() {
        GameShareManager.getInstance().showShare();
    }

    /**
     * 显示电子邮件分享
     */
    public void showGameShareMail(String objectId, String subject, String body) {
        GameShareManager.getInstance().showMailShare(objectId, subject, body);
    }

    /**
     * 显示Facebook分享
     */
    public void showGameShareFacebook() {
    }

    /**
     * 显示Twitter分享
     */
    public void showGameShareTwitter() {
    }

    /**
     * 显示Instagram分享
     */
    public void showGameShareInstagram() {
    }

    /**
     * 显示Line分享
     */
    public void showGameShareLine() {
    }

    /**
     * 显示微博分享
     */
    public void showGameShareWeibo() {
    }

    /**
     * 设置关闭引擎是否跟踪应用状态标识
     *
     * @param appSessionLock 不要修改应用状态
     */
    public void setAppSessionLock(boolean appSessionLock) {
        // Passing true freezes _appSession and passing false lets setAppSession change it again.
        _appSessionLock = appSessionLock;
    }

    /**
     * 设置应用内是否进入应用状态标识
     *
     * @param appSession 是否进入应用状态
     */
    public void setAppSession(boolean appSession) {
        // While the lock is set, every call here is ignored, including the one from onStop, so
        // _appSession keeps whatever value it had when the lock was turned on. Clearing the lock
        // does not apply the calls that were dropped.
        if (_appSessionLock)
            return;

        _appSession = appSession;
    }

    /**
     * 设置应用内是否已经完成C++通用回调
     *
     * @param commonCallback 是否回调通用状态
     */
    public void setCommonCallback(boolean commonCallback) {
        _commonCallback = commonCallback;
    }

    /**
     * 设置应用内是否已经完成广告回调
     *
     * @param interstitialCallback 是否回调广告状态
     */
    public void setInterstitialCallback(boolean interstitialCallback) {
        _interstitialCallback = interstitialCallback;
    }

    /**
     * 设置应用内是否已经完成网络连接回调
     *
     * @param networkCallback 是否回调网络状态
     */
    public void setNetworkCallback(boolean networkCallback) {
        _networkCallback = networkCallback;
    }

    /**
     * 设置应用内是否已经提供业务服务回调
     *
     * @param storePurchaseCallback 是否回调购买状态
     */
    public void setStorePurchaseCallback(boolean storePurchaseCallback) {
        _storePurchaseCallback = storePurchaseCallback;
    }

    /**
     * 设置应用内是否已经提供游戏服务回调
     *
     * @param gamePlayCallback 是否回调游戏状态
     */
    public void setGamePlayCallback(boolean gamePlayCallback) {
        _gamePlayCallback = gamePlayCallback;
    }

    /**
     * 设置应用内是否已经显示商店评论回调
     *
     * @param storeReviewCallback 是否回调显示商店评论状态
     */
    public void setStoreReviewCallback(boolean storeReviewCallback) {
        _storeReviewCallback = storeReviewCallback;
    }

    /**
     * 设置应用内是否已经完成广告回调播放
     *
     * @param videoCallback 是否回调播放状态
     */
    public void setVideoCallback(boolean videoCallback) {
        _videoCallback = videoCallback;
    }

    /**
     * 设置应用内是否已经设置广告初始化回调
     *
     * @param adsInitCallback 是否回调广告初始化状态
     */
    public void setAdsInitCallback(boolean adsInitCallback) {
        _adsInitCallback = adsInitCallback;
    }

    /**
     * 设置应用内对应分享链接
     *
     * @param fistTitle 分享主题
     * @param firstDes 分享开头
     * @param firstUrl 分享地址
     * @param firstPath 分享路径
     */
    public void setGameShareInfo(String fistTitle, String firstDes, String firstUrl, String firstPath) {
        GameShareManager.getInstance().setShareInfo(fistTitle, firstDes, firstUrl, firstPath);
    }

    /**
     * 打开欧盟个人敏感信息收集是否同意
     */
    public void showUserConsentDialog() {
        ConsentManager.getInstance().requestConsentUpdate();
    }

    /**
     * 打开欧盟个人敏感信息收集是否同意
     * @param consentTitle 协议栏标题
     * @param consentContent 协议栏内容
     * @param consentAgree 同意文本
     * @param consentDecline 不同意文本
     */
    public void showUserConsentDialog(String consentTitle, String consentContent, String consentAgree, String consentDecline) {
        ConsentManager.getInstance().showConsentDialog(consentTitle, consentContent, consentAgree, consentDecline);
    }

    /**
     * 设置个人敏感信息收集是否同意
     *
     * @param accept 用户是否同意
     */
    public void setUserConsent(boolean accept) {
        ConsentManager.getInstance().setConsent(accept);
    }

    /**
     * 初始化个人敏感信息收集状态
     */
    public void initUserConsent() {
        ConsentManager.getInstance().init();
    }
}
