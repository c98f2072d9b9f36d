/*
 * Shows images in a swipeable pager with a top toolbar and a bottom bar for favourite, edit, share
 * and delete, and supports two ways in: from inside the app, where the "pos" extra picks an entry
 * of the shared file_Custome.get_ImageList, or from outside with a data URI, which is resolved to
 * a path and appended to that list. Storage access is checked by hasStoragePermission and asked
 * for by requestStoragePermission, and the answers come back through onRequestPermissionsResult or
 * onActivityResult code 101. Both handlers append the outside image as onCreate would, or show a
 * rationale or settings dialog. Clicks and page changes go to ImageViewMenuClickListener and
 * PageChangeListener4 with integer codes, and those call back into the public methods here. The
 * global ad flags in AppSettings and fm_AppOpenAds are set before ads are shown and read again in
 * onResume.
 */
package com.velvatra.filexplorer.files.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.velvatra.filexplorer.files.AppSettings
import com.velvatra.filexplorer.files.StringUtils
import com.velvatra.filexplorer.files.BaseActivity
import com.velvatra.filexplorer.files.ColorUtils
import com.velvatra.filexplorer.files.DeleteEvent
import com.velvatra.filexplorer.files.DisplayImageAdapter
import com.velvatra.filexplorer.files.FileManagerApp
import com.velvatra.filexplorer.files.IndexUtil
import com.velvatra.filexplorer.files.ImageViewMenuClickListener
import com.velvatra.filexplorer.files.MediaScanCallback
import com.velvatra.filexplorer.files.PageChangeListener4
import com.velvatra.filexplorer.files.R
import com.velvatra.filexplorer.files.ToolbarVisibilityListener
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads
import com.velvatra.filexplorer.files.class_utillls.File_RxBus
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun
import com.velvatra.filexplorer.files.class_utillls.file_Custome
import com.velvatra.filexplorer.files.class_utillls.file_Utils
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo

import java.io.File

/**
 * Also implements ToolbarVisibilityListener, so the pager adapter can toggle the bars through
 * OnImageToolbar when it is given this activity.
 */
class Image_view_Activity : BaseActivity(), ToolbarVisibilityListener {
    /**
     * Stays -1 until onCreate reads the "pos" extra, and is then used as an index into imageList.
     */
    var position = -1
    /**
     * Assigned only on the outside-URI paths, so reading it before one of them runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var file: File
    /**
     * Starts empty and is replaced by file_Custome.get_ImageList in onCreate; the adapter,
     * favourite icon, title and delete all index it with the pager's current item.
     */
    var imageList: java.util.ArrayList<Images_Pojo> = java.util.ArrayList()
    lateinit var vpImage: ViewPager
    lateinit var displayImageAdapter: DisplayImageAdapter
    lateinit var toolBar: Toolbar
    lateinit var linBottomView: LinearLayout
    lateinit var ivMore: ImageView
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var linFav: LinearLayout
    lateinit var imgFav: ImageView
    lateinit var linEdit: LinearLayout
    lateinit var linShare: LinearLayout
    lateinit var linDelete: LinearLayout
    lateinit var permissionDialog: Dialog
    lateinit var settingDialog: Dialog
    /**
     * Set only when the activity was opened with a data URI and storage permission is held.
     */
    lateinit var realPathFromURI: String
    /**
     * Nothing in this class changes it from defaultValue; the SD card result in onActivityResult
     * runs deleteCurrentImage only when it equals 1.
     */
    var pendingAction: Int = Companion.defaultValue

    companion object {
        @JvmField
        val defaultValue = 0
    }

    /**
     * Shown after a denial where no rationale is offered. The dialog can't be dismissed by back or
     * an outside touch, so the user must pick one of its two buttons, which go to listener codes 7
     * and 8. Both ad flags are set while it is up.
     */
    fun showSettingDialog() {
        this.settingDialog = Dialog(this, R.style.dialog_theme)
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
        // visible.
        this.settingDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        this.settingDialog.setContentView(R.layout.dialog_request_permission)
        this.settingDialog.setCanceledOnTouchOutside(false)
        this.settingDialog.setCancelable(false)
        this.settingDialog.show()
        AppSettings.blockAppOpenAd = true
        fm_AppOpenAds.is_showing = true
        // The !! throws if the inflated layout lacks these ids.
        val textView: TextView = this.settingDialog.findViewById(R.id.close)!!
        val linearLayout: LinearLayout = this.settingDialog.findViewById(R.id.tv_setting)!!
        textView.setOnClickListener(ImageViewMenuClickListener(this, 7))
        linearLayout.setOnClickListener(ImageViewMenuClickListener(this, 8))
    }

    /**
     * Shown when the system says a rationale should be given; its only button goes to listener
     * code 6, and unlike showSettingDialog it leaves the ad flags unchanged.
     */
    fun showPermissionDialog() {
        this.permissionDialog = Dialog(this, R.style.dialog_theme)
        this.permissionDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        this.permissionDialog.setContentView(R.layout.dialog_required_permission)
        this.permissionDialog.setCanceledOnTouchOutside(false)
        this.permissionDialog.setCancelable(false)
        this.permissionDialog.show()
        val linearLayout: LinearLayout = this.permissionDialog.findViewById(R.id.tv_ok)!!
        linearLayout.setOnClickListener(ImageViewMenuClickListener(this, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_view_image)
        // Applied after setContentView, with the layout already inflated.
        FileManagerApp.applySavedLanguage(this)
        window.statusBarColor = ColorUtils.getColor(this, R.color.black)
        val decorView = window.decorView
        // -8193 is every bit except 0x2000 (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR), so this clears
        // light-status-bar mode and the icons draw light on the black bar set above.
        val systemUiVisibility = decorView.systemUiVisibility and -8193
        decorView.systemUiVisibility = systemUiVisibility
        ivBack = findViewById(R.id.iv_back)!!
        imgFav = findViewById(R.id.img_fav)!!
        tvTitle = findViewById(R.id.tv_title)!!
        ivMore = findViewById(R.id.iv_more)!!
        vpImage = findViewById(R.id.vp_image)!!
        linFav = findViewById(R.id.lin_fav)!!
        linEdit = findViewById(R.id.lin_edit)!!
        linShare = findViewById(R.id.lin_share)!!
        linDelete = findViewById(R.id.lin_delete)!!
        linBottomView = findViewById(R.id.lin_bottom_view)!!
        toolBar = findViewById(R.id.tool_bar)!!
        ivBack.setOnClickListener(ImageViewMenuClickListener(this, 0))
        // The ad flags are set for any outside open, even without permission; the path is resolved
        // only if permission is already held, and otherwise the result handlers append the image
        // later.
        if (intent.data != null) {
            AppSettings.blockAppOpenAd = true
            fm_AppOpenAds.is_showing = true
            AppSettings.openedFromOutside = true
            if (hasStoragePermission()) {
                realPathFromURI = IndexUtil.getRealPathFromURI(this, intent.data)
                file = File(realPathFromURI)
                val images_Pojo = Images_Pojo()
                images_Pojo.photo_fileName = file.name
                images_Pojo.photo_Path = realPathFromURI
                // The outside image goes on the end of whatever the shared list already holds.
                file_Custome.get_ImageList.add(images_Pojo)
                imageList = file_Custome.get_ImageList
                tvTitle.text = file.name
                ivMore.visibility = View.GONE
            } else {
                requestStoragePermission()
            }
        }
        // The interstitial is skipped for outside opens; this class never sets openedFromOutside
        // back to false.
        if (!AppSettings.openedFromOutside) {
            fm_Google_inter_ads.googleinter_show(this, "Image_view_Act_oCreate")
        }
        imageList = file_Custome.get_ImageList
        if (intent != null) {
            // The "pos" extra defaults to 0 when it is absent. For an image opened from outside
            // with only a data URI it defaults to the entry appended above.
            position = intent.getIntExtra(
                "pos",
                if (intent.data != null && hasStoragePermission()) imageList.size - 1 else 0
            )
        }
        // Indexing imageList throws when the list is empty or position is out of range, for
        // example an outside open still waiting for permission; the exception is printed and the
        // pager keeps whatever adapter was set before it.
        try {
            displayImageAdapter = DisplayImageAdapter(this, imageList, this)
            vpImage.adapter = displayImageAdapter
            vpImage.currentItem = position
            updateFavIcon()
            tvTitle.text = imageList[position].photo_fileName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registered with code 1 here, whereas the rebuild in onActivityResult uses code 0.
        vpImage.addOnPageChangeListener(PageChangeListener4(this, 1))
        ivMore.setOnClickListener(ImageViewMenuClickListener(this, 1))
        linDelete.setOnClickListener(ImageViewMenuClickListener(this, 2))
        linEdit.setOnClickListener(ImageViewMenuClickListener(this, 3))
        linFav.setOnClickListener(ImageViewMenuClickListener(this, 4))
        linShare.setOnClickListener(ImageViewMenuClickListener(this, 5))
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Image_view_Act_oCreate")
    }

    /**
     * Handles request code 1 from requestStoragePermission. A value of 0 in grantResults is
     * PERMISSION_GRANTED. Below API 30 the read/write pair was requested; from 30 it was
     * MANAGE_EXTERNAL_STORAGE.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty()) {
                if (Build.VERSION.SDK_INT < 30) {
                    // Index 0 is WRITE_EXTERNAL_STORAGE because it comes first in the requested
                    // array; the READ result is not checked.
                    if (grantResults.size <= 0 || grantResults[0] != 0) {
                        val shouldShowWrite = shouldShowRequestPermissionRationale(
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                        val shouldShowRead = shouldShowRequestPermissionRationale(
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                        // A rationale flag that is true means the user may still be asked, so the
                        // explaining dialog is shown; if both are false after a denial, only the
                        // settings dialog is offered.
                        if (shouldShowWrite || shouldShowRead) {
                            showPermissionDialog()
                            return
                        } else {
                            showSettingDialog()
                            return
                        }
                    }
                    Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show()
                    FileManagerApp.firebaseAnalytics.logEvent("Image_view_Act_per_allow", Bundle())
                    // With no data URI there is nothing to append; the in-app list shown by
                    // onCreate stays as it is.
                    if (this.intent.data == null) {
                        return
                    }
                    AppSettings.blockAppOpenAd = true
                    fm_AppOpenAds.is_showing = true
                    AppSettings.openedFromOutside = true
                    // The pager adapter created in onCreate is kept; it is notified of the appended
                    // image and the pager moves to it.
                    this.realPathFromURI = IndexUtil.getRealPathFromURI(this, this.intent.data)
                    this.file = File(this.realPathFromURI)
                    val images_Pojo = Images_Pojo()
                    images_Pojo.photo_fileName = this.file.name
                    images_Pojo.photo_Path = this.realPathFromURI
                    file_Custome.get_ImageList.add(images_Pojo)
                    this.imageList = file_Custome.get_ImageList
                    displayImageAdapter.notifyDataSetChanged()
                    // The appended entry is last, so with an empty list before the append, size
                    // becomes 1 and the pager moves to page 0.
                    vpImage.currentItem = this.imageList.size - 1
                    tvTitle.text = file.name
                    ivMore.visibility = View.GONE
                    return
                }
                // API 30 and above, where only MANAGE_EXTERNAL_STORAGE was requested.
                if (grantResults.size <= 0 || grantResults[0] != 0) {
                    val shouldShowManage = shouldShowRequestPermissionRationale(
                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                    )
                    if (shouldShowManage) {
                        showPermissionDialog()
                        return
                    } else {
                        showSettingDialog()
                        return
                    }
                }
                FileManagerApp.firebaseAnalytics.logEvent("Image_view_Act_per_allow", Bundle())
                Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show()
                if (this.intent.data == null) {
                    return
                }
                AppSettings.blockAppOpenAd = true
                fm_AppOpenAds.is_showing = true
                AppSettings.openedFromOutside = true
                this.realPathFromURI = IndexUtil.getRealPathFromURI(this, this.intent.data)
                this.file = File(this.realPathFromURI)
                val images_Pojo2 = Images_Pojo()
                images_Pojo2.photo_fileName = this.file.name
                images_Pojo2.photo_Path = this.realPathFromURI
                file_Custome.get_ImageList.add(images_Pojo2)
                this.imageList = file_Custome.get_ImageList
                displayImageAdapter.notifyDataSetChanged()
                vpImage.currentItem = this.imageList.size - 1
                tvTitle.text = file.name
                ivMore.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        // super is called first and finishes the activity; logging and the interstitial follow.
        super.onBackPressed()
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Image_view_Act_onBack")
        if (!AppSettings.openedFromOutside) {
            fm_Google_inter_ads.googleinter_show(this, "Image_view_Act_onBack")
        }
    }

    /**
     * Request code 101 re-checks hasStoragePermission instead of trusting resultCode, and asks
     * again if access is still missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var uri2: Uri? = null
        if (requestCode == 101) {
            if (hasStoragePermission()) {
                AppSettings.blockAppOpenAd = true
                fm_AppOpenAds.is_showing = true
                Toast.makeText(this, getString(R.string.permission_granted), Toast.LENGTH_SHORT).show()
                FileManagerApp.firebaseAnalytics.logEvent("Image_view_Act_per_allow", Bundle())
                if (this.intent.data == null) {
                    return
                }
                this.realPathFromURI = IndexUtil.getRealPathFromURI(this, this.intent.data)
                this.file = File(this.realPathFromURI)
                val images_Pojo = Images_Pojo()
                images_Pojo.photo_fileName = this.file.name
                images_Pojo.photo_Path = this.realPathFromURI
                file_Custome.get_ImageList.add(images_Pojo)
                this.imageList = file_Custome.get_ImageList
                tvTitle.text = this.file.name
                ivMore.visibility = View.GONE
                this.imageList = file_Custome.get_ImageList
                if (this.intent != null) {
                    // Without a "pos" extra this points at the entry just appended.
                    this.position = this.intent.getIntExtra("pos", this.imageList.size - 1)
                }
                try {
                    // Unlike the permission-result path, this builds a new adapter and attaches it
                    // to the pager.
                    displayImageAdapter = DisplayImageAdapter(this, imageList, this)
                    vpImage.adapter = displayImageAdapter
                    vpImage.currentItem = this.position
                    updateFavIcon()
                    tvTitle.text = this.imageList[this.position].photo_fileName
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                vpImage.addOnPageChangeListener(PageChangeListener4(this, 0))
            } else {
                requestStoragePermission()
            }
        }
        // Result of the SD card access request
        if (requestCode == 300) {
            // The SD card URI already stored is read before the new result is handled.
            var uri: Uri? = null
            val uriString =
                File_Share_Pref_Manag.get_file_SDCard_Uri(this)
            if (uriString != null) {
                uri = Uri.parse(uriString)
            }
            // -1 is RESULT_OK; data!! throws if an OK result carries no intent. The picked URI is
            // stored, and a pending delete is resumed when pendingAction is 1.
            if (resultCode == -1) {
                uri2 = data!!.data
                if (uri2 != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(this, uri2.toString())
                    if (this.pendingAction == 1) {
                        deleteCurrentImage()
                    }
                }
            }
            if (resultCode != -1) {
                if (uri2 == null) {
                    return
                }
                File_Share_Pref_Manag.set_file_SDCard_Uri(this, "$uri")
                if (this.pendingAction != 1) {
                    return
                }
                deleteCurrentImage()
                return
            }
            // Keeps read and write access to the picked tree URI across restarts with
            // takePersistableUriPermission; any exception here, including one from uri2!!, is
            // printed and ignored.
            try {
                val takeFlags =
                    data!!.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                contentResolver.takePersistableUriPermission(uri2!!, takeFlags)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Image_view_Act_onResume")
        // Each return to the foreground copies the block flag into fm_AppOpenAds.is_showing.
        fm_AppOpenAds.is_showing = AppSettings.blockAppOpenAd
    }

    /**
     * 0 is View.VISIBLE. Both bars are shown only when both are hidden; any other mix ends with
     * both hidden.
     */
    override fun OnImageToolbar(view: View) {
        if (linBottomView.visibility != 0 && toolBar.visibility != 0) {
            toolBar.visibility = View.VISIBLE
            linBottomView.visibility = View.VISIBLE
            return
        }
        toolBar.visibility = View.GONE
        linBottomView.visibility = View.GONE
    }

    /**
     * Reads the pager's current item rather than position, and throws on an empty list; onCreate
     * catches that.
     */
    fun updateFavIcon() {
        imgFav.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (imageList[vpImage.currentItem].isCheck_photo_Favorite) R.drawable.fd_ic_favourites else R.drawable.fd_ic_add_favourites
            )
        )
    }

    /**
     * Deletes the image on the current page, updates the list and pager, posts a DeleteEvent, and
     * then picks the page to show.
     */
    fun deleteCurrentImage() {
        var string: String
        val currentItem = vpImage.currentItem
        val arrayList = ArrayList<String>()
        val file = File(imageList[vpImage.currentItem].photo_Path)
        val check_for_sd_card_per: Int = File_Storage_fun.check_for_sd_card_per(file, this)
        // A result of 2 only shows the permission toast and deletes nothing; any other value goes
        // on to deleteFile.
        if (check_for_sd_card_per == 2) {
            string = getString(R.string.toast_check_permission)
        } else if (File_Storage_fun.deleteFile(file, this)) {
            MediaScannerConnection.scanFile(
                this,
                arrayOf(file.path),
                null as Array<String?>?,
                MediaScanCallback(8)
            )
            arrayList.add(file.path)
            // The pager still shows the old adapter here, so its current item is still the index
            // of the deleted image.
            imageList.removeAt(vpImage.currentItem)
            MediaScannerConnection.scanFile(
                this,
                arrayOf(file.path),
                null as Array<String?>?,
                MediaScanCallback(9)
            )
            // The old adapter is notified and then replaced by a new one over the same list, which
            // puts the pager back on page 0 until it is moved below.
            displayImageAdapter.notifyDataSetChanged()
            val cVar = DisplayImageAdapter(this, imageList, this)
            displayImageAdapter = cVar
            vpImage.adapter = cVar
            // Subscribers of File_RxBus get a DeleteEvent holding the one deleted path.
            val rxbusInstance = File_RxBus.getRxbus_Instance()
            val deleteEvent = DeleteEvent(arrayList)
            rxbusInstance.file_Rxbus_post(deleteEvent)
            // currentItem was read before removeAt, so it now points at the image that followed
            // the deleted one. For example, deleting index 1 of 5 leaves 4 items, and the pager
            // stays on index 1. The new adapter starts on page 0, so the title is set here too.
            if (currentItem < imageList.size) {
                position = currentItem
                vpImage.currentItem = currentItem
                tvTitle.text = imageList[position].photo_fileName
            } else if (imageList.size == 0) {
                // When the last remaining image is deleted, the viewer closes through
                // onBackPressed, which can also show the interstitial.
                onBackPressed()
            } else {
                // This branch is reached when the final page is deleted: removing index 4 of 5
                // leaves 4 items, 4 is not below 4, and the pager moves to index 3. It shows its
                // own toast and returns, so the toast at the end is skipped.
                try {
                    position = currentItem - 1
                    vpImage.currentItem = currentItem - 1
                    tvTitle.text = imageList[position].photo_fileName
                    Toast.makeText(this, getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show()
                    AppSettings.isFileDeleted = true
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            AppSettings.isFileDeleted = true
            string = getString(R.string.toast_delete_sucess)
        } else {
            // deleteFile returned false.
            string = "Error"
        }
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show()
    }

    fun openCopyMoveScreen() {
        // The paste list is replaced so that it holds only the current file, and only if that file
        // exists.
        file_Custome.arrayList_past = ArrayList()
        val StoragePath = file_Utils.StoragePath(this, "ExternalStorage")
        val file = File(imageList[vpImage.currentItem].photo_Path)
        if (file.exists()) {
            file_Custome.arrayList_past.add(file)
            if (StoragePath != null) {
                StringUtils.removePrefix(StoragePath, "")
            }
        }
        file_Custome.check_file_SdCard = false
        val intent = Intent(this, All_File_Storage_Activity::class.java)
        intent.putExtra("type", "CopyMove")
        // RESULT_OK is set on this activity before the copy/move screen starts; this viewer stays
        // in the back stack.
        setResult(-1)
        startActivity(intent)
    }

    /**
     * From API 30 this needs all-files access. Below it, both READ and WRITE must be granted,
     * since checkSelfPermission returns 0 for PERMISSION_GRANTED.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else if (ColorUtils.checkSelfPermission(
                this,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) == 0 && ColorUtils.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == 0
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Always uses request code 1, the code onRequestPermissionsResult checks. Below API 30 WRITE
     * is listed first, so its result lands at index 0.
     */
    public fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            ColorUtils.shouldShowRequestPermissionRationale(
                this,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
            ColorUtils.requestPermissions(
                this,
                arrayOf("android.permission.MANAGE_EXTERNAL_STORAGE"),
                1
            )
            return
        }
        if (ColorUtils.shouldShowRequestPermissionRationale(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            ColorUtils.shouldShowRequestPermissionRationale(
                this,
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        }
        ColorUtils.requestPermissions(
            this,
            arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            ),
            1
        )
    }
}
