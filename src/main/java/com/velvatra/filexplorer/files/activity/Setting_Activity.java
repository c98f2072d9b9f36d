/*
 * Shows the settings screen. It calls applySavedLanguage before inflating the layout and sets the
 * status bar's flag and colour. It then looks up the back, language, rate, share and privacy views
 * and gives each a SettingClickListener with its own selector. Every lookup passes through
 * Kotlin's null checks, so a missing view id fails with a message naming it. Analytics events mark
 * opening and leaving the screen.
 */
package com.velvatra.filexplorer.files.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.SettingClickListener;
import com.velvatra.filexplorer.files.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Setting_Activity extends BaseActivity {

    public static final int defaultCode = 0;
    public ImageView backButton;
    public RelativeLayout langLayout;
    public RelativeLayout rateLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout privacyLayout;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed finishes the activity, but this method still goes on to log the
        // event, since finish does not return early.
        super.onBackPressed();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "setting_Act_onBack");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_setting);

        // setSystemUiVisibility replaces the whole flag set with this one value, so any flags set
        // earlier on the decor view are dropped.
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(0x00002000);
        // No API level branch here, unlike the editors; the status bar always takes theme_color.
        getWindow().setStatusBarColor(ColorUtils.resolveColor(Setting_Activity.this, R.color.theme_color));
        View findViewById = findViewById(R.id.img_back);
        // If the layout lacks the id, checkNotNullExpressionValue throws a NullPointerException
        // carrying the quoted expression, so the failure appears here instead of at the cast.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.img_back)");
        this.backButton = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.rel_lang);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.rel_lang)");
        this.langLayout = (RelativeLayout) findViewById2;
        View findViewById3 = findViewById(R.id.rel_rate);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.rel_rate)");
        this.rateLayout = (RelativeLayout) findViewById3;
        View findViewById4 = findViewById(R.id.rel_share);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.rel_share)");
        this.shareLayout = (RelativeLayout) findViewById4;
        View findViewById5 = findViewById(R.id.rel_privacy);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.rel_privacy)");
        this.privacyLayout = (RelativeLayout) findViewById5;
        // Each field is read into a local and checked for null before use.
        // throwUninitializedPropertyAccessException throws, so the following throw null never
        // runs. The nesting sets the listeners in the order back, language, share, rate, privacy.
        ImageView imageView = this.backButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("img_back");
            throw null;
        } else {
            // Selectors are 0 back, 1 language, 2 share, 3 rate and 4 privacy; share takes 2
            // although rate was looked up before it.
            imageView.setOnClickListener(new SettingClickListener(Setting_Activity.this, 0));
            RelativeLayout relativeLayout = this.langLayout;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rel_lang");
                throw null;
            } else {
                relativeLayout.setOnClickListener(new SettingClickListener(Setting_Activity.this, 1));
                RelativeLayout relativeLayout2 = this.shareLayout;
                if (relativeLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rel_share");
                    throw null;
                } else {
                    relativeLayout2.setOnClickListener(new SettingClickListener(Setting_Activity.this, 2));
                    RelativeLayout relativeLayout3 = this.rateLayout;
                    if (relativeLayout3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rel_rate");
                        throw null;
                    } else {
                        relativeLayout3.setOnClickListener(new SettingClickListener(Setting_Activity.this, 3));
                        RelativeLayout relativeLayout4 = this.privacyLayout;
                        if (relativeLayout4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rel_privacy");
                            throw null;
                        } else {
                            relativeLayout4.setOnClickListener(new SettingClickListener(Setting_Activity.this, 4));
                            // Reached only once all five listeners are set, since any null view
                            // throws earlier.
                            StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "setting_Act_onCreate");
                            return;
                        }
                    }
                }
            }
        }
    }

}
