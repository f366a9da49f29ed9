/*
 * Holds the app settings that AppConfigKt.getConfig deserializes into this class, kept as one
 * lazily created instance per process and read through getters. AdConfigs holds the ad platforms'
 * app ids, AndroidAdConfig holds one AdInfo per ad placement, and AdInfo holds that placement's
 * position id. getAdInfo lets a caller pick a placement with a selector while the null check on
 * the Android part stays here. readTime is the only value with a setter, and setting it changes
 * only this in-memory instance.
 */
package com.lanlatra.repository.bean;

import android.net.Uri;
import app.config.AppConfigKt;
import com.lanlatra.basic.app.App;
import config.ApiConfig;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** The app's remote-style config, read once from the raw config named `app_config` in config_manifest. */
public class AppConfig {
    public static final String CONFIG_KEY = "app_config";

    /**
     * volatile makes a thread that sees a non-null instance also see its fully deserialized
     * fields, which the double-checked locking below relies on.
     */
    private static volatile AppConfig instance;

    private String adPlatform;
    private List<AdSource> adSources;
    private AdConfigs adConfigs = new AdConfigs();
    private AndroidAdConfig androidAdConfig = new AndroidAdConfig();
    private boolean downloadAdEnabled;
    private boolean listenVideoOpen;
    private int listenFreeMinutes;
    private boolean listenRewardOpen;
    private boolean listenTimeLimitOpen;
    private boolean chapterUnlockOpen;
    private int unlockChapterCount;
    private int freeChapterCount;
    private boolean popularizeEnabled;
    private boolean readTimeRewardEnabled;
    private int unlockReadMinutes;
    private int gold;
    private String voicePkgUrl;
    private long readTime;

    public static AppConfig getInstance() {
        // The first check skips the lock once the config is loaded; the second check, inside the
        // lock, keeps two threads that both saw null from loading it twice.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    // If getConfig returns null, instance stays null: this call returns null and
                    // the next call tries to load again.
                    instance = AppConfigKt.getConfig(App.getInstance(), CONFIG_KEY, AppConfig.class);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static AppConfig getAppConfig() {
        return getInstance();
    }

    /** The info of one placement, chosen by [selector]; null when the config has no Android ad part. */
    public AdInfo getAdInfo(Function1<AndroidAdConfig, AdInfo> selector) {
        // A selector such as { it.bookShelfAd } in Kotlin, or AndroidAdConfig::getBookShelfAd in
        // Java, picks the placement.
        return androidAdConfig == null ? null : selector.invoke(androidAdConfig);
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public List<AdSource> getAdSources() {
        return adSources;
    }

    public AdConfigs getAdConfigs() {
        return adConfigs;
    }

    public boolean isDownloadAdEnabled() {
        return downloadAdEnabled;
    }

    public boolean isListenVideoOpen() {
        return listenVideoOpen;
    }

    public int getListenFreeMinutes() {
        return listenFreeMinutes;
    }

    public boolean isListenRewardOpen() {
        return listenRewardOpen;
    }

    public boolean isListenTimeLimitOpen() {
        return listenTimeLimitOpen;
    }

    public boolean isChapterUnlockOpen() {
        return chapterUnlockOpen;
    }

    public int getUnlockChapterCount() {
        return unlockChapterCount;
    }

    public int getFreeChapterCount() {
        return freeChapterCount;
    }

    public boolean isPopularizeEnabled() {
        return popularizeEnabled;
    }

    public boolean isReadTimeRewardEnabled() {
        return readTimeRewardEnabled;
    }

    public int getUnlockReadMinutes() {
        return unlockReadMinutes;
    }

    public int getGold() {
        return gold;
    }

    /** A relative url in the config is resolved against the app's base url. */
    public String getVoicePkgUrl() {
        // Null values and absolute values (those with a scheme) are returned unchanged.
        if (voicePkgUrl == null || Uri.parse(voicePkgUrl).isAbsolute()) {
            return voicePkgUrl;
        }
        // ApiConfig.get always ends with a slash, so leading slashes are stripped to avoid a
        // double one: "/voice/pkg.zip" becomes the base url followed by "voice/pkg.zip".
        // ApiConfig.get throws when its system property is unset.
        return ApiConfig.Instance.get() + voicePkgUrl.replaceFirst("^/+", "");
    }

    /** Read time in ms. */
    public long getReadTime() {
        return readTime;
    }

    /**
     * Nothing here persists this value; it lasts only as long as the singleton.
     */
    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    /** App ids of the ad platforms. */
    public static class AdConfigs {
        /**
         * These initializers make an instance built by the no-arg constructor return empty strings
         * rather than null.
         */
        private String csjAdAppid = "";
        private String ylhAdAppid = "";
        private String ksAdAppid = "";

        public String getCsjAdAppid() {
            return csjAdAppid;
        }

        public String getYlhAdAppid() {
            return ylhAdAppid;
        }

        public String getKsAdAppid() {
            return ksAdAppid;
        }
    }

    /** The ad placements of the Android app. */
    public static class AndroidAdConfig {
        /**
         * Each placement starts as an empty AdInfo, so before any field is set these getters
         * return objects rather than null.
         */
        private AdInfo downLoadAd = new AdInfo();
        private AdInfo readEndPageTopAd = new AdInfo();
        private AdInfo readEndPageSawAd = new AdInfo();
        private AdInfo listenToWatchAd = new AdInfo();
        private AdInfo watchVideoFreeTime = new AdInfo();
        private AdInfo bookShelfAd = new AdInfo();
        private AdInfo readPageBottomAd = new AdInfo();
        private AdInfo readPageAd = new AdInfo();
        private AdInfo readPage2Ad = new AdInfo();
        private AdInfo startFullScreenAd = new AdInfo();
        private AdInfo backTofrontAd = new AdInfo();
        private AdInfo bookDetailBannerAd = new AdInfo();
        private AdInfo readInterceptAd = new AdInfo();
        private AdInfo readingPageWatchingVideoUnlockSection = new AdInfo();

        public AdInfo getDownLoadAd() {
            return downLoadAd;
        }

        public AdInfo getReadEndPageTopAd() {
            return readEndPageTopAd;
        }

        public AdInfo getReadEndPageSawAd() {
            return readEndPageSawAd;
        }

        public AdInfo getListenToWatchAd() {
            return listenToWatchAd;
        }

        public AdInfo getWatchVideoFreeTime() {
            return watchVideoFreeTime;
        }

        public AdInfo getBookShelfAd() {
            return bookShelfAd;
        }

        public AdInfo getReadPageBottomAd() {
            return readPageBottomAd;
        }

        public AdInfo getReadPageAd() {
            return readPageAd;
        }

        public AdInfo getReadPage2Ad() {
            return readPage2Ad;
        }

        public AdInfo getStartFullScreenAd() {
            return startFullScreenAd;
        }

        public AdInfo getBackTofrontAd() {
            return backTofrontAd;
        }

        public AdInfo getBookDetailBannerAd() {
            return bookDetailBannerAd;
        }

        public AdInfo getReadInterceptAd() {
            return readInterceptAd;
        }

        public AdInfo getReadingPageWatchingVideoUnlockSection() {
            return readingPageWatchingVideoUnlockSection;
        }
    }

    /** One placement: the platform's ad position id. */
    public static class AdInfo {
        /**
         * Empty by default, so an AdInfo built without an id gives an empty string rather than
         * null.
         */
        private String adId = "";

        public String getAdId() {
            return adId;
        }
    }
}
