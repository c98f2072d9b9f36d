/*
 * Handles taps in the image viewer. There is one listener instance per button, and the action code
 * fixed at construction picks the branch in onClick. Every branch works through the
 * Image_view_Activity it was given: the current pager page, its image list, its favourite icon and
 * adapter, and its permission and settings dialogs. The more-options branch builds a bottom sheet
 * whose rows get MoreMenuClickListener instances, so control moves to that class for copy, move,
 * wallpaper and details. Several branches set AppConstants.skipAppOpenAd and
 * fm_AppOpenAds.is_showing to true before opening a dialog or another screen.
 */
package com.velvatra.filexplorer.files

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import com.velvatra.filexplorer.files.activity.Edit_Activity
import com.velvatra.filexplorer.files.activity.Image_view_Activity
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds
import com.velvatra.filexplorer.files.class_utillls.File_RxBus
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag
import com.velvatra.filexplorer.files.class_utillls.file_Utils
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * action selects the branch: 1 is the more menu, 2 delete, 3 edit, 4 favourite toggle, 5 share, 6
 * the permission dialog, 7 close, and any other value the settings route.
 */
class ImageViewMenuClickListener(val activity: Image_view_Activity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The back arrow (iv_back) closes the viewer.
            0 -> activity.onBackPressed()
            // Copy, move and details pass codes 0, 1 and 3 explicitly. The wallpaper row uses the
            // two-argument constructor, which fixes the action at 2, so the sheet's codes run 0
            // copy, 1 move, 2 wallpaper, 3 details.
            1 -> {
                AppConstants.skipAppOpenAd = true
                val moreDialog = Dialog(activity, R.style.CustomBottomSheetDialogTheme)
                moreDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                moreDialog.setContentView(R.layout.item_more_function)
                // Outside taps leave the sheet open, but the back key still cancels it because it
                // is cancelable.
                moreDialog.setCanceledOnTouchOutside(false)
                moreDialog.setCancelable(true)
                val linCopy = moreDialog.findViewById<LinearLayout>(R.id.lin_copy)!!
                val linMove = moreDialog.findViewById<LinearLayout>(R.id.lin_move)!!
                val linWallpaper = moreDialog.findViewById<LinearLayout>(R.id.lin_wallpaper)!!
                val linDetail = moreDialog.findViewById<LinearLayout>(R.id.lin_detail)!!
                linCopy.setOnClickListener(MoreMenuClickListener(0, moreDialog, activity))
                linMove.setOnClickListener(MoreMenuClickListener(1, moreDialog, activity))
                linWallpaper.setOnClickListener(MoreMenuClickListener(moreDialog, activity))
                linDetail.setOnClickListener(MoreMenuClickListener(3, moreDialog, activity))
                moreDialog.show()
            }
            2 -> {
                AppConstants.skipAppOpenAd = true
                // pendingAction is set to 1, and the page index is read now, when the dialog
                // opens. DeleteConfirmListener therefore gets the index of the image that was on
                // screen at that moment.
                activity.pendingAction = 1
                val position = activity.vpImage.currentItem
                val deleteDialog = Dialog(activity, R.style.all_Dialog)
                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                deleteDialog.setCancelable(true)
                deleteDialog.setContentView(R.layout.dialog_delete)
                deleteDialog.setCanceledOnTouchOutside(true)
                deleteDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                deleteDialog.window!!.setGravity(Gravity.CENTER)
                deleteDialog.show()
                AppConstants.skipAppOpenAd = true
                fm_AppOpenAds.is_showing = true
                val linCancel = deleteDialog.findViewById<LinearLayout>(R.id.lin_cancel)!!
                val linDelete = deleteDialog.findViewById<LinearLayout>(R.id.lin_delete)!!
                linCancel.setOnClickListener(DialogDismissListener(deleteDialog, 6))
                deleteDialog.setOnCancelListener(DialogCancelListener(4))
                linDelete.setOnClickListener(DeleteConfirmListener(position, deleteDialog,activity))
            }
            3 -> {
                // The output folder is the app-name folder under external storage, then an
                // edit-file subfolder inside it, each created only if it does not exist yet.
                val mediaStorageDir = File(Environment.getExternalStorageDirectory().path + "/" + activity.getString(R.string.app_name))
                if (!mediaStorageDir.exists()) mediaStorageDir.mkdirs()
                val photoFile = File(mediaStorageDir.path + "/" + activity.getString(R.string.lbl_edit_file))
                if (!photoFile.exists()) photoFile.mkdirs()
                // The name holds hours, minutes and seconds, then the day and month without
                // padding and a two-digit year. For example, 09:05:07 on day 3 of month 11 gives
                // IMG_090507_311, then the year's two digits and .jpeg.
                val out_path = photoFile.path + "/IMG_" + SimpleDateFormat("HHmmss_dMyy").format(Date()) + ".jpeg"
                val intent = Intent(activity, Edit_Activity::class.java)
                // The editor receives the current image's path as file_Path and the target path as
                // result_Path. Its result comes back to the activity under request code 300.
                intent.putExtra("file_Path", (activity.imageList[activity.vpImage.currentItem] as Images_Pojo).photo_Path)
                intent.putExtra("result_Path", out_path)
                activity.startActivityForResult(intent, 300)
            }
            4 -> {
                // The current Images_Pojo's favourite flag decides the direction. The icon, the
                // flag, the saved list and the bus event are all updated together.
                if ((activity.imageList[activity.vpImage.currentItem] as Images_Pojo).isCheck_photo_Favorite) {
                    activity.imgFav.setImageDrawable(activity.resources.getDrawable(R.drawable.fd_ic_add_favourites))
                    (activity.imageList[activity.vpImage.currentItem] as Images_Pojo).isCheck_photo_Favorite = false
                    (activity.imageList[activity.vpImage.currentItem] as Images_Pojo).photo_Path
                    val favName = (activity.imageList[activity.vpImage.currentItem] as Images_Pojo).photo_Path
                    val arrayList = File_Share_Pref_Manag.Fav_list_get(activity)
                    // Only the first entry equal to the path is removed. The loop breaks right
                    // after removeAt, so it never keeps iterating over indices that the removal
                    // has shifted.
                    for (i in arrayList.indices) {
                        if (arrayList[i] != null && arrayList[i] != "" && arrayList[i] == favName) {
                            arrayList.removeAt(i)
                            break
                        }
                    }
                    File_Share_Pref_Manag.Fav_List_set(activity, arrayList)
                    // ItemEntry carries the path with false here and true in the add branch, so
                    // subscribers to File_RxBus learn which way the favourite changed.
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(
                        ItemEntry((activity.imageList[activity.vpImage.currentItem] as Images_Pojo).photo_Path, false)
                    )
                    activity.displayImageAdapter.notifyDataSetChanged()
                    Toast.makeText(activity, activity.getString(R.string.toast_remove_fav), Toast.LENGTH_SHORT).show()
                } else {
                    activity.imgFav.setImageDrawable(activity.resources.getDrawable(R.drawable.fd_ic_favourites))
                    (activity.imageList[activity.vpImage.currentItem] as Images_Pojo).isCheck_photo_Favorite = true
                    val favName = (activity.imageList[activity.vpImage.currentItem] as Images_Pojo).photo_Path
                    var arrayList = File_Share_Pref_Manag.Fav_list_get(activity)
                    // A null saved list is replaced by an empty one before the append. The path is
                    // appended without a check for an existing copy.
                    if (arrayList == null) {
                        arrayList = ArrayList()
                    }
                    arrayList.add(favName)
                    File_Share_Pref_Manag.Fav_List_set(activity, arrayList)
                    Toast.makeText(activity, activity.getString(R.string.toast_add_fav), Toast.LENGTH_SHORT).show()
                    File_RxBus.getRxbus_Instance().file_Rxbus_post(
                        ItemEntry((activity.imageList[activity.vpImage.currentItem] as Images_Pojo).photo_Path, true)
                    )
                }
            }
            5 -> {
                AppConstants.skipAppOpenAd = true
                fm_AppOpenAds.is_showing = true
                // The file is taken at activity.position rather than the pager's current item. It
                // is exposed as a content URI through the provider whose authority is the package
                // name plus .provider; for package a.b that is a.b.provider.
                val file =
                    File((activity.imageList[activity.position] as Images_Pojo).photo_Path)
                val uri =
                    FileProvider.getUriForFile(activity.applicationContext, activity.packageName + ".provider", file)
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = file_Utils.get_type_FilePath(file.path)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.resources.getString(R.string.app_name))
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets the app chosen in the chooser open the content URI in
                // EXTRA_STREAM without any storage permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(shareIntent, "Share with..."))
            }
            6 -> {
                activity.permissionDialog.dismiss()
                // The system request runs only when the activity reports storage access missing;
                // otherwise the tap just closes the dialog.
                if (!activity.hasStoragePermission()) {
                    activity.requestStoragePermission()
                }
            }
            7 -> {
                activity.settingDialog.cancel()
                // finishAffinity finishes this activity together with the activities below it in
                // the task that share its affinity.
                activity.finishAffinity()
            }
            else -> {
                activity.settingDialog.cancel()
                AppConstants.skipAppOpenAd = true
                fm_AppOpenAds.is_showing = true
                // From R onward, access means all-files access as reported by
                // isExternalStorageManager. Below R, both read and write runtime permissions must
                // be granted, and either one missing counts as no access.
                val hasPermission: Boolean
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    hasPermission = Environment.isExternalStorageManager()
                } else {
                    val readPermission =
                        ColorUtils.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    val writePermission =
                        ColorUtils.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    hasPermission =
                        (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED)
                }
                // When access is missing, the all-files access settings page (the app details page
                // below R) for this package opens, and the outcome returns under request code 101.
                if (!hasPermission) {
                    val intent = Intent(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                        else Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivityForResult(intent, 101)
                } else {
                    AppConstants.skipAppOpenAd = true
                    fm_AppOpenAds.is_showing = true
                    // When access is already present, the notification settings page opens
                    // instead, with the package name given under two extra keys.
                    val intent: Intent = Intent().setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra("app_package", activity.packageName)
                        .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
