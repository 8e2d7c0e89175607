/*
 * Runs a Unity game as the full screen of an Android activity and drives Umeng analytics, Xiaomi
 * game-center login and Xiaomi mediated ads around it. onCreate builds the UnityPlayer, schedules
 * analytics setup for 3 s later and starts login. For login result codes other than -12 and
 * -18006, the callback requests runtime permissions and, after delayTODO ms, tells Unity that ads
 * are on, schedules a banner and a native preload, and tries an interstitial. Banner, reward,
 * interstitial and native ads each load through a listener, keep the current ad in a field or
 * MutableLiveData, and share flags: isPreShowBanner keeps a single banner refresh pending,
 * isCanShowChaPing and isCanShowNative enforce 45-second cool-downs, and isPreloadNative marks a
 * ready native ad. Reward results go back to Unity through UnitySendMessage on the ADEMPTY object,
 * and lifecycle and input events are forwarded to the player.
 */
package com.galtatra.kbdtw.mi.unity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;

import com.galtatra.kbdtw.mi.R;
import com.galtatra.kbdtw.mi.privacyview.PrivacyPolicyActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Arrays;
import java.util.List;

public class UnityPlayerActivity extends Activity {

    /**
     * This is a compile-time false constant, so RequestChapingAd always takes its portrait
     * 1080x1920 branch.
     */
    public static final boolean IsHorizontal = false;

    /**
     * 这就是U3D加载后的工程画面,通过让Activity的setContentView() 方法直接获取该对象,
     * 然后显示,就是现在看到的样子.之后的用户操作,都直接由这个对象进行处理
     */
    protected UnityPlayer mUnityPlayer;

    /**
     * Both values are passed to UMConfigure.init, Umkey as the Umeng app key and QuDao as the
     * channel name.
     */
    public static String QuDao = "XIAOMI", Umkey = "YOUR_UMENG_APP_KEY";
    public static String appId = "YOUR_MI_APP_ID", appKey = "YOUR_MI_APP_KEY";
    private static final String appToken = "fake_app_token";
    public static final String appSecrete = "YOUR_APP_SECRET";
    public static boolean isDebug = false;

    /**
     * Every log line in this class uses this tag.
     */
    public static final String TAG = "logcatTag";
    public static String SPLASH_ID = "YOUR_SPLASH_AD_ID";
    /**
     * Every banner loader that LoadBannerAd creates uses this ID.
     */
    private static final String BANNER_ID = "YOUR_BANNER_AD_ID";
    /**
     * The horizontal and vertical interstitial loaders are both built from these IDs, but
     * RequestChapingAd sends requests only through the vertical one.
     */
    private static String CHAPING_HOR_ID = "YOUR_INTERSTITIAL_AD_ID";
    private static String CHAPING_VER_ID = "YOUR_INTERSTITIAL_AD_ID";
    /**
     * These six IDs are copied into templateIdList when the activity is constructed, so
     * reassigning one of these statics later does not change the list of an activity that already
     * exists.
     */
    private static String NATIVE_ID_1 = "YOUR_TEMPLATE_AD_ID";
    private static String NATIVE_ID_2 = "YOUR_TEMPLATE_AD_ID";
    private static String NATIVE_ID_3 = "YOUR_TEMPLATE_AD_ID";
    private static String NATIVE_ID_4 = "YOUR_TEMPLATE_AD_ID";
    private static String NATIVE_ID_5 = "YOUR_TEMPLATE_AD_ID";
    private static String NATIVE_ID_6 = "YOUR_TEMPLATE_AD_ID";
    /**
     * RequestRewardAd is only called with false, so requests always go through the loader built
     * from REWARD_VER_Id.
     */
    private static String REWARD_VER_Id = "YOUR_REWARD_AD_ID";
    private static String REWARD_HOR_Id = "YOUR_REWARD_AD_ID";

    /**
     * This is assigned in onCreate. Every act.runOnUiThread call depends on onCreate having run
     * first.
     */
    public UnityPlayerActivity act;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        Log.d(TAG, "UnityPlayerActivity.onCreate() U3D游戏主界面进入....");
        // A window feature has to be requested before any content is set, which is why this comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The player fills the whole content view, and the banner and native containers are later
        // stacked above it with addContentView.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Taking focus lets the player view receive key input as soon as it is shown.
        mUnityPlayer.requestFocus();
        // act must be set before any delayed ad callback fires, because those callbacks reach the
        // UI thread through it.
        act = this;
        // Because the mask equals the value, only the hardware-acceleration bit of the window
        // flags changes.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );

        // This call only schedules the work; Umeng is configured 3000 ms later on the main thread.
        InitUM();

        // Login starts right away. The permission and ad flow begins only inside its callback.
        XiaoMiLogin();


    }


    // 延迟3秒初始化友盟统计数据信息
    private void InitUM() {
        // Binding the handler to the main looper makes the posted lambda run on the UI thread,
        // whatever thread scheduled it.
        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

        // The lambda runs once, 3000 ms after onCreate. It sets the app key, the channel, the
        // phone device type and manual page tracking, and manual page tracking is why onResume and
        // onPause call MobclickAgent.
        mMainThreadHandler.postDelayed(() -> {
            // 参数：上下文context,友盟appkey,渠道名称,设备类型:必须为1(手机)或者0(平板)
            UMConfigure.init(UnityPlayerActivity.this, Umkey, QuDao,
                    UMConfigure.DEVICE_TYPE_PHONE, null);
            // 选用LEGACY_MANUAL页面采集模式,需要调用MobclickAgent.onResume()/onPause()方法
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            // 设置允许进行进程相关事件统计
            UMConfigure.setProcessEvent(true);
        }, 3000);
    }


    /**
     * 小米登录获取权限信息
     */
    private void XiaoMiLogin() {
        // 小米登录
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {

            // Codes -12 and -18006 only log, so no permissions are requested and no ads start.
            // Code 0, -102 and every other code run SetPermissions and then DelayTODO, so the game
            // flow goes on even after a failed login. The RequiresApi mark matches the one on
            // SetPermissions.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void finishLoginProcess( int code, MiAccountInfo accountInfo ) {
                switch (code) {
                    // A cancelled login ends here with nothing scheduled. Unless the listener
                    // fires again, the ad flow never starts.
                    case -12:
                        // 取消登录,不允许进入
                        Log.d(TAG, "MI_XIAOMI_PAYMENT_ERROR_CANCEL = 小米账户取消登录!");
                        break;

                    // While the login is still in progress nothing is scheduled, so this result
                    // also leaves ads off.
                    case -18006:
                        // 正在进行中,不允许进入...
                        Log.d(TAG, "MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED = 小米账户登录进行中...");
                        break;

                    case 0:
                        // 登录成功处理
                        Log.d(TAG, "MI_XIAOMI_PAYMENT_SUCCESS = 小米账户登录成功!");
                        // accountInfo is read only on code 0. The failure branches do not touch it,
                        // because it may be absent there.
                        String uid = accountInfo.getUid(); // 获取用户的登陆后的 UID（即用户唯一标识）
                        // The uid is only logged and is not kept anywhere in this class.
                        Log.d(TAG, "uid = " + uid);

                        // 获取用户权限
                        SetPermissions();

                        // 延迟进入游戏...
                        DelayTODO();
                        break;

                    // Apart from the uid read, this branch does the same as success.
                    case -102:
                        // 登录失败处理
                        Log.e(TAG, " MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL = 小米账户登录失败!不需要重新登陆,直接进入游戏!...");

                        // 获取用户权限
                        SetPermissions();

                        // 延迟进入游戏...
                        DelayTODO();
                        break;

                    // Any code not listed above, positive or negative, falls through here and
                    // continues into the game.
                    default:
                        Log.e(TAG, "default = 小米账户登录异常!但仍然进入游戏...");

                        // 获取用户权限
                        SetPermissions();

                        // 延迟进入游戏...
                        DelayTODO();
                        break;
                }
            }
        });
    }


    /**
     * For each permission in the array that is not yet granted, the loop calls requestPermissions
     * with the whole array. With three permissions missing, the same full request is issued three
     * times. Nothing here waits for the grant result, so DelayTODO runs straight after this
     * returns.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void SetPermissions() {
        Log.d(TAG, "SetPermissions() 动态申请权限方法执行...");

        //仅针对6.0以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code 101 is only passed along with the request in this class; no result
            // handler here checks it.
            int REQUEST_CODE_CONTACT = 101;
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES,

                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.INTERNET
            };
            //验证是否许可权限
            for (String str : permissions) {
                if (this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    this.requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    Log.d(TAG, "动态申请权限 : " + str);
                }
            }
        }
    }


    // 根据情况 延迟执行其他Go事情...
    private void DelayTODO() {
        // Worked timing: if login reports back at time t, this lambda runs at t+2 s. It sends the
        // Unity message and tries an interstitial at once, and both the banner and the native
        // preload then run at t+12 s, each with its own 10 s delay.
        Log.d(TAG, "DelayTODO() 进入游戏主界面需要做的事情....");
        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        // The postDelayed callback is already on the main looper, so the runOnUiThread inside it
        // runs its block immediately, in this order.
        mMainThreadHandler.postDelayed(() -> {
            // 游戏加载界面完成的时候调用
            act.runOnUiThread(() -> {
                // 设置广告Tag=true
                SetAdTagToTrue();

                // 延迟一定时间后,展示横幅广告
                delayShowBannerAd();

                // 延迟预加载模板NativeAd
                DelayPreloadNativeAd();

                // 延迟两秒后,展示插屏广告
                ADShowChaPing();
            });
        }, delayTODO);
    }


    /***
     * 设置广告Tag=true
     */
    private void SetAdTagToTrue() {
        // This message goes first so the Unity side is flagged before any ad request starts.
        Log.d(TAG, "设置游戏Tag标签=true!");
        // 调用UnityPlayer对象的 UnitySendMessage 函数,传入三个字符串参数: 第一个是GameObject的名称,也就是U3D Hierarchy中选择的需要调用的对象名; 
        // 第二个参数是需要调用的函数名: 就是这个GameObject中的脚本文件中的方法名; 
        // 第三个参数是需要传输给函数的参数,因为之前设定好了,不需要传参数,所以这里是空字符串 "".
        UnityPlayer.UnitySendMessage("ADEMPTY", "SetAdTagToTrue", "");
    }


    /**
     * This value is read when DelayTODO posts its callback, so a change has to happen before login
     * completes to take effect.
     */
    private int delayTODO = 2000;

    /***
     * 延迟一定时间后,展示横幅广告
     */
    private int delay_banner = 10000;

    /**
     * ADShowBanner checks this flag every time, including the delayed refreshes, so a refresh that
     * fires after DisableShowBanner does nothing.
     */
    private boolean enableShowBanner = true;

    /**
     * This is a one-shot delay of delay_banner ms (10000 by default), and the enable flag is
     * checked only when it fires.
     */
    private void delayShowBannerAd() {
        Log.d(TAG, "delayShowBannerAd() 延迟展示横幅广告方法调用...");

        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        mMainThreadHandler.postDelayed(() -> {
            // 游戏加载界面完成的时候调用
            act.runOnUiThread(() -> {
                // 展示横幅广告
                ADShowBanner();
            });
        }, delay_banner);
    }


    /**
     * 退出当前游戏
     */
    public void ADShowQuit() {
        // Only result code 10001 from the exit dialog ends the app; any other code leaves the game
        // running. Umeng is told about the kill before finish, because the lines after it end the
        // activity and then the process.
        Log.e(TAG, "ADShowQuit() 退出游戏接口调用开始...");

        MiCommplatform.getInstance().miAppExit(this, code -> {
            if (code == 10001) {
                MobclickAgent.onKillProcess(getApplication());
                finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        });
    }


    /**
     * 展示隐私政策
     */
    public void YinSiZhengCe() {
        Log.d(TAG, "YinSiZhengCe() 展示隐私政策...");
        // The privacy page starts as a separate activity on top of this one, and the game stays
        // underneath in the back stack.
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        this.startActivity(intent);
    }


    /**
     * Setting the flag and then calling ADShowBanner loads a new banner at once. If a banner is
     * already on screen, LoadBannerAd destroys it first.
     */
    public void EnableShowBanner() {
        Log.d(TAG, "EnableShowBanner() 允许横幅广告展示!");
        enableShowBanner = true;
        ADShowBanner();
    }

    /**
     * The current banner is removed now. isPreShowBanner is left unchanged, and it is cleared
     * again only when a banner shows or fails to load.
     */
    public void DisableShowBanner() {
        Log.d(TAG, "DisableShowBanner() 禁止横幅广告展示!");
        enableShowBanner = false;
        DestroyBannerAd();
    }


    /**
     * 展示横幅广告
     */
    public void ADShowBanner() {
        Log.d(TAG, "ADShowBanner() 播放横幅广告!");

        // A disabled banner returns here before any loader or view is created.
        if (!enableShowBanner) {
            return;
        }

        // LoadBannerAd inflates and attaches views, so it is pushed onto the UI thread whatever
        // thread called this.
        act.runOnUiThread(this::LoadBannerAd);
    }


    /**
     * 加载Banner对象
     */
    private void LoadBannerAd() {
        // Any current banner is destroyed first, and a new loader and container are created for
        // every load.
        DestroyBannerAd();
        // 实例化 banner 广告对象
        mAdLoader = new MMAdBanner(this, BANNER_ID);

        // 从布局文件加载横幅广告容器
        mBannerAdContainer = (FrameLayout) this.getLayoutInflater().inflate(R.layout.ad_banner_layout, null);
        // 做一些初始化操作
        mAdLoader.onCreate();
        mBannerAdContainer.removeAllViews();

        // 创建广告请求参数 MMAdConfig
        MMAdConfig mAdConfig = new MMAdConfig();
        // The image size requested is 640x320 and the view size 600x90. These are request
        // parameters handed to the SDK.
        mAdConfig.supportDeeplink = true;

        mAdConfig.imageWidth = 640;
        mAdConfig.imageHeight = 320;

        mAdConfig.viewWidth = 600;
        mAdConfig.viewHeight = 90;

        // 必传参数
        mAdConfig.setBannerContainer(mBannerAdContainer);
        // 必传参数
        mAdConfig.setBannerActivity(this);

        // A successful load leads to ShowBannerAd. A failure, or an empty result turned into error
        // -100, leads to the 55-second retry.
        mAdLoader.load(mAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded( List<MMBannerAd> mmBannerAds ) {
                Log.d(TAG, "onBannerAdloaded() 横幅广告被成功加载....");
                // Only the first ad in the list is used. An empty or null list counts as a load
                // error.
                if (mmBannerAds != null && mmBannerAds.size() > 0) {
                    // DestroyBannerAd decides whether there is anything to remove by checking this
                    // field.
                    mBannerAd = mmBannerAds.get(0);
                    // Banner广告加载成功, 主动调用 show 方法将广告视图显示出来.
                    ShowBannerAd();
                } else {
                    onBannerAdLoadError(new MMAdError(-100));
                }
            }

            @Override
            public void onBannerAdLoadError( MMAdError error ) {
                Log.e(TAG, String.format("onBannerAdLoadError() 横幅广告加载异常!手动延迟刷新下一条横幅广告! error.Message = {%s}", error.errorMessage));
                // The refresh that failed no longer counts as pending.
                isPreShowBanner = false;
                // Because isPreShowBanner was just cleared, this always schedules a new attempt.
                // For example, a failed load at time t retries at t+55 s.
                DestroyBannerAdAndShowDelay();
            }
        });
    }


    /**
     * 横幅广告自适应
     */
    private FrameLayout.LayoutParams params_banner;

    /**
     * true places the banner at the bottom centre; false places it at the top centre, pulled up by
     * 39 px.
     */
    private boolean isBannerBottom = true;

    /**
     * The container must not already have a parent, or addContentView throws. LoadBannerAd
     * inflates a fresh container for each load, which keeps that rule.
     */
    private void AdapteBanner() {
        Log.d(TAG, "AdapteBanner() 横幅广告自适应...");
        params_banner = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (isBannerBottom) {
            // 底部
            params_banner.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else {
            // 顶部
            params_banner.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // The negative margin moves the top-aligned banner 39 px above the top edge of the
            // content area.
            params_banner.topMargin = -39;
        }
        this.addContentView(mBannerAdContainer, params_banner);
    }


    /***
     * 横幅广告刷新时间为 55 000 毫秒(千分之一秒)
     */
    private int banner_width = 750;
    private int banner_height = 260;

    /**
     * The refresh delay is 55 × 1000 = 55000 ms, used by DestroyBannerAdAndShowDelay.
     */
    private int RefreshBanner = 55 * 1000;

    // 标识是否已安排延迟展示横幅广告,已安排时不再重复安排.
    private boolean isPreShowBanner = false;

    /**
     * This requires mBannerAd to be set, which the load callback does just before calling it. The
     * container is attached to the screen before show is called.
     */
    private void ShowBannerAd() {
        Log.d(TAG, "ShowBannerAd() 正式展示横幅广告...");

        AdapteBanner();

        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "ShowBannerAd.onAdShow() 横幅广告显示...");

                // Clearing the flag lets the next destroy schedule a new refresh.
                isPreShowBanner = false;
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "ShowBannerAd.onAdClicked() 横幅广告被点击...");
            }

            @Override
            public void onAdDismissed() {
                // After the player closes the banner, a new one is scheduled about 55 s later,
                // unless a refresh is already pending.
                Log.d(TAG, "ShowBannerAd.onAdDismissed() 横幅广告被玩家手动关闭消失,因此需要我们手动延迟刷新下一条横幅广告...");
                // 设置下一条延迟刷新
                DestroyBannerAdAndShowDelay();
            }

            @Override
            public void onAdRenderFail( int i, String s ) {
                // A render failure only logs. No refresh is scheduled here, and isPreShowBanner
                // keeps its value.
                Log.e(TAG, String.format("横幅广告渲染异常失败!不再手动延迟刷新下一条横幅广告! error= {%s} , code = {%d} .", s, i));
            }
        });
    }


    /**
     * 横幅广告销毁
     */
    private MMAdBanner mAdLoader;
    private FrameLayout mBannerAdContainer;
    private MMBannerAd mBannerAd;

    /**
     * When mBannerAd is null the method does nothing. The container is attached only in
     * ShowBannerAd, after mBannerAd has been set.
     */
    public void DestroyBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            // 释放资源
            if (mBannerAdContainer != null) {
                // The parent is the content FrameLayout that AdapteBanner added the container to
                // with addContentView.
                ViewGroup vg = (ViewGroup) mBannerAdContainer.getParent();
                if (vg != null) {
                    vg.removeView(mBannerAdContainer);
                }
            }
            // Setting this to null makes a repeated call a no-op.
            mBannerAd = null;
        }
    }


    /**
     * 横幅广告销毁并在一定时间后重新展示
     */
    public void DestroyBannerAdAndShowDelay() {
        // This is called when the banner fails or is dismissed, when an interstitial starts
        // loading or shows, and when a native ad shows. The banner is removed at once, but only
        // one refresh is pending at a time. Example: an interstitial load at t0 schedules the
        // refresh for t0+55 s; its onAdShown at t0+3 s destroys again but returns at the flag, so
        // the banner comes back at t0+55 s, not t0+58 s.
        Log.d(TAG, "DestroyBannerAdAndShowDelay() 展示其他广告时需要立刻销毁当前横幅广告...");
        DestroyBannerAd();

        if (isPreShowBanner) {
            return;
        }

        isPreShowBanner = true;

        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        // When the refresh fires, ADShowBanner checks enableShowBanner again.
        mMainThreadHandler.postDelayed(this::ADShowBanner, RefreshBanner);
    }


    /***
     * 获取到激励后,延迟2秒后提示奖励成功
     */
    private void DelayShowRewardText( boolean isSuccessful ) {
        // The success toast appears 2000 ms after the call and the failure toast 500 ms after.
        // Both use the application context.
        if (isSuccessful) {
            Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
            mMainThreadHandler.postDelayed(() ->
                            Toast.makeText(getApplicationContext(), "恭喜您,成功获取奖励", Toast.LENGTH_LONG).show()
                    , 2000);
        } else {
            Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
            mMainThreadHandler.postDelayed(() ->
                            Toast.makeText(getApplicationContext(), "广告播放失败,很遗憾,您未获取奖励", Toast.LENGTH_LONG).show()
                    , 500);
        }
    }


    /**
     * 展示激励广告
     */
    private String rewardIndex = "";

    /**
     * Each call loads a reward video and shows it as soon as it loads. There is no preload and no
     * cool-down for rewards. A later call overwrites rewardIndex, and onAdReward reads whatever
     * value it holds at that moment.
     */
    public void ADShowReward( String rd ) {
        Log.d(TAG, "ADShowReward() 播放激励广告!");
        rewardIndex = rd;
        // The load is pushed onto the UI thread, as the LiveData writes that follow need.
        act.runOnUiThread(this::LoadRewardAd);
    }


    /***
     * 加载激励广告
     */
    private MMAdRewardVideo mAdVerRewardVideoLoader;
    /**
     * Both loaders are created and started, but only the vertical one is asked to load.
     */
    private MMAdRewardVideo mAdHorRewardVideoLoader;

    /**
     * The previous ad is destroyed, and then new LiveData holders and loaders are created for each
     * request.
     */
    private void LoadRewardAd() {
        // 销毁
        DestroyRewardAd();

        // In androidx, MutableLiveData.setValue works only on the main thread, so the shared
        // listener's setValue calls rely on the SDK delivering callbacks there.
        mRewardAd = new MutableLiveData<>();
        mRewardAdError = new MutableLiveData<>();

        // 初始化实例,
        mAdVerRewardVideoLoader = new MMAdRewardVideo(this, REWARD_VER_Id);
        mAdHorRewardVideoLoader = new MMAdRewardVideo(this, REWARD_HOR_Id);

        mAdVerRewardVideoLoader.onCreate();
        mAdHorRewardVideoLoader.onCreate();

        // false selects the portrait 1080x1920 config and the vertical loader.
        RequestRewardAd(false);
    }


    /**
     * This single listener serves every reward load and always writes to whichever LiveData
     * objects the fields hold at that moment.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {

        @Override
        public void onRewardVideoAdLoaded( MMRewardVideoAd mmRewardVideoAd ) {
            // A null ad is treated as a load failure with code -100.
            if (mmRewardVideoAd != null) {
                // 加载广告成功, 现在可以在合适的时机展示广告了.
                mRewardAd.setValue(mmRewardVideoAd);

                // 执行展示
                ShowRewardAd();
            } else {
                // On a load failure the player sees a failure toast, but no message is sent to
                // Unity; only a show error sends "fail".
                mRewardAdError.setValue(new MMAdError(-100));
                Log.d(TAG, "onRewardVideoAdLoadError() 激励广告请求失败!");

                // 弹出提示没有获取到奖励...
                DelayShowRewardText(false);
            }
        }

        @Override
        public void onRewardVideoAdLoadError( MMAdError error ) {
            // 加载广告失败！
            mRewardAdError.setValue(error);
            Log.d(TAG, String.format("onRewardVideoAdLoadError() 激励广告请求失败! error.Message = {%s}", error.errorMessage));

            // 弹出提示没有获取到奖励...
            DelayShowRewardText(false);
        }
    };


    /**
     * 请求激励广告
     */
    private void RequestRewardAd( boolean isHorizontal ) {
        // 使用 MMAdConfig 创建广告请求参数
        MMAdConfig mAdConfig = new MMAdConfig();

        mAdConfig.supportDeeplink = true;

        // Landscape asks for 1920 wide by 1080 high, and portrait swaps them to 1080 by 1920.
        if (isHorizontal) {
            // 横向
            mAdConfig.imageHeight = 1080;
            mAdConfig.imageWidth = 1920;
            mAdConfig.viewWidth = 1920;
            mAdConfig.viewHeight = 1080;
        } else {
            // 竖向
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.viewWidth = 1080;
            mAdConfig.viewHeight = 1920;
        }

        // 奖励数量
        mAdConfig.rewardCount = 1;

        // 奖励名
        mAdConfig.rewardName = rewardIndex;

        // 自定义传入字段
        mAdConfig.userId = "userId-custom";
        // This activity is passed as the one that hosts the video.
        mAdConfig.setRewardVideoActivity(this);

        // 开始加载广告
        if (isHorizontal) {
            mAdHorRewardVideoLoader.load(mAdConfig, mRewardVideoAdListener);
        } else {
            mAdVerRewardVideoLoader.load(mAdConfig, mRewardVideoAdListener);
        }
    }


    /**
     * 展示激励广告
     */
    private void ShowRewardAd() {
        // This reads the value that onRewardVideoAdLoaded set just before the call, so it is not
        // null here. The listener is attached before showAd so that no event is missed.
        mRewardAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown( MMRewardVideoAd mmRewardVideoAd ) {
                // 广告展示
                // Ad exposure
                mRewardAd.setValue(null);
                Log.d(TAG, "onAdShown() 激励广告展示中...");
            }

            @Override
            public void onAdClicked( MMRewardVideoAd mmRewardVideoAd ) {
                Log.d(TAG, "onAdShown() 激励广告被点击...");
            }

            @Override
            public void onAdError( MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError ) {
                // 广告展示异常
                // Failed to display ad
                Log.e(TAG, String.format("onAdShown() 激励广告展示异常!error.Message = {%s}", mmAdError.errorMessage));

                // 向U3D发送广告展示失败消息。
                UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", "fail");

                // 弹出提示没有获取到奖励...
                DelayShowRewardText(false);
            }

            @Override
            public void onAdVideoComplete( MMRewardVideoAd mmRewardVideoAd ) {
                Log.d(TAG, "onAdShown() 激励广告展示完成...");
            }

            @Override
            public void onAdClosed( MMRewardVideoAd mmRewardVideoAd ) {
                // 广告关闭
                Log.d(TAG, "onAdShown() 激励广告关闭...");
            }

            // The reward is reported when the SDK grants it, not when the ad closes, so a reward
            // and a later close are separate events.
            @Override
            public void onAdReward( MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward ) {
                // 取得广告奖励成功
                Log.d(TAG, "onAdShown() 激励广告成功获取奖励！");

                // 向U3D发送奖励结果。
                UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid", rewardIndex);

                // 弹出提示已获取奖励...
                DelayShowRewardText(true);
            }

            @Override
            public void onAdVideoSkipped( MMRewardVideoAd mmRewardVideoAd ) {
                Log.d(TAG, "onAdShown() 激励广告展示跳过...");
            }
        });

        // The ad is shown over this activity. Once onAdShown clears the LiveData value,
        // DestroyRewardAd has nothing left to destroy.
        mRewardAd.getValue().showAd(this);
    }


    /***
     * 销毁激励广告
     */
    private MutableLiveData<MMRewardVideoAd> mRewardAd;
    private MutableLiveData<MMAdError> mRewardAdError;

    /**
     * This destroys only an ad that loaded but has not shown yet. A missing holder or an empty
     * value is skipped.
     */
    protected void DestroyRewardAd() {
        if (mRewardAd != null) {
            MMRewardVideoAd rd = mRewardAd.getValue();
            if (rd != null) {
                rd.destroy();
            }
        }
    }


    /***
     * 插屏广告展示间隔(秒)：插屏广告关闭后需等待该时间才能再次展示
     */
    private boolean isCanShowChaPing = true;
    /**
     * Cool-down example: an interstitial closed at time t allows the next one from t+45 s. The
     * flag drops only when an ad closes, so calls made while one is loading or on screen are not
     * held back by it.
     */
    private int intervalTime_Chaping = 45;

    /**
     * The flag is cleared now and set again 45 × 1000 = 45000 ms later on the main thread.
     */
    private void CanShowChaPing() {
        isCanShowChaPing = false;
        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        mMainThreadHandler.postDelayed(() -> {
            isCanShowChaPing = true;
        }, intervalTime_Chaping * 1000);
    }


    /**
     * 展示插屏广告
     */
    public void ADShowChaPing() {
        // This method does not switch threads itself. The DelayTODO path calls it on the UI
        // thread, and LoadChapingAd touches banner views.
        Log.d(TAG, "ADShowChaPing() 播放插屏广告！");

        // 如果还未到展示插屏广告,中止进行.
        if (!isCanShowChaPing) {
            return;
        }

        LoadChapingAd();
    }


    /**
     * 插屏广告加载
     */
    private void LoadChapingAd() {
        // The banner is removed and its refresh scheduled before the interstitial request, so this
        // happens even if the load then fails.
        Log.d(TAG, "LoadChapingAd() 加载插屏广告...");

        // 销毁横幅广告
        DestroyBannerAdAndShowDelay();

        // 销毁插屏广告
        DestroyChaping();

        // Fresh holders are created for each load, and the shared listener writes to whatever
        // these fields hold.
        mChapingAd = new MutableLiveData<>();
        mChapingAdError = new MutableLiveData<>();

        mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(this, CHAPING_HOR_ID);
        mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(this, CHAPING_VER_ID);

        // Both loaders get onCreate; RequestChapingAd always loads through the vertical loader.
        mHorFullScreenInterstitialAd.onCreate();
        mVerFullScreenInterstitialAd.onCreate();

        // The request goes out through the vertical loader, with a config based on IsHorizontal.
        RequestChapingAd();
    }


    /***
     * 请求插屏广告
     */
    private void RequestChapingAd() {
        // 使用 MMAdConfig 创建广告请求参数
        MMAdConfig mAdConfig = new MMAdConfig();

        mAdConfig.supportDeeplink = true;

        if (IsHorizontal) {
            // 横向
            mAdConfig.imageHeight = 1080;
            mAdConfig.imageWidth = 1920;
            mAdConfig.viewWidth = 1920;
            mAdConfig.viewHeight = 1080;
        } else {
            // 竖向
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.viewWidth = 1080;
            mAdConfig.viewHeight = 1920;
        }
        // This activity is passed as the one that shows the interstitial.
        mAdConfig.setInsertActivity(this);

        // 开始加载广告
        mVerFullScreenInterstitialAd.load(mAdConfig, mFullScreenInterstitialAdListener);
    }


    /***
     * 请求插屏广告回调
     */
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded( MMFullScreenInterstitialAd mmFullScreenInterstitialAd ) {
            // A null ad is recorded as error -100. Nothing is shown and no cool-down starts, so
            // the next ADShowChaPing tries again.
            if (mmFullScreenInterstitialAd == null) {
                // 广告加载失败
                mChapingAdError.setValue(new MMAdError(-100));
            } else {
                // 加载成功
                mChapingAd.setValue(mmFullScreenInterstitialAd);
                ShowChapingAd();
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError( MMAdError error ) {
            // 广告加载失败
            mChapingAdError.setValue(error);
            // A load error is only stored and logged. isCanShowChaPing stays true.
            Log.e(TAG, String.format("onFullScreenInterstitialAdLoadError() 插屏广告加载异常! error.Message = {%s} ", error.errorMessage));
        }
    };


    /**
     * 展示插屏广告
     */
    private void ShowChapingAd() {
        Log.d(TAG, "ShowChapingAd() 展示插屏广告...");

        // This reads the value stored just before ShowChapingAd was called, and the listener is
        // attached before showAd.
        mChapingAd.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown( MMFullScreenInterstitialAd mmFullScreenInterstitialAd ) {
                // 广告展示
                mChapingAd.setValue(null);
                Log.d(TAG, "onAdShown() 插屏广告展示中...");

                // 广告展示后,立刻销毁当前的横幅广告后播放;
                DestroyBannerAdAndShowDelay();
            }

            @Override
            public void onAdClicked( MMFullScreenInterstitialAd mmFullScreenInterstitialAd ) {
                // 广告被用户点击
                Log.d(TAG, "onAdClicked() 插屏广告被点击...");
            }

            @Override
            public void onAdVideoComplete( MMFullScreenInterstitialAd mmFullScreenInterstitialAd ) {
                // 视频广告播放完成
                Log.d(TAG, "onAdVideoComplete() 插屏广告视频展示完毕...");
            }

            @Override
            public void onAdClosed( MMFullScreenInterstitialAd mmFullScreenInterstitialAd ) {
                // 广告已关闭
                Log.d(TAG, "onAdClosed() 插屏广告已关闭...");

                // The 45-second cool-down is counted from when the ad closes, not from when it
                // shows.
                CanShowChaPing();
            }

            @Override
            public void onAdVideoSkipped( MMFullScreenInterstitialAd mmFullScreenInterstitialAd ) {
                // 视频广告触发跳过按钮
                Log.d(TAG, "onAdVideoSkipped() 插屏广告展示跳过...");
            }

            // A render failure starts no cool-down, so another interstitial can be requested at
            // once.
            @Override
            public void onAdRenderFail( MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s ) {
                // 广告渲染失败
                Log.e(TAG, String.format("onAdRenderFail() 插屏广告展示异常! error = {%s} , code = {%d}", s, i));
            }
        });

        mChapingAd.getValue().showAd(this);
    }


    /***
     * 销毁插屏广告
     */
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd, mVerFullScreenInterstitialAd;
    private MutableLiveData<MMFullScreenInterstitialAd> mChapingAd;
    private MutableLiveData<MMAdError> mChapingAdError;

    private void DestroyChaping() {
        Log.d(TAG, "DestroyChaping() 插屏广告已销毁...");

        // Only an interstitial that loaded but never showed is destroyed here, because showing
        // clears the value.
        if (mChapingAd != null && mChapingAd.getValue() != null) {
            mChapingAd.getValue().onDestroy();
        }
    }


    /***
     * 原生广告展示间隔(秒)：原生广告解除后需等待该时间才能再次展示
     */
    private boolean isCanShowNative = true;
    /**
     * Cool-down example: a native ad dismissed at t blocks ADShowNative until t+45 s, so a call at
     * t+30 s returns doing nothing.
     */
    private int intervalTime = 45;

    /**
     * The flag is cleared now and set again 45000 ms later on the main thread.
     */
    private void CanShowNative() {
        isCanShowNative = false;
        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        mMainThreadHandler.postDelayed(() -> {
            isCanShowNative = true;
        }, intervalTime * 1000);
    }


    /***
     * 使用原生模板广告
     */
    public void ADShowNative() {
        // When the cool-down is over, the load is pushed onto the UI thread; otherwise the call
        // returns with nothing scheduled.
        Log.d(TAG, "ADShowNative() 播放原生广告！");

        // 当前未达到广告展示时间限制
        if (!isCanShowNative) {
            return;
        }

        // 展示原生广告
        act.runOnUiThread(this::LoadNativeAd);
    }


    /**
     * 延迟预加载下一个原生广告
     */
    final void DelayPreloadNativeAd() {
        // The ready flag is cleared first, so during the 10-second wait LoadNativeAd takes the
        // fresh-load path. After 10 s a new template, container and holders are built on the main
        // thread. Success sets isPreloadNative; an empty list or an error calls this method again,
        // 10 s per try, until a load succeeds.
        Log.d(TAG, "DelayPreloadNativeAd() 延迟预加载原生广告...");

        isPreloadNative = false;

        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        mMainThreadHandler.postDelayed(() -> {
            mNativeAd = new MutableLiveData<>();
            mNativeAdError = new MutableLiveData<>();

            // 初始化实例，根据广告位ID提前创建原生广告实例
            mAdTemplate = new MMAdTemplate(this, templateIdList.get(idIndex));

            // 从布局文件加载原生广告容器
            mNativeAdContainer = (FrameLayout) this.getLayoutInflater().inflate(R.layout.ad_native_layout, null);

            mAdTemplate.onCreate();

            // 创建广告请求参数 MMAdConfig
            MMAdConfig mAdConfig = new MMAdConfig();
            // The requested image is native_width × native_height, which is 1280 × 1080 by
            // default.
            mAdConfig.imageHeight = native_height;
            mAdConfig.imageWidth = native_width;

            // NATIVE_PADDING_INDEX 2 selects AD_PADDING_SIZE_SMALL, so the container gets 100 px
            // of padding on every side.
            int padding = adSizeList.get(NATIVE_PADDING_INDEX);
            mSize = adSizeList.get(NATIVE_PADDING_INDEX);
            mNativeAdContainer.setPadding(padding, padding, padding, padding);
            mAdConfig.setTemplateContainer(mNativeAdContainer);
            // 开始加载广告
            mAdTemplate.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
                @Override
                public void onTemplateAdLoaded( List<MMTemplateAd> mmTemplateAds ) {
                    if (mmTemplateAds != null && mmTemplateAds.size() > 0) {
                        // 广告加载成功时回调
                        mNativeAd.setValue(mmTemplateAds.get(0));
                        // The ad is kept but not shown. LoadNativeAd shows it on the next
                        // ADShowNative call that gets past the cool-down.
                        isPreloadNative = true;
                    } else {
                        // 广告加载失败
                        mNativeAdError.setValue(new MMAdError(-100));
                        Log.e(TAG, "onTemplateAdLoaded() 原生广告加载异常!");

                        // A null or empty list counts as a failed preload and schedules another
                        // try 10 seconds later. This repeats until a load succeeds, and each
                        // attempt builds a fresh MMAdTemplate and container.
                        DelayPreloadNativeAd();
                    }
                }

                @Override
                public void onTemplateAdLoadError( MMAdError error ) {
                    // 广告加载失败
                    mNativeAdError.setValue(error);
                    Log.e(TAG, String.format("onTemplateAdLoadError() 原生广告加载异常! error.Message = {%s}", error.errorMessage));

                    // A load error retries the preload in another 10 seconds.
                    DelayPreloadNativeAd();
                }
            });
        }, 10 * 1000);
    }


    /***
     * 加载原生广告.
     * 1、首先判断是否已经存在提前预加载的原生广告，
     * 2、如果不存在则重新加载一个新的原生广告;
     */
    private void LoadNativeAd() {
        // 如果存在提前预加载的原生广告，则直接展示,否则需要根据指定的原生广告ID创建一个新的原生广告.
        if (isPreloadNative) {
            // This branch reuses the mNativeAd and container that the preload left behind.
            Log.d(TAG, "因为已经提前预加载，所以直接展示原生广告!");
            // The preloaded ad is shown once; a later call loads a new one.
            isPreloadNative = false;
            // ShowNativeAd attaches the preloaded container, which has no parent at this point.
            ShowNativeAd();
        } else {
            Log.d(TAG, "因为不存在原生广告对象，所以需要加载原生广告!");
            // Any current native ad is destroyed and its container removed before new ones replace
            // the fields.
            DestroyNativeAd();
            mNativeAd = new MutableLiveData<>();
            mNativeAdError = new MutableLiveData<>();

            // 初始化实例，根据广告位ID提前创建原生广告实例
            mAdTemplate = new MMAdTemplate(this, templateIdList.get(idIndex));

            // 从布局文件加载原生广告容器
            mNativeAdContainer = (FrameLayout) this.getLayoutInflater().inflate(R.layout.ad_native_layout, null);

            mAdTemplate.onCreate();
            // Unlike the preload, this path shows the ad as soon as it loads.
            RequestNativeAd();
        }
    }


    /***
     * 请求原生广告
     */
    private void RequestNativeAd() {
        // 创建广告请求参数 MMAdConfig
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageHeight = native_height;
        mAdConfig.imageWidth = native_width;

        // The padding is the same 100 px that the preload path uses, with the same index.
        int padding = adSizeList.get(NATIVE_PADDING_INDEX);
        mSize = adSizeList.get(NATIVE_PADDING_INDEX);
        mNativeAdContainer.setPadding(padding, padding, padding, padding);
        mAdConfig.setTemplateContainer(mNativeAdContainer);
        // 开始加载广告
        mAdTemplate.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded( List<MMTemplateAd> mmTemplateAds ) {
                if (mmTemplateAds != null && mmTemplateAds.size() > 0) {
                    // 广告加载成功时回调
                    mNativeAd.setValue(mmTemplateAds.get(0));
                    // The ad goes straight to ShowNativeAd, and isPreloadNative is not touched.
                    ShowNativeAd();
                } else {
                    // 广告加载失败
                    mNativeAdError.setValue(new MMAdError(-100));
                    // On this path a failure only logs; no retry is scheduled, unlike the preload
                    // path.
                    Log.e(TAG, "onTemplateAdLoaded() 原生广告加载异常!");
                }
            }

            @Override
            public void onTemplateAdLoadError( MMAdError error ) {

                // 广告加载失败
                mNativeAdError.setValue(error);
                Log.e(TAG, String.format("onTemplateAdLoadError() 原生广告加载异常! error.Message = {%s}", error.errorMessage));
            }
        });
    }


    /***
     * 展示原生广告
     */
    private MMAdTemplate mAdTemplate;
    private FrameLayout mNativeAdContainer;
    /**
     * This holder is replaced on every load, and DestroyNativeAd sets it to null.
     */
    MutableLiveData<MMTemplateAd> mNativeAd;
    MutableLiveData<MMAdError> mNativeAdError;
    /**
     * The layout params are created once and reused for every native container.
     */
    private FrameLayout.LayoutParams params_native;
    private int mSize;

    /**
     * The container is added over the Unity view, centred, at 1280 × 1080 px. It must have no
     * parent when this runs. mNativeAd must hold a loaded ad, which both callers set just before
     * calling.
     */
    private void ShowNativeAd() {
        Log.d(TAG, "ShowNativeAd() 展示原生广告....");

        if (params_native == null) {
            // 宽和高均以 px 为单位
            params_native = new FrameLayout.LayoutParams(native_width, native_height);
            params_native.gravity = Gravity.CENTER;
        }

        // Each container added here is later taken off in DestroyNativeAd on dismiss, or before a
        // fresh load replaces it.
        addContentView(mNativeAdContainer, params_native);

        mNativeAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded() 原生广告加载完毕...");
            }

            @Override
            public void onAdRenderFailed() {
                Log.e(TAG, "onAdRenderFailed() 原生广告展示失败!");
            }

            @Override
            public void onError( MMAdError error ) {
                Log.e(TAG, String.format("onAdLoaded() 原生广告展示异常! error.Message={%s}", error.errorMessage));
            }

            @Override
            public void onAdShow() {
                // Only the value is cleared; the LiveData object stays. So on dismiss,
                // DestroyNativeAd still passes its null check and removes the container.
                mNativeAd.setValue(null);
                Log.d(TAG, "onAdShow() 原生广告展示...");

                // 展示原生广告应当立刻销毁横幅广告
                DestroyBannerAdAndShowDelay();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked() 原生广告被点击...");
            }

            @Override
            public void onAdDismissed() {
                // Order on dismiss: the container is removed, a preload is scheduled for 10 s
                // later, and the 45-second cool-down starts. Example: dismissed at t, preloaded
                // from t+10 s, and ADShowNative is accepted again from t+45 s.
                Log.d(TAG, "onAdDismissed() 原生广告解除...");
                // The dismissed ad's container is taken off the Unity view before the next preload
                // replaces it.
                DestroyNativeAd();
                // 延迟预加载原生广告
                DelayPreloadNativeAd();

                // 广告展示可用开始计算
                CanShowNative();
            }
        });
    }


    /**
     * Everything in this method depends on the holder being non-null. An ad that was already shown
     * has a null value, so only its container is removed.
     */
    private void DestroyNativeAd() {
        if (mNativeAd != null) {
            if (mNativeAd.getValue() != null) {
                mNativeAd.getValue().destroy();
            }
            // Clearing the holder makes a repeated call skip the container work.
            mNativeAd = null;

            // 如果要此处销毁,那么需要重新初始化一次.
            if (mNativeAdContainer != null) {
                mNativeAdContainer.removeAllViews();
                ViewGroup vg = (ViewGroup) mNativeAdContainer.getParent();
                if (vg != null) {
                    vg.removeView(mNativeAdContainer);
                }
            }
        }
    }


    /**
     * 原生广告预加载,adSizeList用于设置广告容器的内边距,使广告大小尽可能与内容大小一致.
     * 原生广告模板ID ,目前六个ID使用同一个值.
     */
    private int idIndex = 4;
    /**
     * These three paddings, in px, make up adSizeList at indexes 0, 1 and 2.
     */
    private int AD_PADDING_SIZE_BIG = 0;
    private int AD_PADDING_SIZE_MIDDLE = 50;
    private int AD_PADDING_SIZE_SMALL = 100;
    /**
     * The valid range is 0 to 2 for adSizeList. Index 2 gives 100 px.
     */
    private int NATIVE_PADDING_INDEX = 2;
    /**
     * These sizes serve both as the requested image size and as the container's layout size in
     * pixels.
     */
    private int native_width = 1280;
    private int native_height = 1080;
    // 六个预加载原生广告ID
    private List<String> templateIdList = Arrays.asList(NATIVE_ID_1, NATIVE_ID_2, NATIVE_ID_3, NATIVE_ID_4, NATIVE_ID_5, NATIVE_ID_6);
    // 三个广告题目大小,也就是间距,用于显示内容适中
    private List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG, AD_PADDING_SIZE_MIDDLE, AD_PADDING_SIZE_SMALL);
    // 判断是否已经进行了原生广告的预加载
    boolean isPreloadNative = false;


    // 以下处理生命周期, 比如退到后台, 退出游戏, 横竖屏切换等.
    // ---------------------------------------
    @Override
    protected void onNewIntent( Intent intent ) {
        // 保存最新收到的 intent, 供 Unity 读取
        setIntent(intent);
    }

    // Quit Unity

    @Override
    protected void onDestroy() {
        // The player is shut down before the activity finishes its own destroy.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    // 友盟统计页面暂停
    @Override
    protected void onPause() {
        super.onPause();
        // Umeng's manual page tracking needs this pause call, which pairs with onResume.
        MobclickAgent.onPause(this);
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume pairs with onPause for the LEGACY_MANUAL page mode set in InitUM.
        MobclickAgent.onResume(this);
        mUnityPlayer.resume();
    }

    // Resume Unity
    @Override
    protected void onStart() {
        super.onStart();
        // Both onStart and onResume resume the player, so a normal start resumes it twice in a
        // row.
        mUnityPlayer.resume();
    }

    // Pause Unity
    @Override
    protected void onStop() {
        super.onStop();
        // Both onStop and onPause pause the player.
        mUnityPlayer.pause();
    }

    // 低内存警告
    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory( int level ) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL is passed on to Unity as a low-memory event; other
        // levels are ignored here.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged(newConfig);
        // The player gets the new configuration directly, so the activity is not recreated for the
        // change.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged( boolean hasFocus ) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent( KeyEvent event ) {
        // Only ACTION_MULTIPLE events go straight to Unity. Other key events follow normal
        // dispatch to onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp( int keyCode, KeyEvent event ) {
        // Every key-up is passed to Unity, including the one for Back.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Back opens the Xiaomi exit dialog and is consumed. Other key-downs return false and are
        // not passed to Unity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ADShowQuit();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        // Touches that reach the activity are passed straight to the player.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent( MotionEvent event ) {
        // Generic motion events such as joystick or mouse input are passed straight to the player
        // as well.
        return mUnityPlayer.injectEvent(event);
    }
    // --------------------------
}
