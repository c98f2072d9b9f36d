/*
 * Shows files modified in the last six days, read from MediaStore's external files table, with an
 * inline adaptive banner ad. onCreate, and onResume when AppConstants.isRefreshRecent is set,
 * start a new Thread running TaskRunnable3 and store it in scanThread. loadRecentFiles queries the
 * rows, filters them and posts each accepted file to the UI thread. There the file is added to
 * recentFiles only if the thread that posted it is still scanThread. setupRecyclerView binds a new
 * RecentAdapter to that same list and sets RecentAdapter's shared dispatcher fields.
 */
package com.velvatra.filexplorer.files.activity

import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvatra.filexplorer.files.ActionHost
import com.velvatra.filexplorer.files.AdCallbackListener
import com.velvatra.filexplorer.files.AppConstants
import com.velvatra.filexplorer.files.StringUtils
import com.velvatra.filexplorer.files.ColorUtils
import com.velvatra.filexplorer.files.Dispatcher
import com.velvatra.filexplorer.files.FileManagerApp
import com.velvatra.filexplorer.files.R
import com.velvatra.filexplorer.files.RecentAdapter
import com.velvatra.filexplorer.files.SwitchDispatcher
import com.velvatra.filexplorer.files.TaskRunnable3
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads
import com.velvatra.filexplorer.files.class_utillls.file_Utils
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Recent_Activity : ActionHost() {
    lateinit var adView: AdView
    lateinit var recentRecyclerView: RecyclerView
    lateinit var recentAdapter: RecentAdapter
    /**
     * Changed only on the UI thread: loadRecentFiles posts its adds with runOnUiThread, and
     * onResume clears the list there.
     */
    val recentFiles = ArrayList<phoneStorageFiles?>()
    /**
     * Holds the latest scan thread. Starting a rescan replaces it, so files posted by an older
     * thread are dropped.
     */
    private var scanThread: Thread? = null
    lateinit var progressBarLayout: RelativeLayout
    var emptyView: LinearLayout? = null
    var bannerContainer: LinearLayout? = null
    var bannerText: TextView? = null
    var inlineAdContainer: FrameLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FileManagerApp.applySavedLanguage(this)
        setContentView(R.layout.act_recent)

        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.setStatusBarColor(
            ColorUtils.getColorRes(
                this,
                R.color.theme_color
            )
        )
        fm_Google_inter_ads.googleinter_show(this, "Recent_Act_onCreate")
        recentRecyclerView = findViewById(R.id.rev_recent)!!
        progressBarLayout = findViewById(R.id.lout_progress_bar)!!

        emptyView = findViewById(R.id.lin_view_empty)

        bannerContainer = findViewById(R.id.ll_banner)

        bannerText = findViewById(R.id.banner_txt)

        inlineAdContainer = findViewById(R.id.frma_inline)
        val adUnitId: String = AppConstants.recentBannerAdId
        adView = AdView(this)
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        // Converts pixels to dp for the ad size: 1080 px at density 3.0 gives 360 dp. The banner
        // is inline adaptive at that width and at most 70 dp tall.
        val adWidth = (widthPixels / density).toInt()
        adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth, 70))


        adView.setAdUnitId(adUnitId)

        // Clearing first leaves the AdView as the container's only child.
        bannerContainer!!.removeAllViews()
        bannerContainer!!.addView(adView)
        val builder: AdRequest = AdRequest.Builder()
            .build()
        adView.loadAd(builder)

        adView.setAdListener(AdCallbackListener(this, 12))

        val locationPath = Environment.getExternalStorageDirectory().absolutePath
        // also() stores the thread in scanThread before start(), so the identity check in
        // loadRecentFiles already matches when its first posts run.
        Thread(TaskRunnable3(this, 1)).also { scanThread = it }.start()

        setupRecyclerView()

        progressBarLayout.visibility = View.VISIBLE

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Recent_Act_onCreate")
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onResume() {
        super.onResume()
        fm_AppOpenAds.is_showing = false
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Recent_Act_onResume")
        // The flag is consumed, so each time it is set gives one refresh. Clearing the list and
        // replacing scanThread throws away rows still coming from an earlier scan.
        if (AppConstants.isRefreshRecent) {
            AppConstants.isRefreshRecent = false
            recentFiles.clear()
            val locationPath = Environment.getExternalStorageDirectory().absolutePath
            Thread(TaskRunnable3(this, 0)).also { scanThread = it }.start()
            setupRecyclerView()
        }
    }

    /**
     * Each add is checked against the thread this method started on. If it runs on the thread held
     * in scanThread, files are added; on any other thread, nothing reaches recentFiles.
     */
    fun loadRecentFiles() {
        val worker = Thread.currentThread()
        val calendar: Calendar = Calendar.getInstance()
        // The cutoff is six days back at the current time of day. Calendar is lenient, so day 3
        // becomes day -3 and rolls back into late December of the previous year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 6)

        val time: Date = calendar.time

        val uri = MediaStore.Files.getContentUri("external")


        val projection: Array<String?> = arrayOf<String?>(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )


        val selection = null


        val selectionArgs = null


        // Rows come newest first, so files reach the list in descending modification order.
        val sortOrder = "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC"

        val cursor = getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder)

        // The shared Android folder under external storage; its contents are left out of the list.
        val targetRootPath = Environment.getExternalStorageDirectory().absolutePath + "/Android"

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        val filePath: String? =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))

                        if (filePath != null) {
                            // Skips a path that is itself part of the Android folder path, such as
                            // the storage root; case is ignored.
                            if (!(targetRootPath.lowercase(Locale.getDefault()).contains(
                                    filePath.lowercase(Locale.getDefault())
                                ))
                            ) {
                                // Skips any path that contains the Android folder path, such as
                                // .../Android/data/..., because contains matches anywhere in the
                                // string.
                                if (!(filePath.lowercase(Locale.getDefault())
                                        .contains(targetRootPath.lowercase(Locale.getDefault())))
                                ) {
                                    val file: File = File(filePath)


                                    if (file.isFile()) {
                                        // Date.compareTo returns 1 only when the cutoff is later,
                                        // so files modified at or after the cutoff pass. A file
                                        // from 3 days ago gives -1 and is kept; one from 7 days
                                        // ago gives 1 and is skipped.
                                        if (time.compareTo(Date(file.lastModified())) != 1) {
                                            if (!file.isDirectory()) {
                                                val fileMinType: String? =
                                                    file_Utils.get_type_FilePath(file.getPath())
                                                val pojoClass: phoneStorageFiles =
                                                    phoneStorageFiles()

                                                pojoClass.setStorage_fileName(file.getName())

                                                pojoClass.setFile_storage_Path(file.getPath())

                                                if (file.isDirectory()) {
                                                    pojoClass.setCheck_stor_Dir(true)
                                                } else {
                                                    pojoClass.setCheck_stor_Dir(false)
                                                }

                                                pojoClass.setIs_select_Visible(false)

                                                pojoClass.setCheck_file_Selected(false)

                                                pojoClass.setFile_min_Type(fileMinType)

                                                // The identity check runs when the post executes,
                                                // not when it is made, so a rescan started in
                                                // between drops this file.
                                                runOnUiThread { if (worker === scanThread) recentFiles.add(pojoClass) }

                                                // Two UI posts are made for every file added (the add, then the redraw).
                                                runOnUiThread(TaskRunnable3(this, 3))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext())
                }
            }
            cursor.close()
        }

        // Posted once after the query, even when the cursor is null or empty.
        runOnUiThread(TaskRunnable3(this, 2))
    }

    /**
     * Each call creates a new adapter over the same recentFiles list. The dispatcher fields on
     * RecentAdapter are shared, so the last screen to call this sets them.
     */
    private fun setupRecyclerView() {
        recentRecyclerView.setLayoutManager(LinearLayoutManager(this))

        recentAdapter = RecentAdapter(this, recentFiles)

        recentRecyclerView.setAdapter(this.recentAdapter)

        RecentAdapter.dispatcher = Dispatcher(this,5)
        this.recentAdapter.notifyDataSetChanged()
        RecentAdapter.switchDispatcher = SwitchDispatcher(4)
    }

    /**
     * super finishes the screen first, so the interstitial call receives an activity that is
     * already finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        FileManagerApp.firebaseAnalytics.logEvent("Recent_Act_onBack", Bundle())
        fm_Google_inter_ads.googleinter_show(this, "Recent_Act_onBack")
    }

    override fun onDestroy() {
        // The isInitialized guard covers an onCreate that stopped before the AdView was created.
        if (::adView.isInitialized) {
            adView.destroy()
        }
        super.onDestroy()
    }
}
