package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final int my_type;

    public DialogCancelListener2(int type) {
        my_type = type;
    }


    /**
     * Every type, including unknown values, clears fm_AppOpenAds.is_showing on cancel; my_type
     * never changes the outcome.
     */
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
        default:
            fm_AppOpenAds.is_showing = false;
            break;
    }
    }


}
