package com.velvatra.filexplorer.files;

import android.os.Environment;

import java.io.File;

/**
 * The rest of the shared state. It extends AppConstants, so the fields both classes name
 * (ad ids, share flags, saved paths, the shared instance) are one and the same.
 */
public class AppSettings extends AppConstants {

    // Ad unit ids read by single screens.
    public static String bannerUnitId = "";
    public static String nativeAdId = "";
    public static String interAdShow = "no";
    public static String nativeAdShow = "no";

    // Ad state.
    public static boolean blockAppOpenAd;
    public static boolean nativeAdLoaded;
    public static boolean nativeAdShown;
    public static boolean interAdLoaded;
    public static boolean interstitialRequested;
    public static boolean adRequested;
    public static boolean activityFlag;
    public static boolean isLangSelect;
    public static boolean isReturn;

    // Share and return flags.
    public static int pendingShareState = -1;
    public static int shareResultState = -1;
    public static int shareReturnFlag = -1;
    public static int externalIntentState = -1;
    public static boolean returningFromShare;
    public static boolean sharedFlag;
    public static boolean openedFromOutside;
    public static boolean isFileDeleted;
    public static boolean statusDeleted;
    public static boolean pendingDelete;
    public static boolean pendingRefresh;
    public static boolean mediaUpdated;
    public static boolean imageSaved;
    public static boolean permissionFlag;
    public static int rateCount;
    public static int lastImageIndex = -1;
    public static String deletedPath = "";
    public static String pendingFilePath = "";
    public static String shareSubject = "Status";

    // Status folders.
    public static File cacheDirectory = new File(saverDir, ".cache");
    public static String downloadDirPath = saveDirectory.getAbsolutePath();
    public static String statusDirPath = new File(Environment.getExternalStorageDirectory(),
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").getAbsolutePath();
    public static String savedFolderPath = saveDirectory.getAbsolutePath();
    public static String scanUri = "file://" + saveDirectory.getAbsolutePath();
}
