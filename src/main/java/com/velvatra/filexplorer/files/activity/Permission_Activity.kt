/*
 * Walks the user through granting storage access before the main screen opens. The allow card and
 * the dialog buttons each get a PermissionButtonListener with its own number. Permission requests
 * go out with code 1 (storage) or 1011 (notifications) and return through
 * onRequestPermissionsResult, while activity results come back through onActivityResult with 101
 * or 102. A denial leads to one of three dialogs, each kept in its own field so onResume can tell
 * whether one is on screen and set fm_AppOpenAds.is_showing to match. openMainWithService is
 * reached after a grant below API 30 or after result 102; it starts Fatch_Image_Service, opens
 * MainActivity and finishes this screen.
 */
package com.velvatra.filexplorer.files.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView

import com.velvatra.filexplorer.files.ActionHost
import com.velvatra.filexplorer.files.StringUtils
import com.velvatra.filexplorer.files.ColorUtils
import com.velvatra.filexplorer.files.Dispatcher
import com.velvatra.filexplorer.files.FileManagerApp
import com.velvatra.filexplorer.files.Image_service.Fatch_Image_Service
import com.velvatra.filexplorer.files.PermissionButtonListener
import com.velvatra.filexplorer.files.R
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds

class Permission_Activity : ActionHost() {
    lateinit var cardAllow: CardView
    /**
     * Each show...Dialog call replaces its field with a new Dialog, and onResume reads all three
     * fields to decide fm_AppOpenAds.is_showing.
     */
    var requestDialog: Dialog? = null
    var permissionDialog: Dialog? = null
    var requiredDialog: Dialog? = null
    /**
     * When true, the next onResume clears it and asks for storage again if it is still not
     * granted, so the check happens on that one resume only.
     */
    var resumeCheckPending = false
    /**
     * Countdown read at the end of onResume: 2 becomes 1 on one resume, and 1 becomes -1 on the
     * next, which also clears fm_AppOpenAds.is_showing; -1 and any other value are left alone.
     */
    var dialogState = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_permission)
        // The light status bar flag draws dark icons, so they stay visible on the white bar set
        // next.
        window.decorView
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.setStatusBarColor(ColorUtils.getColorRes(this, R.color.white))

        cardAllow = findViewById(R.id.card_allow)!!

        val contract = ActivityResultContracts.StartActivityForResult()
        registerForActivityResult(contract, Dispatcher(this, 4))

        // Each listener here and in the dialogs gets this activity and its own number: 0 for this
        // card, 1 and 2 for the required dialog, 3 and 4 for the settings dialog, and 5 and 6 for
        // the request dialog.
        cardAllow.setOnClickListener(PermissionButtonListener(this,0))

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Permission_Act_onCreate")
    }

    /**
     * Shown after a storage denial when the system still reports that a rationale should be shown;
     * the ColorDrawable(0) window background is transparent, so only the layout's own shape is
     * drawn.
     */
    fun showRequiredDialog() {
        requiredDialog = Dialog(this, R.style.dialog_theme1)
        requiredDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        requiredDialog!!.setContentView(R.layout.dialog_required_permission)
        requiredDialog!!.setCanceledOnTouchOutside(true)
        requiredDialog!!.setCancelable(false)
        requiredDialog!!.show()

        val linOk = requiredDialog!!.findViewById<LinearLayout>(R.id.tv_ok)!!
        val imgCancel = requiredDialog!!.findViewById<ImageView>(R.id.img_cancel)!!

        linOk.setOnClickListener(PermissionButtonListener(this,1))

        imgCancel.setOnClickListener(PermissionButtonListener(this,2))
    }

    /**
     * Shown after a storage denial when no rationale is due. Back presses and outside touches do
     * not close it.
     */
    fun showRequestDialog() {
        requestDialog = Dialog(this, R.style.dialog_theme)
        requestDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        requestDialog!!.setContentView(R.layout.dialog_request_permission)
        requestDialog!!.setCanceledOnTouchOutside(false)
        requestDialog!!.setCancelable(false)
        requestDialog!!.show()

        val tvClose = requestDialog!!.findViewById<TextView>(R.id.close)!!
        val imgSettap = requestDialog!!.findViewById<LinearLayout>(R.id.tv_setting)!!

        tvClose.setOnClickListener(PermissionButtonListener(this,5))

        imgSettap.setOnClickListener(PermissionButtonListener(this,6))
    }


    /**
     * Shown when POST_NOTIFICATIONS is denied and no rationale is due; the window is centered, as
     * wide as the screen and as tall as its content.
     */
    fun showSettingsDialog() {
        permissionDialog = Dialog(this)
        permissionDialog!!.setContentView(R.layout.pemrission_dialog)
        permissionDialog!!.getWindow()!!.setGravity(Gravity.CENTER)
        permissionDialog!!.getWindow()!!
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        permissionDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        permissionDialog!!.setCanceledOnTouchOutside(false)
        permissionDialog!!.setCancelable(false)
        if (!permissionDialog!!.isShowing()) {
            permissionDialog!!.show()
        }

        permissionDialog!!.findViewById<View>(R.id.txt_setting_per)!!.setOnClickListener(PermissionButtonListener(this,3))

        permissionDialog!!.findViewById<View>(R.id.close)!!.setOnClickListener(PermissionButtonListener(this,4))
    }

    /**
     * The ad flag is set before MainActivity is started, and finish() keeps this screen out of the
     * back stack.
     */
    fun openMainWithService() {
        fm_AppOpenAds.is_showing = true
        val serviceIntent = Intent(this, Fatch_Image_Service::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startService(serviceIntent)
        } else {
            startService(serviceIntent)
        }

        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * On API 30+ this is all-files access (Environment.isExternalStorageManager()), as in
     * isStoragePermissionGranted. Below 30, both require read and write to be granted.
     */
    fun hasStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        } else {
            val readPermission =
                ColorUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            val writePermission =
                ColorUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Back leads to MainActivity whether or not storage was granted, and it finishes this screen
     * instead of calling super.
     */
    override fun onBackPressed() {
        val intent = Intent(this@Permission_Activity, MainActivity::class.java)
        startActivity(intent)
        finish()
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Permission_Act_backpress")
    }

    /**
     * Makes the same check as hasStoragePermission; onActivityResult and onResume call this one.
     */
    fun isStoragePermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        } else {
            val readPermission = ColorUtils.checkPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            val writePermission =
                ColorUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Both branches use request code 1, which onRequestPermissionsResult handles. Below API 30 the
     * array lists WRITE first, so grantResults[0] in the result belongs to the write permission.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            var explenation =
                ColorUtils.shouldShowRationale(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)

            ColorUtils.requestPermissions(
                this,
                arrayOf<String?>(Manifest.permission.MANAGE_EXTERNAL_STORAGE),
                1
            )
        } else {
            var writeRationale =
                ColorUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            var readRationale =
                writeRationale && ColorUtils.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)

            ColorUtils.requestPermissions(
                this,
                arrayOf<String?>(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                1
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1) {
            // Android delivers empty arrays when the request is interrupted; that case returns
            // here without showing a toast or a dialog.
            if (grantResults.size == 0) {
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30+ a grant only shows the toast; moving on to MainActivity happens in
                // onActivityResult under code 102.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        this,
                        getString(R.string.permission_granted),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // A true rationale (refused before, but asking again is still allowed) picks
                    // the required dialog; false picks the request dialog.
                    val writeRationale = shouldShowRequestPermissionRationale(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )

                    if (writeRationale) {
                        showRequiredDialog()
                    } else {
                        showRequestDialog()
                    }
                }
            } else {
                // Only the first result, WRITE_EXTERNAL_STORAGE, decides this branch; a grant
                // opens MainActivity right away.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        this,
                        getString(R.string.permission_granted),
                        Toast.LENGTH_SHORT
                    ).show()
                    openMainWithService()
                } else {
                    val writeRationale = shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    val readRationale = shouldShowRequestPermissionRationale(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    // A rationale for either permission is enough to show the required dialog
                    // rather than the request dialog.
                    if (writeRationale || readRationale) {
                        showRequiredDialog()
                    } else {
                        showRequestDialog()
                    }
                }
            }
        }

        // Code 1011 is the notification request sent from onActivityResult 102. An empty
        // grantResults throws on index 0, and the catch only prints the stack trace.
        if (requestCode == 1011) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        this,
                        getString(R.string.permission_granted),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // When a rationale is due, the same request is sent again with code 1011, so a
                    // second answer comes back to this branch; otherwise the settings dialog is
                    // shown.
                    if (ColorUtils.shouldShowRationale(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        ColorUtils.requestPermissions(
                            this,
                            arrayOf<String?>(Manifest.permission.POST_NOTIFICATIONS),
                            requestCode
                        )
                    } else {
                        showSettingsDialog()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both 101 and 102 re-check storage and call requestStoragePermission when it is still
            // missing.
            101 -> {
                if (isStoragePermissionGranted()) {
                    Toast.makeText(
                        this,
                        getString(R.string.permission_granted),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    requestStoragePermission()
                }
            }

            102 -> {
                if (Environment.isExternalStorageManager()) {
                    Toast.makeText(
                        this,
                        getString(R.string.permission_granted),
                        Toast.LENGTH_SHORT
                    ).show()
                    openMainWithService()
                    // On API 33+ a missing POST_NOTIFICATIONS is requested with code 1011, and the
                    // answer is handled in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val isGranted =
                            ColorUtils.checkPermission(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        if (!isGranted) {
                            ColorUtils.requestPermissions(
                                this,
                                arrayOf<String?>(Manifest.permission.POST_NOTIFICATIONS),
                                1011
                            )
                        }
                    }
                } else {
                    requestStoragePermission()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Permission_Act_onResume")
        // The flag is cleared before the check, so one pending request is made at most once each
        // time it is set.
        if (resumeCheckPending) {
            resumeCheckPending = false
            if (!isStoragePermissionGranted()) {
                requestStoragePermission()
            }
        }

        // If any of the three dialogs is on screen, fm_AppOpenAds.is_showing stays true; with none
        // showing it is cleared.
        if (requestDialog != null && requestDialog!!.isShowing()) {
            fm_AppOpenAds.is_showing = true
        } else if (permissionDialog != null && permissionDialog!!.isShowing()) {
            fm_AppOpenAds.is_showing = true
        } else if (requiredDialog != null && requiredDialog!!.isShowing()) {
            fm_AppOpenAds.is_showing = true
        } else {
            fm_AppOpenAds.is_showing = false
        }

        // This runs after the dialog check and can override it. For example, with dialogState 2
        // this resume keeps the dialog check's result; on the next resume, now state 1, the flag
        // is forced false even if a dialog is showing.
        if (dialogState == 2) {
            dialogState = 1
        } else if (dialogState == 1) {
            dialogState = -1
            fm_AppOpenAds.is_showing = false
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
