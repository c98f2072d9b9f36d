/*
 * Shows documents in seven tabs (All, PDF, Word, Excel, PPT, Text, Xml) backed by a ViewPager,
 * with an inline banner ad above and a toolbar that swaps with a selection layout. User actions
 * are posted as events on File_RxBus, each carrying a type string that is derived from typeIndex
 * (0 to 6, in tab order). Selection counts arrive through the FileActionMarker methods; the count
 * they store decides whether the favourite action posts anything, and which of the two bars is
 * visible. Back and the sort dialog also touch ad state: back requests an interstitial, and
 * opening the dialog sets fm_AppOpenAds.is_showing, which onResume clears.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.CompressCompletedEvent;
import com.velvatra.filexplorer.files.FileActionMarker;
import com.velvatra.filexplorer.files.FileDeletedEvent;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.FilterEvent;
import com.velvatra.filexplorer.files.FragmentPagerAdapterImpl;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.RenamePresenter;
import com.velvatra.filexplorer.files.TabSelectedListener2;
import com.velvatra.filexplorer.files.ThemedDialogFragment;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class All_file_Document_Activity extends BaseActivity implements View.OnClickListener, FileActionMarker {

    /**
     * Static, so the reference outlives this activity instance; it is assigned from
     * R.id.frma_inline in onCreate.
     */
    public static FrameLayout adContainer;
    public AdView adView;
    public ImageView backButton;
    public LinearLayout bannerLayout;
    public TextView bannerText;
    /**
     * Selected-item count last reported through showSelectionBar or showSelectionActions; zero
     * blocks the favourite action, and resetSelection sets it back to zero.
     */
    public int count = 0;
    public RelativeLayout favouriteLayout;
    public ImageView favSelectIcon;
    public ImageView favUnselectIcon;
    /**
     * Select-all state, toggled by the check-all control and mirrored by selectAllIcon's
     * visibility; resetSelection sets it to false.
     */
    public boolean flagItem = false;
    public ImageView moreIcon;
    public TextView selectText;
    public RelativeLayout selectedLayout;
    public ImageView closeIcon;
    public TabLayout tabLayout;
    public RelativeLayout toolbarLayout;
    public ImageView unselectIcon;
    public ViewPager viewPager;
    public RelativeLayout checkAllLayout;
    public ImageView selectAllIcon;

    @Override
    public final void onBackPressed() {
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_Document_Act_onBack");

        // 0 is View.VISIBLE: while the rename view is showing, back only resets the selection; a
        // null or hidden view takes the exit path.
        View view = RenamePresenter.renameView;
        if (view == null || view.getVisibility() != 0) {
            // The interstitial is requested before super.onBackPressed and finish close the
            // activity.
            fm_Google_inter_ads.googleinter_show(this, "File_Document_Act_onBack");
            super.onBackPressed();
            finish();
            return;
        }
        resetSelection();
    }

    /**
     * Document type index in tab order; the handlers turn it into ALLDoc, Pdf, Word, Excel, Ppt,
     * Text or Xml, and any other value yields null.
     */
    public int typeIndex = 0;

    @Override
    public void onClick(View v) {

        String typ = null;

        int vid = v.getId();

        if (vid == R.id.iv_back) {

            // The back icon goes through onBackPressed, so a visible rename view makes it reset
            // the selection instead of leaving.
            onBackPressed();

        } else if (vid == R.id.img_close) {

            resetSelection();

        } else if (vid == R.id.iv_more) {

            // Raises the shared app-open flag while the sort dialog is up; onResume sets it back
            // to false.
            fm_AppOpenAds.is_showing = true;
            SortDialog dialogFileSort = new SortDialog();
            dialogFileSort.show(getSupportFragmentManager(), dialogFileSort.getTag());

        } else if (vid == R.id.rel_check_all) {

            // For example, typeIndex 2 gives Word; a value outside 0 to 6 leaves typ null, and the
            // check below then skips the toggle and the post.
            if (typeIndex == 0) {
                typ = "ALLDoc";
            } else if (typeIndex == 1) {
                typ = "Pdf";
            } else if (typeIndex == 2) {
                typ = "Word";
            } else if (typeIndex == 3) {
                typ = "Excel";
            } else if (typeIndex == 4) {
                typ = "Ppt";
            } else if (typeIndex == 5) {
                typ = "Text";
            } else if (typeIndex == 6) {
                typ = "Xml";
            }

            if (typ != null && !typ.equalsIgnoreCase("")) {

                // Toggles select-all: from false it becomes true and the icon shows, so the first
                // tap posts true and the next posts false.
                if (flagItem) {
                    flagItem = false;
                    selectAllIcon.setVisibility(View.GONE);
                } else {
                    flagItem = true;
                    selectAllIcon.setVisibility(View.VISIBLE);
                }

                // Receivers get the type and the new select-all state in one FileDeletedEvent.
                File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileDeletedEvent(typ, flagItem));
            }


        } else if (vid == R.id.rel_favourite) {
            // Acts only when at least one item is reported as selected.
            if (count != 0) {

                if (typeIndex == 0) {
                    typ = "ALLDoc";
                } else if (typeIndex == 1) {
                    typ = "Pdf";
                } else if (typeIndex == 2) {
                    typ = "Word";
                } else if (typeIndex == 3) {
                    typ = "Excel";
                } else if (typeIndex == 4) {
                    typ = "Ppt";
                } else if (typeIndex == 5) {
                    typ = "Text";
                } else if (typeIndex == 6) {
                    typ = "Xml";
                }

                // The flag is the inverse of favSelectIcon's visibility: a visible icon posts
                // false, a gone one posts true.
                File_RxBus.getRxbus_Instance().file_Rxbus_post(new CompressCompletedEvent(
                        typ, favSelectIcon.getVisibility() == View.VISIBLE ? false : true
                ));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before setContentView, so it is in place when the layout
        // is inflated.
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_all_file_document);
        // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status bar icons over the
        // theme colour set next.
        getWindow().getDecorView().setSystemUiVisibility(8192);

        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));

        // An interstitial is requested on every creation, before any views are looked up.
        fm_Google_inter_ads.googleinter_show(this, "File_Document_Act_onCreate");

        bannerLayout = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);


        adContainer = findViewById(R.id.frma_inline);
        //BANNER ADMOB-------------------------------------------------------------------
        String str = AppSettings.docBannerAdId;
        adView = new AdView(this);
        // 1 is View.LAYER_TYPE_SOFTWARE, so the ad view draws without hardware acceleration.
        adView.setLayerType(1, null);
        Display windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getMetrics(displayMetrics);
        // Inline adaptive sizes take a width in dp: pixels divided by density, e.g. 1080 px at
        // density 2.75 gives 392 dp, with 70 as the maximum height in dp.
        adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize((int) (((float) displayMetrics.widthPixels) / displayMetrics.density), 70));
        adView.setAdUnitId(str);
        // Removing existing children first leaves the new AdView as the layout's only child.
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);

        AdRequest build = new AdRequest.Builder().build();
        adView.loadAd(build);
        adView.setAdListener(new AdCallbackListener(this, 4));
        //------------------------------------------------------------------------------

        selectAllIcon = findViewById(R.id.img_select_all);
        backButton = findViewById(R.id.iv_back);
        toolbarLayout = findViewById(R.id.rel_toolbar);
        moreIcon = findViewById(R.id.iv_more);
        tabLayout = findViewById(R.id.doc_tab);
        TextView tvHeader = findViewById(R.id.txt_header_title);
        viewPager = findViewById(R.id.doc_viewpager);
        unselectIcon = findViewById(R.id.img_item_unselect);
        closeIcon = findViewById(R.id.img_close);
        favSelectIcon = findViewById(R.id.img_fav_select);
        favUnselectIcon = findViewById(R.id.img_fav_unselect);
        favouriteLayout = findViewById(R.id.rel_favourite);
        selectedLayout = findViewById(R.id.lin_selected);
        selectText = findViewById(R.id.tv_select);
        checkAllLayout = findViewById(R.id.rel_check_all);

        // Icons are set from code, so any drawables given in the layout are replaced.
        unselectIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_unselect));
        selectAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.fm_ic_select));
        favSelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_favourites_black));
        favUnselectIcon.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_add_favourites_black));

        // Tabs are added in the same order as the typeIndex mapping, and the adapter receives
        // their count of 7.
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("PDF"));
        tabLayout.addTab(tabLayout.newTab().setText("Word"));
        tabLayout.addTab(tabLayout.newTab().setText("Excel"));
        tabLayout.addTab(tabLayout.newTab().setText("PPT"));
        tabLayout.addTab(tabLayout.newTab().setText("Text"));
        tabLayout.addTab(tabLayout.newTab().setText("Xml"));

        viewPager.setAdapter(new FragmentPagerAdapterImpl(this, getSupportFragmentManager(), tabLayout.getTabCount()));

        // Keeps the tab strip in step when the pager is swiped; TabSelectedListener2, built with
        // this activity, is registered separately for tab selections.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // A limit of 7 keeps every one of the seven pages attached, so switching tabs does not
        // recreate a page's view.
        viewPager.setOffscreenPageLimit(7);

        tabLayout.addOnTabSelectedListener(new TabSelectedListener2(this));


        // All five controls share onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        checkAllLayout.setOnClickListener(this);
        favouriteLayout.setOnClickListener(this);

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_Document_Act_onCreate");
    }

    @Override
    public final void onResume() {
        super.onResume();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_Document_Act_onResume");
        // Clears the flag that opening the sort dialog set, once the activity is in front again.
        fm_AppOpenAds.is_showing = false;
        // The ad view is forwarded each lifecycle step so it resumes, pauses and is destroyed
        // together with the activity.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Leaves selection mode for the current type: count is zeroed first in every case, then, only
     * when typeIndex maps to a type, a FilterEvent is posted, the normal toolbar returns and
     * select-all is cleared.
     */
    public final void resetSelection() {

        String typ = null;
        if (typeIndex == 0) {
            typ = "ALLDoc";
        } else if (typeIndex == 1) {
            typ = "Pdf";
        } else if (typeIndex == 2) {
            typ = "Word";
        } else if (typeIndex == 3) {
            typ = "Excel";
        } else if (typeIndex == 4) {
            typ = "Ppt";
        } else if (typeIndex == 5) {
            typ = "Text";
        } else if (typeIndex == 6) {
            typ = "Xml";
        }

        count = 0;
        if (typ != null && !typ.equalsIgnoreCase("")) {
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FilterEvent(
                    typ
            ));

            selectedLayout.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.VISIBLE);

            flagItem = false;
            selectAllIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showSelectionBar(int count, boolean forceAll, boolean flag) {
        // Shows the normal toolbar and hides the selection layout, while still storing count and
        // updating the label.
        this.toolbarLayout.setVisibility(View.VISIBLE);
        this.count = count;
        selectedLayout.setVisibility(View.GONE);
        selectText.setText(count + " selected");

    }

    @Override
    public final void showSelectionActions(int count, boolean isNormalAction, boolean isSpecialAction, boolean showFavouriteAction) {
        // Switches to the selection layout; the favourite area shows only when showFavouriteAction
        // is true, and its two icons follow isNormalAction and isSpecialAction independently, so
        // both or neither may show; count 3 gives the label 3 selected.
        this.toolbarLayout.setVisibility(View.GONE);
        this.count = count;
        selectedLayout.setVisibility(View.VISIBLE);

        if (showFavouriteAction) {
            favouriteLayout.setVisibility(View.VISIBLE);
            if (isNormalAction) {
                favSelectIcon.setVisibility(View.VISIBLE);
            } else {
                favSelectIcon.setVisibility(View.GONE);
            }
            if (isSpecialAction) {
                favUnselectIcon.setVisibility(View.VISIBLE);
            } else {
                favUnselectIcon.setVisibility(View.GONE);
            }

        } else {
            favouriteLayout.setVisibility(View.GONE);
        }

        selectText.setText(count + " selected");

    }

    /**
     * Sort dialog that shows the stored sort value in its radio buttons and wires listener
     * classes, each built with the dialog, to the choices and to done and cancel.
     */
    public static class SortDialog extends ThemedDialogFragment {
        public RadioGroup ascDescGroup;
        public RadioButton descRadio;
        public RadioButton ascRadio;
        public RadioButton nameAscRadio;
        public RadioButton sizeAscRadio;
        public RadioGroup typeGroup;
        public RadioButton timeAscRadio;
        public View rootView;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 0 is DialogFragment.STYLE_NORMAL; setting the style in onCreate puts it in place
            // before onCreateDialog builds the dialog.
            setStyle(0, R.style.dialog_theme1);
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Window changes are applied only on API 23 and above, and only when the dialog has a
            // window.
            if (Build.VERSION.SDK_INT >= 23) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // 17 is Gravity.CENTER, a ColorDrawable of 0 is fully transparent, and feature
                    // 1 is Window.FEATURE_NO_TITLE, which must be requested before the dialog's
                    // content is set.
                    dialog.getWindow().setGravity(17);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.requestFeature(1);
                }
            }
            return dialog;
        }


        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
            this.rootView = inflater.inflate(R.layout.dialog_file_sort, viewGroup, false);
            this.typeGroup = this.rootView.findViewById(R.id.radio_type);
            this.ascDescGroup = this.rootView.findViewById(R.id.radio_asc_desc);
            this.nameAscRadio = this.rootView.findViewById(R.id.radio_Name_Asc);
            RadioButton nameDescRadio = this.rootView.findViewById(R.id.radio_Name_Des);
            this.sizeAscRadio = this.rootView.findViewById(R.id.radio_Size_Asc);
            RadioButton sizeDescRadio = this.rootView.findViewById(R.id.radio_Size_Des);
            this.timeAscRadio = this.rootView.findViewById(R.id.radio_Time_Asc);
            RadioButton timeDescRadio = this.rootView.findViewById(R.id.radio_Time_Dec);
            this.ascRadio = this.rootView.findViewById(R.id.asc_radio);
            this.descRadio = this.rootView.findViewById(R.id.desc_radio);

            LinearLayout canceladd = this.rootView.findViewById(R.id.lin_cancel);
            LinearLayout doneadd = this.rootView.findViewById(R.id.lin_done);

            // The stored value pairs a field with a direction: 1 name ascending, 2 name
            // descending, 3 size descending, 4 size ascending, 5 time descending, 6 time
            // ascending.
            int sort = File_Share_Pref_Manag.get_value_sort(getActivity());

            // Each numbered branch gives its two checked buttons the select icon, bg_select_btn
            // and white text, and the other three buttons bg_un_selected and black text.
            if (sort == 1) {
                this.nameAscRadio.setChecked(true);
                this.ascRadio.setChecked(true);
                this.ascRadio.setButtonDrawable(R.drawable.fd_ic_select);
                this.nameAscRadio.setButtonDrawable(R.drawable.fd_ic_select);
                StringUtils.setRadioStateDrawable(nameAscRadio);
                StringUtils.setRadioStateDrawable(ascRadio);

                this.nameAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.ascRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.sizeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.timeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.descRadio.setBackgroundResource(R.drawable.bg_un_selected);

                StringUtils.setButtonTextColor(this,R.color.black,sizeAscRadio);
                this.nameAscRadio.setTextColor(getResources().getColor(R.color.white));
                this.timeAscRadio.setTextColor(getResources().getColor(R.color.black));
                this.ascRadio.setTextColor(getResources().getColor(R.color.white));
                this.descRadio.setTextColor(getResources().getColor(R.color.black));

            } else if (sort == 2) {
                this.nameAscRadio.setChecked(true);
                this.descRadio.setChecked(true);
                this.descRadio.setButtonDrawable(R.drawable.fd_ic_select);
                this.nameAscRadio.setButtonDrawable(R.drawable.fd_ic_select);
                StringUtils.setRadioStateDrawable(nameAscRadio);
                StringUtils.setRadioStateDrawable(descRadio);

                this.nameAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.descRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.sizeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.timeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);

                StringUtils.setButtonTextColor(this,R.color.black,sizeAscRadio);
                this.nameAscRadio.setTextColor(getResources().getColor(R.color.white));
                this.timeAscRadio.setTextColor(getResources().getColor(R.color.black));
                StringUtils.setButtonTextColor(this,R.color.black,ascRadio);
                this.descRadio.setTextColor(getResources().getColor(R.color.white));


            } else if (sort == 3) {
                this.sizeAscRadio.setChecked(true);
                this.descRadio.setChecked(true);
                this.descRadio.setButtonDrawable(R.drawable.fd_ic_select);
                this.sizeAscRadio.setButtonDrawable(R.drawable.fd_ic_select);
                StringUtils.setRadioStateDrawable(sizeAscRadio);
                StringUtils.setRadioStateDrawable(descRadio);

                this.sizeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.descRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.nameAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.timeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);

                StringUtils.setButtonTextColor(this,R.color.white,sizeAscRadio);
                this.nameAscRadio.setTextColor(getResources().getColor(R.color.black));
                this.timeAscRadio.setTextColor(getResources().getColor(R.color.black));
                StringUtils.setButtonTextColor(this,R.color.black,ascRadio);
                this.descRadio.setTextColor(getResources().getColor(R.color.white));


            } else if (sort == 4) {
                this.sizeAscRadio.setChecked(true);
                this.ascRadio.setChecked(true);
                this.ascRadio.setButtonDrawable(R.drawable.fd_ic_select);
                this.sizeAscRadio.setButtonDrawable(R.drawable.fd_ic_select);
                StringUtils.setRadioStateDrawable(sizeAscRadio);
                StringUtils.setRadioStateDrawable(ascRadio);

                this.sizeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.ascRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.nameAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.timeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.descRadio.setBackgroundResource(R.drawable.bg_un_selected);

                StringUtils.setButtonTextColor(this,R.color.white,sizeAscRadio);
                this.nameAscRadio.setTextColor(getResources().getColor(R.color.black));
                this.timeAscRadio.setTextColor(getResources().getColor(R.color.black));
                this.ascRadio.setTextColor(getResources().getColor(R.color.white));
                this.descRadio.setTextColor(getResources().getColor(R.color.black));


            } else if (sort == 5) {
                this.timeAscRadio.setChecked(true);
                this.descRadio.setChecked(true);
                this.descRadio.setButtonDrawable(R.drawable.fd_ic_select);
                this.timeAscRadio.setButtonDrawable(R.drawable.fd_ic_select);
                StringUtils.setRadioStateDrawable(timeAscRadio);
                StringUtils.setRadioStateDrawable(descRadio);

                this.timeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.descRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.nameAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.sizeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);

                StringUtils.setButtonTextColor(this,R.color.black,sizeAscRadio);
                StringUtils.setButtonTextColor(this,R.color.black,nameAscRadio);
                this.timeAscRadio.setTextColor(getResources().getColor(R.color.white));
                StringUtils.setButtonTextColor(this,R.color.black,ascRadio);
                this.descRadio.setTextColor(getResources().getColor(R.color.white));


            } else if (sort == 6) {
                this.timeAscRadio.setChecked(true);
                this.ascRadio.setChecked(true);
                this.ascRadio.setButtonDrawable(R.drawable.fd_ic_select);
                this.timeAscRadio.setButtonDrawable(R.drawable.fd_ic_select);
                StringUtils.setRadioStateDrawable(ascRadio);
                StringUtils.setRadioStateDrawable(timeAscRadio);
                this.ascRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.timeAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.nameAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.sizeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.descRadio.setBackgroundResource(R.drawable.bg_un_selected);

                StringUtils.setButtonTextColor(this,R.color.black,sizeAscRadio);
                StringUtils.setButtonTextColor(this,R.color.black,nameAscRadio);
                this.timeAscRadio.setTextColor(getResources().getColor(R.color.white));
                this.ascRadio.setTextColor(getResources().getColor(R.color.white));
                this.descRadio.setTextColor(getResources().getColor(R.color.black));

            } else {

                // Any other stored value highlights only the name button, marks neither direction
                // and changes no button drawable.
                nameAscRadio.setChecked(true);
                StringUtils.setRadioStateDrawable(nameAscRadio);
                this.nameAscRadio.setBackgroundResource(R.drawable.bg_select_btn);
                this.timeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.sizeAscRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.descRadio.setBackgroundResource(R.drawable.bg_un_selected);
                this.ascRadio.setBackgroundResource(R.drawable.bg_un_selected);
                StringUtils.setButtonTextColor(this,R.color.black,sizeAscRadio);
                StringUtils.setButtonTextColor(this,R.color.white,nameAscRadio);
                StringUtils.setButtonTextColor(this,R.color.black,timeAscRadio);
                this.ascRadio.setTextColor(getResources().getColor(R.color.black));
                this.descRadio.setTextColor(getResources().getColor(R.color.black));

            }


            // The field and direction buttons get click listeners, while the time button gets a
            // checked-change listener instead.
            sizeAscRadio.setOnClickListener(new FirstTabClickListener(this));
            nameAscRadio.setOnClickListener(new SecondTabClickListener(this));
            ascRadio.setOnClickListener(new RefreshTabsClickListener(this));
            descRadio.setOnClickListener(new SortButtonClickListener(this));

            timeAscRadio.setOnCheckedChangeListener(new SortOptionCheckedListener(this));

            // Done and cancel are plain layouts with click listeners, and the inflated root is
            // returned as the dialog's content.
            doneadd.setOnClickListener(new SortApplyClickListener(this));
            canceladd.setOnClickListener(new DialogDismissClickListener(this));
            return this.rootView;
        }

    }
}
