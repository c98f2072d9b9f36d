/*
 * Shows a two-column grid of twelve languages, marks one as chosen from saved preferences or the
 * device locale, and, when opened from the splash flow, sets up interstitial and native ads.
 * onCreate builds languageList, applies the selection and may move one entry to the top before
 * handing the list to the adapter. onBackPressed clears the first-time flag, re-applies the
 * selection, then goes to the main screen, the permission screen or back, depending on storage
 * access and fromSplash. The three companion views are shared statically with other code, and
 * onDestroy swaps them for detached views.
 */
package com.velvatra.filexplorer.files.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.filexplorer.files.ActionHost
import com.velvatra.filexplorer.files.AdCallbackListener
import com.velvatra.filexplorer.files.AppSettings
import com.velvatra.filexplorer.files.StringUtils
import com.velvatra.filexplorer.files.DelayedRunnable
import com.velvatra.filexplorer.files.Dispatcher
import com.velvatra.filexplorer.files.FileManagerApp
import com.velvatra.filexplorer.files.Image_service.Fatch_Image_Service
import com.velvatra.filexplorer.files.LangDoneClickListener
import com.velvatra.filexplorer.files.NativeAdBinder
import com.velvatra.filexplorer.files.ViewHolderSource
import com.velvatra.filexplorer.files.R
import com.velvatra.filexplorer.files.pojo_class.country_Language
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import java.util.Locale

/**
 * Activity for picking the app language; the selection state lives in languageList items and the
 * saved preference key, and the done button is handled by LangDoneClickListener.
 */
class Lang_Activity : ActionHost() {


    lateinit var linLangDone: LinearLayout

    lateinit var langRecyclerView: RecyclerView

    var langAdapter: ViewHolderSource? = null

    var filemanageEditor: SharedPreferences.Editor? = null
    /**
     * Becomes true only when an entry's languageCode equals selectedLanguage exactly; when it
     * stays false, English is selected as the fallback.
     */
    var hasSelectedLanguage = false

    /**
     * Read from the intent extra; decides whether ads are set up in onCreate and whether back
     * leads to MainActivity or plain back navigation.
     */
    var fromSplash = false

    /**
     * Entry order is fixed at build time with English first; onCreate may later move one entry to
     * index 0, so the list always keeps its twelve items.
     */
    val languageList: ArrayList<country_Language> = ArrayList<country_Language>()

    /**
     * True until onBackPressed stores false under "pref_first_lang"; while true, the
     * saved-selection block is skipped and English stays chosen only through its flag set at
     * creation.
     */
    var firstTimeUnselect = true

    /**
     * Starts as an empty string, then takes the saved preference or, if that is blank, the current
     * configuration locale's language code.
     */
    var selectedLanguage : String? =""
    lateinit var prefEditor : SharedPreferences.Editor

    private lateinit var adsLayout: RelativeLayout

    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_language)


        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(
            this, com.velvatra.filexplorer.files.R.color.theme_color
        )


        // The views must be looked up before the ad code below, because
        // NativeAdBinder.bindNativeAd writes into the static frameLayout.
        linLangDone = findViewById(com.velvatra.filexplorer.files.R.id.lin_lang_done)!!
        langSelectImage = findViewById(com.velvatra.filexplorer.files.R.id.img_lang_select)!!
        langRecyclerView = findViewById(com.velvatra.filexplorer.files.R.id.rev_cun_lang)!!
        frameLayout = findViewById(com.velvatra.filexplorer.files.R.id.framelayout)!!
        adsTextLayout = findViewById(com.velvatra.filexplorer.files.R.id.ll_adstext)!!

        adsLayout = findViewById(com.velvatra.filexplorer.files.R.id.ads_layout)!!




        fromSplash = intent.getBooleanExtra("splashhh_first_filemmm", false)
        // The ad paths run only on the splash entry; any other entry hides the ads area.
        if (fromSplash) {
            com.velvatra.filexplorer.files.ads.fm_AppOpenAds.is_showing = false
            if (com.velvatra.filexplorer.files.ads.fm_AppOpenAds.openAd == null && FileManagerApp.getInstance() != null) {
                com.velvatra.filexplorer.files.ads.fm_AppOpenAds(FileManagerApp.getInstance())
            }
            // If no interstitial is loaded yet, a load is started here; otherwise the ad is shown
            // only when the remote setting is exactly "yes".
            if (!AppSettings.interAdLoaded) {
                com.velvatra.filexplorer.files.ads.fm_Google_inter_ads.GoogleIntrestial(this)

            } else {

                if ((AppSettings.interAdShow == "yes")) {
                    com.velvatra.filexplorer.files.ads.fm_Google_inter_ads.googleinter_show(
                        this, "Lange_act_oncreat"
                    );
                }

            }

            if (AppSettings.langNativeShow == "yes") {
                getAdsLayout().setVisibility(View.VISIBLE)
                // A new native load starts only if there is no ad object or it is not flagged
                // loaded, and no load is already running; an existing ad is bound straight into
                // frameLayout.
                if ((AppSettings.nativeAd == null || !AppSettings.nativeAdLoaded)) {
                    if (!AppSettings.nativeAdLoading) {
                        loadNativeBannerAd(AppSettings.langNativeBannerAdId)
                    }
                } else {
                    NativeAdBinder.bindNativeAd(frameLayout, this)
                }
            } else {
                getAdsLayout().setVisibility(View.GONE)
            }
        } else {
            getAdsLayout().setVisibility(View.GONE)
        }


        val sharedPref = getSharedPreferences("pref_first_lang", Context.MODE_PRIVATE)

        firstTimeUnselect = sharedPref.getBoolean("first_time_unselect_file", true)
        val pref = getSharedPreferences("filemanage_shared_prefs", Context.MODE_PRIVATE)
        var adapterLanguage: String? = ""
        selectedLanguage = pref.getString("selected_language_filemanage", "")
        val uuresDefault = Locale.getDefault().language
        // The trim lambda strips every char up to and including space, so a stored " " counts as
        // empty and falls back to the locale language.
        if (selectedLanguage?.trim { it <= ' ' }.isNullOrEmpty()) {
            try {
                selectedLanguage = resources.configuration.locale.language
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // English is created already selected, so on first launch it is the highlighted entry
        // without any matching.
        val englishLang = country_Language(
            resources.getString(com.velvatra.filexplorer.files.R.string.eng),
            "en",
            "English",
            com.velvatra.filexplorer.files.R.drawable.f_ic_english
        )
        englishLang.setCountry_Selected(true)
        languageList.add(englishLang)
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.chi),
                "zh",
                "中國人",
                com.velvatra.filexplorer.files.R.drawable.f_ic_chinese
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.hin),
                "hi",
                "हिंदी",
                com.velvatra.filexplorer.files.R.drawable.f_ic_hindi
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.spa),
                "es",
                "Español",
                com.velvatra.filexplorer.files.R.drawable.f_ic_spanish
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.arb),
                "ar",
                "عربي",
                com.velvatra.filexplorer.files.R.drawable.f_ic_arabic
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.jp),
                "ja",
                "日本",
                com.velvatra.filexplorer.files.R.drawable.f_ic_japanese
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.fra),
                "fr",
                "français",
                com.velvatra.filexplorer.files.R.drawable.f_ic_french
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.rus),
                "ru",
                "Русский",
                com.velvatra.filexplorer.files.R.drawable.f_ic_russian
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.port),
                "pt",
                "Português",
                com.velvatra.filexplorer.files.R.drawable.f_ic_portuges
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.urdu),
                "ur",
                "اردو",
                com.velvatra.filexplorer.files.R.drawable.f_ic_urdu
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.ger),
                "de",
                "Deutsch",
                com.velvatra.filexplorer.files.R.drawable.f_ic_german
            )
        )
        languageList.add(
            country_Language(
                resources.getString(com.velvatra.filexplorer.files.R.string.ban),
                "bn",
                "বাংলা",
                com.velvatra.filexplorer.files.R.drawable.f_ic_bengali
            )
        )

        // ================================================First Time Unselect=============================================================
        var selectedLangToken : country_Language? = null
        // Saved-selection matching only happens after a back press has stored the first-time flag
        // as false.
        if (!firstTimeUnselect) {
            if (!selectedLanguage?.trim { it <= ' ' }.isNullOrEmpty()) {
                // adapterLanguage is set only on this path; otherwise the adapter gets an empty
                // string.
                adapterLanguage = selectedLanguage
                hasSelectedLanguage = false
                // Each entry is set or cleared in turn, for example stored "fr" selects French and
                // clears the flag English got at creation.
                for (l in languageList) {
                    if (selectedLanguage == l.languageCode) {
                        l.setCountry_Selected(true)
                        hasSelectedLanguage = true
                        com.velvatra.filexplorer.files.NativeAdBinder.getLangSelectImage()
                            .setImageResource(com.velvatra.filexplorer.files.R.drawable.f_ic_lang_done)
                    } else {
                        l.setCountry_Selected(false)
                    }
                    // the system default language is moved to the top of the list
                    if (uuresDefault != null && !uuresDefault.trim { it <= ' ' }.isEmpty() && uuresDefault == l.languageCode) {
                        selectedLangToken = l
                    }
                }
            } else {
                hasSelectedLanguage = false
            }
            // Nothing matched, for example stored "it": English is reselected and becomes the
            // token, replacing any device-language token picked in the loop above.
            if (!hasSelectedLanguage) {
                for (l in languageList) {
                    if (l.languageCode == "en") {
                        l.setCountry_Selected(true)
                        selectedLangToken = l
                        break
                    }
                }
            }
        }
        // Remove then insert at 0 moves the entry to the top; with device language "hi" and stored
        // "fr", Hindi is listed first while French stays selected.
        if (selectedLangToken != null) {
            languageList.remove(selectedLangToken)
            languageList.add(0, selectedLangToken)
        }

        // Two cells per row.
        val mLayoutManager = GridLayoutManager(this, 2)

        langRecyclerView.setLayoutManager(mLayoutManager)
        langAdapter = ViewHolderSource(this, languageList, adapterLanguage)
        langRecyclerView.setAdapter(langAdapter)


        linLangDone.setOnClickListener(LangDoneClickListener(this, 0))
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "lang_Act_onCreate")
    }


    /**
     * Runs the same selection pass as onCreate without the reordering, then routes by storage
     * access; the analytics event is logged after the navigation calls.
     */
    override fun onBackPressed() {
        val prefs5 = getSharedPreferences("pref_first_lang", MODE_PRIVATE)
        // Stores false so the next onCreate applies the saved language rather than the first-time
        // English default.
        prefEditor = prefs5.edit()!!
        prefEditor.putBoolean("first_time_unselect_file", false)
        prefEditor.apply()

        val prefs11 = getSharedPreferences("filemanage_shared_prefs", Context.MODE_PRIVATE)

        // The preference is read again here rather than reusing the value onCreate loaded.
        selectedLanguage = prefs11.getString("selected_language_filemanage", "")
        val uuresDefault = Locale.getDefault().language

        if (selectedLanguage?.trim { it <= ' ' }.isNullOrEmpty()) {
            try {
                val currentLocale = resources.configuration.locale
                selectedLanguage = currentLocale.language
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Handler() with no argument uses the current thread's Looper, so the runnable runs on
        // this thread after 1000 ms.
        Handler().postDelayed(DelayedRunnable(0), 1000)
        // Same exact-match pass as in onCreate: one entry at most is set, and all others are
        // cleared.
        if (!selectedLanguage?.trim { it <= ' ' }.isNullOrEmpty()) {
            hasSelectedLanguage = false
            for (l in languageList) {
                if (selectedLanguage == l.languageCode) {
                    // exact match
                    l.setCountry_Selected(true)
                    hasSelectedLanguage = true
                } else {
                    l.setCountry_Selected(false)
                }

                // the system default language does not change the selection here
                if (uuresDefault != null && !uuresDefault.trim { it <= ' ' }.isEmpty()) {
                    uuresDefault == l.languageCode
                }
            }
        } else {
            hasSelectedLanguage = false
        }
        // fallback: if nothing found, select English
        if (!hasSelectedLanguage) {
            for (l in languageList) {
                if (l.languageCode == "en") {
                    l.setCountry_Selected(true)
                    break
                }
            }
        }

        // From Android 11 all-files access is checked, from 6 to 10 the write permission, and
        // below 6 access is assumed because permissions are granted at install.
        val sdkInt = Build.VERSION.SDK_INT
        val hasStoragePermission = if (sdkInt >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else if (sdkInt >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        if (hasStoragePermission) {
            // On the splash path the image service is started and the main screen opened; finish
            // keeps this screen out of the back stack.
            if (fromSplash) {
                val startIntent = if (sdkInt >= Build.VERSION_CODES.O) {
                    Intent(this, Fatch_Image_Service::class.java)
                } else {
                    Intent(this, Fatch_Image_Service::class.java)
                }
                startService(startIntent)

                val i = Intent(this, MainActivity::class.java)
                startActivity(i)
                finish()
            } else {
                // When not reached from the splash, normal back navigation closes this screen.
                super.onBackPressed()
            }
        } else {
            // Without storage access, the permission screen replaces this one in either case.
            val i = Intent(this, Permission_Activity::class.java)
            startActivity(i)
            finish()
        }

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "lang_Act_onBack")
    }


    /**
     * Shared AppSettings flags stop a second load while one is loaded or in progress; both flags
     * are set before the request is built.
     */
    fun loadNativeBannerAd(adsId: String?) {
        if (AppSettings.nativeAdLoaded == true || AppSettings.nativeAdLoading == true) {
            return
        }
        AppSettings.nativeAdLoading = true
        AppSettings.nativeAdRequested = true
        val adLoader = AdLoader.Builder(this@Lang_Activity, adsId!!)
            .forNativeAd(Dispatcher(this, 3))
            .withAdListener(AdCallbackListener(this, 10))
            .build()

        // The bundle is passed to the AdMob adapter as network extras, carrying the configured
        // maximum ad content rating.
        val mediationExtrasBundle = Bundle()
        mediationExtrasBundle.putString("max_ad_content_rating", AppSettings.maxAdContentRating)

        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, mediationExtrasBundle)
            .build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Accessor for the ads container, used to show or hide it depending on the entry path and
     * remote setting.
     */
    fun getAdsLayout(): RelativeLayout {
        return adsLayout
    }

    override fun onDestroy() {
        // The shared views are swapped for detached ones so they no longer hold this screen.
        if (frameLayout === findViewById<FrameLayout>(com.velvatra.filexplorer.files.R.id.framelayout)) {
            frameLayout = FrameLayout(applicationContext)
        }
        if (adsTextLayout === findViewById<LinearLayout>(com.velvatra.filexplorer.files.R.id.ll_adstext)) {
            adsTextLayout = LinearLayout(applicationContext)
        }
        if (langSelectImage === findViewById<ImageView>(com.velvatra.filexplorer.files.R.id.img_lang_select)) {
            langSelectImage = ImageView(applicationContext)
        }
        super.onDestroy()
    }

    /**
     * Static views shared across the app: onCreate assigns them before use, and reading them
     * earlier throws because they are lateinit.
     */
    companion object {
        lateinit var frameLayout: FrameLayout
        lateinit var adsTextLayout: LinearLayout
        lateinit var langSelectImage: ImageView
    }
}
