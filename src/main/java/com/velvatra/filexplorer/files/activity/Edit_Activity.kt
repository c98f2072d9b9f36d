/*
 * Shows one image for editing and routes each toolbar control to EditToolbarClickListener with its
 * own code. The image path arrives as the "file_Path" extra, while "result_Path" is posted on
 * File_RxBus when the user backs out. A successful result carrying "cropPath" is scanned into the
 * media store, becomes the new filePath and replaces the shown image. Both image loads bypass
 * Glide's memory and disk caches, so a path whose bytes changed on disk is decoded afresh instead
 * of served from cache.
 */
package com.velvatra.filexplorer.files.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velvatra.filexplorer.files.BaseActivity
import com.velvatra.filexplorer.files.FileList
import com.velvatra.filexplorer.files.ColorUtils
import com.velvatra.filexplorer.files.EditToolbarClickListener
import com.velvatra.filexplorer.files.FileManagerApp
import com.velvatra.filexplorer.files.MediaScanCallback
import com.velvatra.filexplorer.files.R
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads
import com.velvatra.filexplorer.files.class_utillls.File_RxBus
import com.velvatra.filexplorer.files.StringUtils

import java.io.File

class Edit_Activity : BaseActivity() {
    lateinit var backButton: ImageView
    lateinit var saveButton: ImageView
    lateinit var cropLayout: LinearLayout
    lateinit var resultPath: String
    lateinit var filePath: String
    lateinit var editPathImage: ImageView
    lateinit var filterLayout: LinearLayout
    lateinit var beautyLayout: LinearLayout
    lateinit var stickerLayout: LinearLayout
    lateinit var paintLayout: LinearLayout

    /**
     * Any request code is treated alike; a null intent or missing "cropPath" throws inside the try
     * and is swallowed, leaving filePath and the image unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                val cropPathStr = data!!.getStringExtra("cropPath")
                mediaScann(cropPathStr)
            } catch (e: Exception) {

            }

        }
    }

    // registers the cropped file with the media store and shows it as the current image
    private fun mediaScann(path: String?) {
        // The broadcast and the MediaScannerConnection call both request a scan of the same file.
        val scannIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        val file = File(path!!)
        scannIntent.data = Uri.fromFile(file)
        sendBroadcast(scannIntent)
        MediaScannerConnection.scanFile(
            this,
            arrayOf(file.path),
            null,
            MediaScanCallback(5)
        )

        // The scan runs asynchronously and reports to MediaScanCallback, so filePath changes and
        // the image reloads without waiting for it.
        filePath = path

        Glide.with(this).load(path)
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(editPathImage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FileManagerApp.applySavedLanguage(this)
        setContentView(R.layout.act_edit_new)
        // The status bar is painted black and the light-status-bar flag is cleared by ANDing with
        // its inverse, so its icons are drawn light while other flags keep their values.
        this.window.statusBarColor = ColorUtils.getColor(this, R.color.black)
        val decorView1 = this.window.decorView
        decorView1.systemUiVisibility =
            decorView1.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        fm_Google_inter_ads.googleinter_show(this, "edit_Act_onCreate")
        backButton = findViewById<ImageView>(R.id.img_back)!!
        saveButton = findViewById<ImageView>(R.id.img_save)!!
        editPathImage = findViewById<ImageView>(R.id.img_edit_path)!!
        beautyLayout = findViewById<LinearLayout>(R.id.lin_beauty)!!
        cropLayout = findViewById<LinearLayout>(R.id.lin_crop)!!
        filterLayout = findViewById<LinearLayout>(R.id.lin_filter)!!
        paintLayout = findViewById<LinearLayout>(R.id.lin_paint)!!
        stickerLayout = findViewById<LinearLayout>(R.id.lin_sticker)!!

        // If the native library cannot be found, loadLibrary throws UnsatisfiedLinkError and
        // onCreate stops here.
        System.loadLibrary("photoprocessing")


        // Both extras are asserted non-null, so starting this screen without either one throws.
        filePath = getIntent().getStringExtra("file_Path")!!
        resultPath = getIntent().getStringExtra("result_Path")!!



        Glide.with(this).load(filePath)
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(editPathImage)

        // One listener class serves all seven controls; the number passed with it tells them
        // apart.
        backButton.setOnClickListener(EditToolbarClickListener(this, 0))
        saveButton.setOnClickListener(EditToolbarClickListener(this, 1))
        cropLayout.setOnClickListener(EditToolbarClickListener(this, 2))
        filterLayout.setOnClickListener(EditToolbarClickListener(this, 3))
        stickerLayout.setOnClickListener(EditToolbarClickListener(this, 4))
        beautyLayout.setOnClickListener(EditToolbarClickListener(this, 5))
        paintLayout.setOnClickListener(EditToolbarClickListener(this, 6))

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "edit_Act_onCreate")

    }


    /**
     * The result path is posted on File_RxBus and RESULT_CANCELED is set as the activity finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        FileManagerApp.firebaseAnalytics.logEvent("edit_Act_onBack", Bundle())
        fm_Google_inter_ads.googleinter_show(this, "edit_Act_onBack")
        File_RxBus.getRxbus_Instance().file_Rxbus_post(FileList(resultPath))
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
