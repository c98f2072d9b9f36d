package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

/**
 * State the screens share for the life of the process: ad unit ids and ad flags (written by
 * RemoteConfigManager), share/refresh flags, the status-saver folders, and the list of saved
 * status files. AppSettings extends this class, so a field read through AppSettings is the
 * same field that is written through AppConstants.
 */
public class AppConstants {

    /** The one instance, made by FileManagerApp; the other names are the callers' names for it. */
    public static AppConstants settings;
    public static AppConstants instance;
    public static AppConstants INSTANCE;
    public static AppConstants appSettings;
    public static AppConstants mediaHelper;
    public static AppConstants fileHelper;
    public static AppConstants mediaScanner;

    // Ad unit ids, overwritten by RemoteConfigManager with the fetched values.
    public static String appOpenAdId = "";
    public static String interstitialAdId = "";
    public static String bannerAdId = "";
    public static String adUnitId = "";
    public static String favBannerAdId = "";
    public static String storageBannerAdId = "";
    public static String videoBannerAdId = "";
    public static String docBannerAdId = "";
    public static String recentBannerAdId = "";
    public static String searchBannerAdId = "";
    public static String apkBannerAdId = "";
    public static String zipBannerAdId = "";
    public static String openZipBannerAdId = "";
    public static String audioBannerAdId = "";
    public static String homeNativeBannerAdId = "";
    public static String langNativeBannerAdId = "";
    public static String maxAdContentRating = "G";
    public static String langNativeShow = "no";
    public static String forceUpdate = "";
    public static String playStoreLink = "";
    public static boolean showSplashAppOpen;
    public static boolean interstitialDisabled;

    // Ad state.
    public static NativeAd nativeAd;
    public static boolean adLoaded;
    public static boolean adLoading;
    public static boolean nativeAdRequested;
    public static boolean nativeAdReady;
    public static boolean nativeAdLoading;
    public static boolean appOpenLoading;
    public static boolean skipAppOpen;
    public static boolean skipAppOpenAd;
    public static boolean isSplashShowing;
    public static boolean fromExternalIntent;

    // Share, refresh and return flags of the list screens.
    public static int shareState = -1;
    public static boolean shareInProgress;
    public static boolean shareStarted;
    public static boolean sharing;
    public static int resumeAction = -1;
    public static int externalActivityState = -1;
    public static int defaultvalue;
    public static boolean refreshList;
    public static boolean refreshPending;
    public static boolean refreshNeeded;
    public static boolean isRefreshRecent;
    public static boolean installInProgress;
    public static boolean deletedFlag;
    public static boolean imageDeleted;
    public static boolean videoDeleted;
    public static boolean wpDeleted;
    public static boolean saverMode;
    public static int lastVideoIndex = -1;
    public static String subjectText = "Status";

    // Status saver folders: <external storage>/Download/<app folder>/..., where relativePath
    // names the save folder for MediaStore.
    public static final String APP_FOLDER = "File Manager";
    public static File saverDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/" + APP_FOLDER);
    public static File saveDirectory = new File(saverDir, "Status Saver");
    public static String photoDir = saveDirectory.getAbsolutePath();
    public static String videoDir = saveDirectory.getAbsolutePath();
    public static String videoSaveDir = saveDirectory.getAbsolutePath();
    public static String relativePath = Environment.DIRECTORY_DOWNLOADS + "/" + APP_FOLDER + "/Status Saver";

    /** Absolute paths of the status files saved so far (kept in the preferences). */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static ArrayList<String> videoPaths = new ArrayList<>();

    /** The app's default preferences, opened on first use. */
    public SharedPreferences defaultPrefs;
    private final SharedPreferences savedPrefs;

    /** For AppSettings, which only adds static state. */
    protected AppConstants() {
        savedPrefs = null;
    }

    public AppConstants(Context context) {
        settings = instance = INSTANCE = appSettings = mediaHelper = fileHelper = mediaScanner = this;
        savedPrefs = context.getSharedPreferences(context.getPackageName() + "_saved_status", Context.MODE_PRIVATE);
        imagePaths = load("saved_images");
        videoPaths = load("saved_videos");
    }

    private ArrayList<String> load(String key) {
        ArrayList<String> list = new Gson().fromJson(savedPrefs.getString(key, "[]"),
                new TypeToken<ArrayList<String>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private void save() {
        savedPrefs.edit()
                .putString("saved_images", new Gson().toJson(imagePaths))
                .putString("saved_videos", new Gson().toJson(videoPaths))
                .apply();
    }

    public void addImagePath(Context context, String path) {
        if (!imagePaths.contains(path)) imagePaths.add(path);
        save();
    }

    public void addVideoPath(Context context, String path) {
        if (!videoPaths.contains(path)) videoPaths.add(path);
        save();
    }

    /** A saved video status. */
    public void addSavedFile(Context context, String path) {
        addVideoPath(context, path);
    }

    /** A saved image status. */
    public void d(Context context, String path) {
        addImagePath(context, path);
    }

    public void removeImagePath(Context context, String path) {
        removeFile(context, path);
    }

    public void removeFile(Context context, String path) {
        imagePaths.remove(path);
        videoPaths.remove(path);
        save();
    }

    public void deleteFile(Context context, String path) {
        removeFile(context, path);
    }
}
