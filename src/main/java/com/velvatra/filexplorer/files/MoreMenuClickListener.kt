/*
 * Runs the rows of the more-options sheet that ImageViewMenuClickListener opens over the image
 * viewer, with the action code stored at construction picking the branch. Copy and move set the
 * shared file_Custome.file_CopyData flag and hand off to the activity's copy-move screen.
 * Wallpaper opens a full-screen chooser whose buttons get OkValidationListener instances, and any
 * other code shows a details dialog about the image at activity.position. Each branch dismisses
 * the sheet itself.
 */
package com.velvatra.filexplorer.files

import android.app.Dialog
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.format.Formatter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.velvatra.filexplorer.files.activity.Image_view_Activity
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds
import com.velvatra.filexplorer.files.class_utillls.file_Custome
import com.velvatra.filexplorer.files.class_utillls.file_Utils
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo
import java.io.File
import java.text.SimpleDateFormat

/**
 * All three fields are set once in a constructor and only read in onClick.
 */
class MoreMenuClickListener : View.OnClickListener {
    val action: Int
    val moreDialog: Dialog
    val activity: Image_view_Activity

    // Opens the wallpaper dialog
    constructor(moreDialog: Dialog, activity: Image_view_Activity) {
        // With the code fixed at 2 here, callers of this constructor need no code to reach the
        // wallpaper branch.
        this.action = 2
        this.moreDialog = moreDialog
        this.activity = activity
    }

    constructor(action: Int, moreDialog: Dialog, activity: Image_view_Activity) {
        this.action = action
        this.moreDialog = moreDialog
        this.activity = activity
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The flag is written before openCopyMoveScreen, so it already reads true for copy
                // and false for move when that screen opens.
                file_Custome.file_CopyData = true
                activity.openCopyMoveScreen()
                moreDialog.dismiss()
            }
            1 -> {
                file_Custome.file_CopyData = false
                activity.openCopyMoveScreen()
                moreDialog.dismiss()
            }
            2 -> {
                // The sheet closes first. Then a full-screen, untitled chooser is built and shown,
                // with a transparent background, a translucent status bar and the dialog_theme1
                // animation.
                moreDialog.dismiss()
                fm_AppOpenAds.is_showing = true
                val popupDialog = Dialog(activity)
                popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                popupDialog.setCancelable(true)
                popupDialog.setContentView(R.layout.dialog_set_wallpaper_view)
                popupDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupDialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                popupDialog.window!!.attributes.windowAnimations = R.style.dialog_theme1
                popupDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                val tvHomescreen = popupDialog.findViewById<TextView>(R.id.homescreen)!!
                val tvLockscreen = popupDialog.findViewById<TextView>(R.id.lockscreen)!!
                val tvBoth = popupDialog.findViewById<TextView>(R.id.both)!!
                val tvCancle = popupDialog.findViewById<TextView>(R.id.cancle)!!
                popupDialog.show()
                // A second dialog with the loading layout and the wallpaper label is prepared but
                // not shown here. It and the chooser go to each OkValidationListener, along with
                // one WallpaperManager and the image file.
                val Dialog = Dialog(activity)
                Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                Dialog.setContentView(R.layout.exit_dialog_loading)
                val textView = Dialog.findViewById<TextView>(R.id.txt)!!
                textView.setText(activity.getString(R.string.lbl_wallpaper))
                Dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupDialog.setOnCancelListener(DialogCancelListener(5))
                val wallpaperManager = WallpaperManager.getInstance(activity)
                val file = File((activity.imageList[activity.position] as Images_Pojo).photo_Path)
                // Codes 0, 1 and 2 go to the home-screen, lock-screen and both buttons, while the
                // cancel button dismisses the chooser.
                tvHomescreen.setOnClickListener(OkValidationListener(0, Dialog, popupDialog, wallpaperManager, activity, file))
                tvLockscreen.setOnClickListener(OkValidationListener(1, Dialog, popupDialog, wallpaperManager, activity, file))
                tvBoth.setOnClickListener(OkValidationListener(2, Dialog, popupDialog, wallpaperManager, activity, file))
                tvCancle.setOnClickListener(DialogDismissListener(popupDialog, 9))
                WallpaperManager.getInstance(activity)
            }
            else -> {
                // Any code other than 0, 1 or 2 lands here; the sheet passes 3 from its details
                // row.
                val detailsDialog = Dialog(activity, R.style.all_Dialog)
                detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                detailsDialog.setCancelable(true)
                detailsDialog.setContentView(R.layout.dialog_info)
                detailsDialog.setCanceledOnTouchOutside(true)
                detailsDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                detailsDialog.window!!.setGravity(Gravity.CENTER)
                val file = File((activity.imageList[activity.position] as Images_Pojo).photo_Path)
                val tvTitle = detailsDialog.findViewById<TextView>(R.id.tv_title)!!
                val txtFormat = detailsDialog.findViewById<TextView>(R.id.txt_format)!!
                val txtTime = detailsDialog.findViewById<TextView>(R.id.txt_time)!!
                val txtResolution = detailsDialog.findViewById<TextView>(R.id.txt_resolution)!!
                val txtFileSize = detailsDialog.findViewById<TextView>(R.id.txt_file_size)!!
                val txtPath = detailsDialog.findViewById<TextView>(R.id.txt_path)!!
                val loutResolution = detailsDialog.findViewById<LinearLayout>(R.id.lout_resolution)!!
                val loutDuration = detailsDialog.findViewById<LinearLayout>(R.id.lout_duration)!!
                // The duration row is always hidden in this dialog.
                loutDuration.visibility = View.GONE
                val linCancel = detailsDialog.findViewById<LinearLayout>(R.id.lin_cancel)!!
                val linOpen = detailsDialog.findViewById<LinearLayout>(R.id.lin_done)!!
                // A missing file leaves every field at its layout text, but the dialog still
                // opens.
                if (file.exists()) {
                    tvTitle.text = file.name
                    txtPath.text = file.path
                    txtFormat.text = file_Utils.get_type_FilePath(file.path)
                    txtFileSize.text = Formatter.formatShortFileSize(activity, file.length())
                    // lastModified is in epoch milliseconds and prints as two-digit day, two-digit
                    // month and four-digit year.
                    txtTime.text = SimpleDateFormat("dd/MM/yyyy").format(file.lastModified())
                    try {
                        val options = BitmapFactory.Options()
                        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight
                        // without allocating pixels, so a 4000 by 3000 image shows 4000 x 3000.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(file.absolutePath, options)
                        val height = options.outHeight
                        val width = options.outWidth
                        txtResolution.text = width.toString() + " x " + height
                        loutResolution.visibility = View.VISIBLE
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        loutResolution.visibility = View.GONE
                    }
                }
                // Both buttons only dismiss the dialog, each through its own code.
                linOpen.setOnClickListener(DialogDismissListener(detailsDialog, 7))
                linCancel.setOnClickListener(DialogDismissListener(detailsDialog, 8))
                detailsDialog.show()
                // The sheet is dismissed only after the details dialog has been shown.
                moreDialog.dismiss()
            }
        }
    }
}
