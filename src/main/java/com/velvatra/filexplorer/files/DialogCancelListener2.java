package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * Cancel listener shared by several dialogs, picked by my_type: 0-3 the audio screen's dialogs,
 * 4-5 the image viewer's, 6-8 the main screen's. Every type clears fm_AppOpenAds.is_showing on
 * cancel; only a type outside 0-8 also resets AppConstants.defaultvalue.
 */
public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final int my_type;

    public DialogCancelListener2(int type) {
        my_type = type;
    }


    @Override
    public final void onCancel(DialogInterface dialog) {
    switch (my_type){
        case 0:
            fm_AppOpenAds.is_showing = false;
            break;
        case 1:
            fm_AppOpenAds.is_showing = false;
            break;
        case 2:
            fm_AppOpenAds.is_showing = false;
            break;
        case 3:
            fm_AppOpenAds.is_showing = false;
            break;
        case 4:
            fm_AppOpenAds.is_showing = false;
            break;
        case 5:
            fm_AppOpenAds.is_showing = false;
            break;
        case 6:
            fm_AppOpenAds.is_showing = false;
            break;
        case 7:
            fm_AppOpenAds.is_showing = false;
            break;
        case 8:
            fm_AppOpenAds.is_showing = false;
            break;
        // Any type outside 0-8, negative ones included, lands here and also sets
        // AppConstants.defaultvalue to 0.
        default:
            fm_AppOpenAds.is_showing = false;
            AppConstants.defaultvalue = 0;
            break;
    }
    }


}
