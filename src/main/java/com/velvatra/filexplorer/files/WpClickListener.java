/*
 * Click handler for buttons on Wp_status_Activity, with the action picked by kind: 0 goes back, 1
 * opens a send screen in the messaging app named by a hard-coded package, and any other value
 * opens Wp_Saver_Activity.
 */
package com.velvatra.filexplorer.files;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.velvatra.filexplorer.files.activity.Wp_Saver_Activity;
import com.velvatra.filexplorer.files.activity.Wp_status_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

public final class WpClickListener implements View.OnClickListener {
    public final Wp_status_Activity activity;

    public final int kind;


    public WpClickListener(Wp_status_Activity paramtm, int paramInt) {
        this.kind = paramInt;

        this.activity = paramtm;
    }

    @Override
    public final void onClick(View paramView) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Sets the static fm_AppOpenAds.is_showing flag before another app is launched.
                fm_AppOpenAds.is_showing = true;

                PackageManager packageManager = activity.getApplicationContext().getPackageManager();
                boolean installed = true;

                try {
                    // getApplicationInfo throws NameNotFoundException when the package is not
                    // installed, which serves as the installation check.
                    packageManager.getApplicationInfo("com.whatsapp", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if (installed) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // setPackage limits the send intent to that one app; no EXTRA_TEXT is set.
                    intent.setPackage("com.whatsapp");
                    activity.startActivity(intent);
                } else {
                    // If the app is missing, only a short toast is shown.
                    Toast.makeText(activity, activity.getString(R.string.toast_wp_not), Toast.LENGTH_SHORT).show();
                }

                return;
            default:
                Intent intent2 = new Intent(activity, Wp_Saver_Activity.class);
                activity.startActivity(intent2);
                return;
        }
    }
}
