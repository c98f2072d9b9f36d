package com.velvatra.filexplorer.files;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.activity.Setting_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * The settings screen's buttons, picked by action: 0 back, 1 language, 2 share the app, 3 rate,
 * 4 privacy.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final Setting_Activity activity;
    public final int action;

    public SettingClickListener(Setting_Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Setting_Activity activity = this.activity;
        switch (this.action) {
            case 0:
                // The back arrow does what the back key does.
                activity.onBackPressed();
                return;
            case 1:
                // Opened from here, the language screen is not part of the first-launch flow.
                fm_AppOpenAds.is_showing = true;
                activity.startActivity(new Intent(activity, Lang_Activity.class));
                return;
            case 2: {
                // The share text ends with the store listing address built from the package name,
                // as in the app's other share texts.
                fm_AppOpenAds.is_showing = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_msg)
                        + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(intent, "Share with..."));
                return;
            }
            case 3:
                // The market: scheme needs a store app; without one the web listing opens.
                fm_AppOpenAds.is_showing = true;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                return;
            case 4:
                // The policy's address is the string privacy_policy_url, which the owner sets.
                fm_AppOpenAds.is_showing = true;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
                return;
        }
    }
}
