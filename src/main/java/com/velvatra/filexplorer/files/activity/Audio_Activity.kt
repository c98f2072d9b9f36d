/*
 * Lists audio files, lets the user pick some and runs file actions on the picked ones: sort,
 * favourite, copy, move, delete, compress, rename and share. onCreate binds the views, starts an
 * AudioTaskRunnable on a plain thread and subscribes AudioLoadCallback to FileList events on
 * File_RxBus. The selection lives on each Storage_Audio_Pojo as the isView_Selected,
 * isIs_select_or_not and isFavorite_select flags. After the flags change, updateSelectionState
 * recounts them and switches between the normal toolbar and the selection header with its bottom
 * action bar. Copy and move pass the chosen files to All_File_Storage_Activity through static
 * fields on file_Custome. Favourites are kept as a list of paths in File_Share_Pref_Manag.
 */
package com.velvatra.filexplorer.files.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.filexplorer.files.AppSettings
import com.velvatra.filexplorer.files.StringUtils
import com.velvatra.filexplorer.files.AudioDateComparator
import com.velvatra.filexplorer.files.AudioLoadCallback
import com.velvatra.filexplorer.files.AudioTaskRunnable
import com.velvatra.filexplorer.files.BaseActivity
import com.velvatra.filexplorer.files.CancelDispatcher
import com.velvatra.filexplorer.files.ColorUtils
import com.velvatra.filexplorer.files.ComparatorHolder
import com.velvatra.filexplorer.files.CopyMoveDialog
import com.velvatra.filexplorer.files.DialogClickListener10
import com.velvatra.filexplorer.files.DialogDismissListener2
import com.velvatra.filexplorer.files.FileList
import com.velvatra.filexplorer.files.FileManagerApp
import com.velvatra.filexplorer.files.FileListAdapter3
import com.velvatra.filexplorer.files.FileRenamedEvent
import com.velvatra.filexplorer.files.MediaScanCallback
import com.velvatra.filexplorer.files.R
import com.velvatra.filexplorer.files.SortOptionListener
import com.velvatra.filexplorer.files.StorageSelectionListener
import com.velvatra.filexplorer.files.SwitchClickListener
import com.velvatra.filexplorer.files.SwitchDispatcher
import com.velvatra.filexplorer.files.ThemedDialogFragment
import com.velvatra.filexplorer.files.AdCallbackListener
import com.velvatra.filexplorer.files.AudioMenuListener
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads
import com.velvatra.filexplorer.files.class_utillls.File_RxBus
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag
import com.velvatra.filexplorer.files.class_utillls.File_Sort_Dialog
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun
import com.velvatra.filexplorer.files.class_utillls.file_Custome
import com.velvatra.filexplorer.files.class_utillls.file_Utils
import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import rx.schedulers.Schedulers

/**
 * Passes itself as the click listener for every toolbar and bottom-bar button, and as the
 * SortOptionListener of the File_Sort_Dialog it opens, so onSortSelected receives the chosen sort
 * position.
 */
class Audio_Activity : BaseActivity(), SortOptionListener, View.OnClickListener {

    /**
     * The list the adapter shows. Sorting and every selection change modify it in place, so after
     * each change the adapter must be notified, as each method here does.
     */
    val audioList: ArrayList<Storage_Audio_Pojo> = ArrayList<Storage_Audio_Pojo>()

    lateinit var favUnselectImage: ImageView
    lateinit var favSelectImage: ImageView
    /**
     * Whether the check-all toggle is on. clearSelection and both favourite branches reset it to
     * false.
     */
    var allSelected: Boolean = false
    lateinit var recyclerView: RecyclerView
    lateinit var loader: ProgressBar
    lateinit var emptyView: LinearLayout
    lateinit var checkAllLayout: RelativeLayout
    lateinit var selectAllImage: ImageView
    lateinit var unselectItemImage: ImageView
    lateinit var toolbar: RelativeLayout
    lateinit var closeButton: ImageView
    lateinit var selectText: TextView

    lateinit var favouriteLayout: RelativeLayout
    lateinit var selectedLayout: RelativeLayout

    lateinit var backButton: ImageView

    lateinit var moreButton: ImageView

    lateinit var adapter: FileListAdapter3


    lateinit var bannerLayout: LinearLayout
    lateinit var bannerText: TextView

    lateinit var adView: AdView
    lateinit var adContainer: FrameLayout

    /**
     * Index of the last selected item found by updateSelectionState, which is the highest selected
     * index. renameFile writes the new name to this item, so it points at the right file only when
     * exactly one item is selected.
     */
    var selectedIndex = 0

    lateinit var bottomView: LinearLayout
    lateinit var copyLayout: LinearLayout
    lateinit var deleteLayout: LinearLayout
    lateinit var moreLayout: LinearLayout
    lateinit var moveLayout: LinearLayout
    lateinit var sendLayout: LinearLayout
    lateinit var compressLayout: LinearLayout
    lateinit var compressImage: ImageView
    lateinit var copyImage: ImageView
    lateinit var deleteImage: ImageView
    lateinit var moveImage: ImageView
    lateinit var sendImage: ImageView
    lateinit var compressText: TextView
    lateinit var copyText: TextView
    lateinit var deleteText: TextView
    lateinit var moreText: TextView
    lateinit var moveText: TextView

    lateinit var sendText: TextView

    /**
     * Copy of the count from the last updateSelectionState. The favourite button does nothing
     * while it is 0, and the More menu shows rename and details only when it is 1.
     */
    var selectedCount: Int = 0
    var tempPath: String? = null
    /**
     * True when any selected path starts with externalPath. openCopyMove copies it into
     * file_Custome.check_file_SdCard.
     */
    var hasExternalFiles = false
    /**
     * Path returned by file_Utils.StoragePath for "ExternalStorage". Selected paths under this
     * prefix are renamed through File_Storage_fun instead of File.renameTo.
     */
    lateinit var externalPath: String
    lateinit var progressDialog: ProgressDialog
    /**
     * Path of the compress folder that onCreate creates under the app's root folder.
     */
    lateinit var compressPath: String


    /**
     * Positions 1 to 4 sort with ComparatorHolder using 4, 5, 7 and 6, so position 3 maps to 7 and
     * position 4 to 6. Positions 5 and 6 pass true and false to AudioDateComparator. A position is
     * saved to preferences only when the list is not empty, so an empty list keeps the old saved
     * choice. Any other position, including 0, does nothing.
     */
    override fun onSortSelected(position: Int) {
        when (position) {
            1 -> {
                if (audioList.isNotEmpty()) {
                    Collections.sort<Storage_Audio_Pojo?>(audioList, ComparatorHolder(4))
                    adapter.notifyDataSetChanged()
                    File_Share_Pref_Manag.save_Sort_value(this, 1)
                }
            }

            2 -> {
                if (audioList.isNotEmpty()) {
                    Collections.sort<Storage_Audio_Pojo?>(audioList, ComparatorHolder(5))
                    adapter.notifyDataSetChanged()
                    File_Share_Pref_Manag.save_Sort_value(this, 2)
                }
            }

            3 -> {
                if (audioList.isNotEmpty()) {
                    Collections.sort<Storage_Audio_Pojo?>(audioList, ComparatorHolder(7))
                    adapter.notifyDataSetChanged()
                    File_Share_Pref_Manag.save_Sort_value(this, 3)
                }
            }

            4 -> {
                if (audioList.isNotEmpty()) {
                    Collections.sort<Storage_Audio_Pojo?>(audioList, ComparatorHolder(6))
                    adapter.notifyDataSetChanged()
                    File_Share_Pref_Manag.save_Sort_value(this, 4)
                }
            }

            5 -> {
                if (audioList.isNotEmpty()) {
                    sortByOrder(true)
                    adapter.notifyDataSetChanged()
                    File_Share_Pref_Manag.save_Sort_value(this, 5)
                }
            }

            6 -> {
                if (audioList.isNotEmpty()) {
                    sortByOrder(false)
                    adapter.notifyDataSetChanged()
                    File_Share_Pref_Manag.save_Sort_value(this, 6)
                }
            }
        }
    }

    /**
     * Handles every button by view id. selectionDialog holds whichever dialog fragment the branch
     * creates.
     */
    override fun onClick(v: View) {
        var selectionDialog: ThemedDialogFragment

        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.img_close -> {
                clearSelection()
            }

            R.id.lin_compress -> {
                // Every dialog, popup and share in this class sets this flag first. onResume
                // clears it only when returning from a share.
                fm_AppOpenAds.is_showing = true
                val compressDialog = Dialog(this, R.style.all_Dialog)
                compressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                compressDialog.setCancelable(true)
                compressDialog.setContentView(R.layout.dialog_comp)
                compressDialog.setCanceledOnTouchOutside(true)
                compressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                compressDialog.window!!.setGravity(Gravity.CENTER)
                val nameEditText = compressDialog.findViewById<View>(R.id.edt_cname) as AppCompatEditText
                val okButton = compressDialog.findViewById<View>(R.id.lin_ok) as LinearLayout
                // The OK button gets the name field, this activity and the dialog. The numbers
                // given to DialogDismissListener2 and CancelDispatcher pick their behaviour inside
                // those classes.
                okButton.setOnClickListener(
                    DialogClickListener10(
                        nameEditText,
                        this,
                        compressDialog
                    )
                )
                val cancelButton = compressDialog.findViewById<View>(R.id.lin_cancel) as LinearLayout
                cancelButton.setOnClickListener(DialogDismissListener2(compressDialog, 1))
                compressDialog.show()
                compressDialog.setOnCancelListener(CancelDispatcher(1))
            }

            R.id.iv_more -> {
                fm_AppOpenAds.is_showing = true
                selectionDialog = File_Sort_Dialog(this)
                selectionDialog.show(supportFragmentManager, selectionDialog.tag)
            }

            // Checking calls selectAll(true), which runs updateSelectionState and so shows the
            // header and bottom bar. selectAll(false) does not run updateSelectionState, so
            // unchecking hides the header and restores the toolbar here.
            R.id.rel_check_all -> {
                if (allSelected) {
                    allSelected = false
                    selectAll(false)
                    selectAllImage.visibility = View.GONE
                    selectedLayout.visibility = View.GONE
                    toolbar.visibility = View.VISIBLE
                } else {
                    allSelected = true
                    selectAll(true)
                    selectAllImage.visibility = View.VISIBLE
                }
            }

            R.id.rel_favourite -> {
                // With nothing selected the favourite button does nothing.
                if (selectedCount == 0) {
                    return
                }
                // updateSelectionState shows favSelectImage only when every selected item is
                // already a favourite, so this branch removes them. The other branch adds
                // selections that contain no favourites.
                if (favSelectImage.visibility == View.VISIBLE) {
                    allSelected = false
                    selectAllImage.visibility = View.GONE
                    // The stored list may be null, so it is replaced with an empty list before
                    // items are removed or added.
                    var favourites = File_Share_Pref_Manag.Fav_list_get(this)
                    if (favourites == null) {
                        favourites = ArrayList<String>()
                    }

                    var removedCount = 0
                    val itemCount = audioList.size
                    // Each item's selection flags are cleared, selected or not, so the selection
                    // ends after the favourite action.
                    for (i in 0..<itemCount) {
                        if (audioList.get(i).isView_Selected == true) {
                            if (audioList.get(i).isFavorite_select == true) {
                                audioList.get(i).isFavorite_select = false
                                removedCount++
                                if (favourites.contains(audioList.get(i).path)) {
                                    favourites.remove(audioList.get(i).path)
                                }
                            }
                        }
                        audioList.get(i).isView_Selected = false
                        audioList.get(i).isIs_select_or_not = false
                    }

                    adapter.notifyDataSetChanged()

                    bottomView.visibility = View.GONE
                    selectedLayout.visibility = View.GONE
                    toolbar.visibility = View.VISIBLE
                    // The count is put straight before the message text, so removing 3 items shows
                    // "3" followed by the string.
                    val message = getString(R.string.toast_remove_fav)
                    Toast.makeText(
                        this,
                        ("$removedCount$message"),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The whole path list is written back once, after the loop.
                    File_Share_Pref_Manag.Fav_List_set(this, favourites)
                } else {
                    allSelected = false
                    selectAllImage.visibility = View.GONE
                    var favourites = File_Share_Pref_Manag.Fav_list_get(this)
                    if (favourites == null) {
                        favourites = ArrayList<String>()
                    }

                    var addedCount = 0
                    val itemCount = audioList.size
                    for (i in 0..<itemCount) {
                        if (audioList.get(i).isView_Selected == true) {
                            if (audioList.get(i).isFavorite_select == false) {
                                // Only items not yet marked as favourites are added, at index 0,
                                // so the newest favourites come first. For example, selecting A
                                // and B with A already a favourite adds only B and reports 1.
                                favourites.add(
                                    0,
                                    audioList.get(i).path
                                )
                                addedCount++
                            }
                            // Set to true for every selected item, including items that were
                            // already favourites.
                            audioList.get(i).isFavorite_select = true
                        }
                        audioList.get(i).isView_Selected = false
                        audioList.get(i).isIs_select_or_not = false
                    }

                    adapter.notifyDataSetChanged()

                    bottomView.visibility = View.GONE
                    selectedLayout.visibility = View.GONE
                    toolbar.visibility = View.VISIBLE
                    val message = getString(R.string.toast_add_fav)
                    Toast.makeText(
                        this,
                        ("$addedCount$message"),
                        Toast.LENGTH_SHORT
                    ).show()
                    File_Share_Pref_Manag.Fav_List_set(this, favourites)
                }
            }

            // Copy and move open the same CopyMoveDialog. They differ only in the listener's
            // number (0 for copy, 1 for move) and in file_Custome.file_CopyData, which is true for
            // copy and false for move.
            R.id.lin_copy -> {
                fm_AppOpenAds.is_showing = true
                selectionDialog = CopyMoveDialog()
                (selectionDialog as CopyMoveDialog).storageSelectionListener =
                    StorageSelectionListener(
                        this,
                        0
                    )
                file_Custome.file_CopyData = true
                selectionDialog.show(supportFragmentManager, "copy move dialog")
            }

            // The dialog's cancel and delete buttons get DialogDismissListener2 and
            // SwitchClickListener with 0. The delete itself runs in those listeners.
            R.id.lin_delete -> {
                fm_AppOpenAds.is_showing = true
                val deleteDialog = Dialog(this, R.style.all_Dialog)
                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                deleteDialog.setCancelable(true)
                deleteDialog.setContentView(R.layout.dialog_delete)
                deleteDialog.setCanceledOnTouchOutside(true)
                deleteDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                deleteDialog.window!!.setGravity(Gravity.CENTER)
                deleteDialog.show()
                val cancelButton = deleteDialog.findViewById<LinearLayout>(R.id.lin_cancel)!!
                val confirmButton = deleteDialog.findViewById<LinearLayout>(R.id.lin_delete)!!
                cancelButton.setOnClickListener(DialogDismissListener2(deleteDialog, 0))
                confirmButton.setOnClickListener(SwitchClickListener(deleteDialog, this, 0))
                deleteDialog.setOnCancelListener(CancelDispatcher(0))
            }

            R.id.lin_more -> {
                fm_AppOpenAds.is_showing = true
                val popupMenu = PopupMenu(this, moreLayout)
                popupMenu.menuInflater.inflate(R.menu.extra_menu_storage, popupMenu.menu)
                // Rename and details need a single target file, so they are shown only when
                // exactly one item is selected.
                if (selectedCount == 1) {
                    StringUtils.setMenuItemsVisible(
                        popupMenu,
                        R.id.item_rename,
                        true,
                        R.id.item_details,
                        true
                    )
                } else {
                    StringUtils.setMenuItemsVisible(
                        popupMenu,
                        R.id.item_rename,
                        false,
                        R.id.item_details,
                        false
                    )
                }
                popupMenu.setOnMenuItemClickListener(AudioMenuListener(this))
                popupMenu.show()
            }

            R.id.lin_move -> {
                fm_AppOpenAds.is_showing = true
                selectionDialog = CopyMoveDialog()
                (selectionDialog as CopyMoveDialog).storageSelectionListener =
                    StorageSelectionListener(
                        this,
                        1
                    )
                file_Custome.file_CopyData = false
                selectionDialog.show(supportFragmentManager, "copy move dialog")
            }

            // Share runs straight away, with no dialog.
            R.id.lin_send -> shareSelected()
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the layout is inflated, so the views are built after the saved language
        // is set.
        FileManagerApp.applySavedLanguage(this)
        setContentView(R.layout.act_audio)
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color))

        fm_Google_inter_ads.googleinter_show(this, "Audio_Act_onCreate")

        bannerLayout = findViewById<LinearLayout>(R.id.ll_banner)!!

        bannerText = findViewById<TextView>(R.id.banner_txt)!!
        adContainer = findViewById<FrameLayout>(R.id.frma_inline)!!

        val bannerId: String = AppSettings.audioBannerAdId

        // The banner is given an inline adaptive size in dp, with a maximum height of 110. For
        // example, 1080 px at density 2.75 gives 1080 / 2.75 = 392 dp.
        adView = AdView(this)
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = windowManager.getDefaultDisplay()
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density: Float = outMetrics.density
        val adWidth = (outMetrics.widthPixels / density).toInt()
        adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth, 110))
        adView.setAdUnitId(bannerId)
        // Any existing child is removed, so the layout holds only this AdView.
        bannerLayout.removeAllViews()
        bannerLayout.addView(adView)

        val bannerRequest = AdRequest.Builder().build()
        adView.loadAd(bannerRequest)

        adView.setAdListener(AdCallbackListener(this, 5))


        // Each lookup uses !!, so the act_audio layout must contain every one of these ids or
        // onCreate throws.
        backButton = findViewById<ImageView>(R.id.iv_back)!!
        closeButton = findViewById<ImageView>(R.id.img_close)!!
        moreButton = findViewById<ImageView>(R.id.iv_more)!!
        toolbar = findViewById<RelativeLayout>(R.id.rel_toolbar)!!
        loader = findViewById<ProgressBar>(R.id.pb_loader)!!
        recyclerView = findViewById<RecyclerView>(R.id.rev_audio)!!
        emptyView = findViewById<LinearLayout>(R.id.lin_view_empty)!!
        checkAllLayout = findViewById<RelativeLayout>(R.id.rel_check_all)!!
        selectAllImage = findViewById<ImageView>(R.id.img_select_all)!!
        favSelectImage = findViewById<ImageView>(R.id.img_fav_select)!!
        favUnselectImage = findViewById<ImageView>(R.id.img_fav_unselect)!!
        unselectItemImage = findViewById<ImageView>(R.id.img_item_unselect)!!
        selectedLayout = findViewById<RelativeLayout>(R.id.lin_selected)!!
        favouriteLayout = findViewById<RelativeLayout>(R.id.rel_favourite)!!
        selectText = findViewById<TextView>(R.id.tv_select)!!
        bottomView = findViewById<LinearLayout>(R.id.lin_bottom_view)!!
        copyLayout = findViewById<LinearLayout>(R.id.lin_copy)!!
        deleteLayout = findViewById<LinearLayout>(R.id.lin_delete)!!
        moreLayout = findViewById<LinearLayout>(R.id.lin_more)!!
        moveLayout = findViewById<LinearLayout>(R.id.lin_move)!!
        sendLayout = findViewById<LinearLayout>(R.id.lin_send)!!
        compressLayout = findViewById<LinearLayout>(R.id.lin_compress)!!
        compressImage = findViewById<ImageView>(R.id.iv_compress)!!
        copyImage = findViewById<ImageView>(R.id.iv_copy)!!
        deleteImage = findViewById<ImageView>(R.id.iv_delete)!!
        moveImage = findViewById<ImageView>(R.id.iv_move)!!
        sendImage = findViewById<ImageView>(R.id.img_send)!!
        compressText = findViewById<TextView>(R.id.tv_compress)!!
        copyText = findViewById<TextView>(R.id.tv_copy)!!
        deleteText = findViewById<TextView>(R.id.tv_delete)!!
        moreText = findViewById<TextView>(R.id.tv_more)!!
        moveText = findViewById<TextView>(R.id.tv_move)!!
        sendText = findViewById<TextView>(R.id.send_txt)!!

        // The loader is shown before the background load starts. The list's results arrive as
        // FileList events on the bus subscription set up below.
        loader.setVisibility(View.VISIBLE)

        Thread(AudioTaskRunnable(this, 0)).start()


        // Creates the app folder at the root of external storage, with Compress and Extract
        // subfolders, when they are missing. The result of mkdirs is not checked.
        val rootDir = File(
            (Environment.getExternalStorageDirectory().absolutePath + "/" +
                    getString(R.string.app_name))
        )
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }


        val compressDir = File((rootDir.path + "/" + getString(R.string.lbl_file_compress)))
        if (!compressDir.exists()) {
            compressDir.mkdirs()
        }

        val extractDir = File((rootDir.path + "/" + getString(R.string.lbl_file_extract)))
        if (!extractDir.exists()) {
            extractDir.mkdirs()
        }

        compressPath = compressDir.path

        externalPath = file_Utils.StoragePath(this, "ExternalStorage")
        // The progress dialog can't be cancelled by the back key or by tapping outside, and shows
        // the delete message.
        progressDialog = ProgressDialog(this)
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.lbl_delet_file))
        progressDialog.setCanceledOnTouchOutside(false)


        unselectItemImage.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_unselect))
        selectAllImage.setImageDrawable(getResources().getDrawable(R.drawable.fm_ic_select))
        favSelectImage.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_favourites_black))
        favUnselectImage.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_add_favourites_black))
        backButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        moreButton.setOnClickListener(this)
        checkAllLayout.setOnClickListener(this)
        compressLayout.setOnClickListener(this)
        favouriteLayout.setOnClickListener(this)
        copyLayout.setOnClickListener(this)
        deleteLayout.setOnClickListener(this)
        moreLayout.setOnClickListener(this)
        moveLayout.setOnClickListener(this)
        sendLayout.setOnClickListener(this)


        // FileList events from the bus go through StringUtils.observeMain with Schedulers.io() and
        // reach AudioLoadCallback, with SwitchDispatcher(1) as the second handler. The
        // subscription is registered under this activity, so onDestroy can release it with
        // Rxbus_unregister(this).
        val fileListSubscription =
            StringUtils.observeMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(
                FileList::class.java
            ).g(Schedulers.io()))
                .f(AudioLoadCallback(this), SwitchDispatcher(1))

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, fileListSubscription)

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Audio_act_oncreate")
    }

    override fun onResume() {
        super<BaseActivity>.onResume()
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "Audio_act_onResume")
        // shareSelected sets the state to 1 before opening the chooser. On the first resume after
        // that, the state is reset to -1 and the ad flag is cleared. Other resumes leave both
        // alone.
        if (AppSettings.externalIntentState == 1) {
            AppSettings.externalIntentState = -1
            fm_AppOpenAds.is_showing = false
        }
    }

    /**
     * selectVisible controls the normal toolbar and unSelectVisible the selection header. The
     * label text is fixed English, for example "2 selected".
     */
    fun updateSelectionCount(selectedCount: Int, selectVisible: Boolean, unSelectVisible: Boolean) {
        if (selectVisible) {
            toolbar.visibility = View.VISIBLE
        } else {
            toolbar.visibility = View.GONE
        }
        if (unSelectVisible) {
            selectedLayout.visibility = View.VISIBLE
        } else {
            selectedLayout.visibility = View.GONE
        }

        selectText.text = "${selectedCount} selected"
    }

    /**
     * The new file keeps the old parent folder. If the name is taken, an "already exists" dialog
     * is shown and nothing is renamed. On failure nothing is shown. On success, the new path is
     * sent to the media scanner, the item at selectedIndex is updated, and a FileRenamedEvent with
     * the old and new files is posted on the bus.
     */
    fun renameFile(oldFile: File, newName: String) {
        val newFile = File(oldFile.parent + "/" + newName)
        if (newFile.exists()) {
            val existsDialog = Dialog(this, R.style.all_Dialog)
            existsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            existsDialog.setCancelable(true)
            existsDialog.setContentView(R.layout.dialog_alreday_exist)
            existsDialog.setCanceledOnTouchOutside(true)
            existsDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            existsDialog.window!!.setGravity(Gravity.CENTER)
            existsDialog.setOnCancelListener(CancelDispatcher(3))
            val okButton = existsDialog.findViewById<View>(R.id.lin_alredy_ok) as LinearLayout
            okButton.setOnClickListener(DialogDismissListener2(existsDialog, 5))
            existsDialog.show()
            fm_AppOpenAds.is_showing = true
            return
        }

        var renameSuccess = false

        // Paths under the external storage prefix go through File_Storage_fun.storage_renameFile.
        // All other paths use File.renameTo.
        if (!StringUtils.equalsText(externalPath, "") && StringUtils.startsWithPath(oldFile.path, externalPath)) {
            renameSuccess = File_Storage_fun.storage_renameFile(oldFile, newName, this)
        } else {
            renameSuccess = oldFile.renameTo(newFile)
        }

        if (renameSuccess) {
            MediaScannerConnection.scanFile(
                this, arrayOf<String>(newFile.path), null,
                MediaScanCallback(4)
            )
            audioList.get(selectedIndex).path = newFile.path
            audioList.get(selectedIndex).audio_name = newFile.name
            adapter.notifyItemChanged(selectedIndex)
            Toast.makeText(this, getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT)
                .show()
            File_RxBus.getRxbus_Instance().file_Rxbus_post(FileRenamedEvent(oldFile, newFile))
        }
    }

    /**
     * Recounts the selected items. It also records the last selected index and whether any
     * selected path is on external storage, then updates the toolbar, the bottom bar and the
     * favourite button to match.
     */
    fun updateSelectionState() {
        var addAction = false
        var removeAction = false
        val notFavorites = ArrayList<Int>()
        val favorites = ArrayList<Int>()
        var selectedCount = 0
        var externalSelected = false


        val itemCount = audioList.size
        for (i in 0..<itemCount) {
            if (audioList.get(i).isView_Selected == true) {
                selectedCount++
                selectedIndex = i
                // These two lists are only checked for being empty or not. Their contents are
                // never read.
                if (audioList.get(i).isFavorite_select == true) {
                    favorites.add(1)
                } else {
                    notFavorites.add(0)
                }
                if (!externalSelected && !StringUtils.equalsText(externalPath, "") && StringUtils.startsWithPath(
                        audioList.get(i).path,
                        externalPath
                    )
                ) {
                    externalSelected = true
                }
            }
        }

        // The favourite toggle only applies when the selection is all favourites or all non-favourites
        if (!notFavorites.isEmpty() || favorites.isEmpty()) {
            // No favourites selected means add, all favourites means remove, and a mix means
            // neither. For example, two selected favourites give favorites [1, 1] and an empty
            // notFavorites, so removeAction is set.
            if (notFavorites.isNotEmpty() && favorites.isEmpty()) {
                addAction = true
            }
        } else {
            removeAction = true
        }

        hasExternalFiles = externalSelected

        // When the count reaches zero, clearSelection also runs, resetting the flags and restoring
        // the toolbar.
        if (selectedCount == 0) {
            bottomView.visibility = View.GONE
            updateSelectionCount(selectedCount, true, false)
            clearSelection()
        } else {
            bottomView.visibility = View.VISIBLE
            updateSelectionCount(selectedCount, false, true)
        }

        this.selectedCount = selectedCount
        // The select-all tick shows only when every item is selected.
        if (selectedCount == audioList.size) {
            selectAllImage.visibility = View.VISIBLE
        } else {
            selectAllImage.visibility = View.GONE
        }

        // With nothing selected, every action is greyed out, the favourite button is hidden, and
        // the method returns early.
        if (selectedCount == 0) {
            disableOption(sendLayout, sendImage, sendText)
            disableOption(moveLayout, moveImage, moveText)
            disableOption(deleteLayout, deleteImage, deleteText)
            disableOption(copyLayout, copyImage, copyText)
            disableOption(moreLayout, moreButton, moreText)
            disableOption(compressLayout, compressImage, compressText)
            favUnselectImage.visibility = View.GONE
            favSelectImage.visibility = View.GONE
            favouriteLayout.visibility = View.GONE
            return
        } else {
            enableOption(sendLayout, sendImage, sendText)
            enableOption(moveLayout, moveImage, moveText)
            enableOption(deleteLayout, deleteImage, deleteText)
            enableOption(copyLayout, copyImage, copyText)
            enableOption(moreLayout, moreButton, moreText)
            enableOption(compressLayout, compressImage, compressText)
            // A mixed selection hides the favourite button, because neither add nor remove applies
            // to all of it.
            if (!addAction && !removeAction) {
                favouriteLayout.visibility = View.GONE
                return
            }
            favouriteLayout.visibility = View.VISIBLE
            if (removeAction) {
                favSelectImage.visibility = View.VISIBLE
                favUnselectImage.visibility = View.GONE
            } else {
                favSelectImage.visibility = View.GONE
                favUnselectImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Turns off clicks on the option and tints its icon and text with invisible_color. SRC_IN
     * replaces the icon's own colours with that tint.
     */
    fun disableOption(
        optionLayout: LinearLayout,
        optionImage: ImageView,
        optionText: TextView
    ) {
        optionLayout.isClickable = false
        optionLayout.isEnabled = false
        optionImage.setColorFilter(
            ColorUtils.getColor(this, R.color.invisible_color),
            PorterDuff.Mode.SRC_IN
        )
        optionText.setTextColor(getResources().getColor(R.color.invisible_color))
    }

    /**
     * Undoes disableOption by turning clicks back on and tinting the icon and text black.
     */
    fun enableOption(
        optionLayout: LinearLayout,
        optionImage: ImageView,
        optionText: TextView
    ) {
        optionLayout.isClickable = true
        optionLayout.isEnabled = true
        optionImage.setColorFilter(
            ColorUtils.getColor(this, R.color.black),
            PorterDuff.Mode.SRC_IN
        )
        optionText.setTextColor(getResources().getColor(R.color.black))
    }

    /**
     * Passes the selected files that still exist, and the external-storage flag, to file_Custome.
     * It then opens All_File_Storage_Activity with type "CopyMove" and the given storageType.
     */
    fun openCopyMove(storageType: String?) {
        file_Custome.check_file_SdCard = hasExternalFiles

        file_Custome.arrayList_past = ArrayList<File?>()

        val itemCount = audioList.size
        for (i in 0..<itemCount) {
            if (audioList.get(i).isView_Selected == true) {
                val file = File(audioList.get(i).path)
                if (file.exists()) {
                    file_Custome.arrayList_past.add(file)
                }
            }
        }

        // The file list has to be built before this call, because clearSelection resets the
        // isView_Selected flags the loop reads.
        clearSelection()
        val intent = Intent(this, All_File_Storage_Activity::class.java)
        intent.putExtra("type", "CopyMove")
        intent.putExtra("storageType", storageType)
        startActivity(intent)
    }

    /**
     * Shares each selected file through a FileProvider content URI and grants read permission to
     * the app that receives it.
     */
    fun shareSelected() {
        fm_AppOpenAds.is_showing = true
        // Makes the next onResume reset this state and clear the ad flag when the user comes back
        // from the chooser.
        AppSettings.externalIntentState = 1
        val uris = ArrayList<Uri?>()
        val shareIntent = Intent("android.intent.action.SEND_MULTIPLE")
        val itemCount = audioList.size
        for (i in 0..<itemCount) {
            if (audioList.get(i).isView_Selected == true) {
                // The authority is the package name plus ".provider", so it must match the
                // provider in the manifest. getUriForFile throws IllegalArgumentException for a
                // path outside the provider's configured paths.
                uris.add(
                    FileProvider.getUriForFile(
                        this,
                        this.packageName + ".provider",
                        File(audioList.get(i).path)
                    )
                )
            }
        }
        shareIntent.setType("*/*")
        shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name))
        shareIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "Share with..."))
    }

    override fun onBackPressed() {
        // While the selection header is showing, back only clears the selection. A second back
        // then leaves the activity.
        if (selectedLayout.visibility == View.VISIBLE) {
            clearSelection()
        } else {
            super.onBackPressed()
            FileManagerApp.firebaseAnalytics.logEvent("Audio_act_onBack", Bundle())
            fm_Google_inter_ads.googleinter_show(this, "Audio_Act_onBack")
        }
    }

    override fun onDestroy() {
        // The check avoids UninitializedPropertyAccessException if the activity is destroyed
        // before onCreate assigned the banner.
        if (::adView.isInitialized) {
            adView.destroy()
        }
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this)
        super.onDestroy()
    }

    /**
     * Sorts audioList in place and does not notify the adapter. onSortSelected does that after
     * calling it.
     */
    fun sortByOrder(isDescending: Boolean) {
        val comparator = AudioDateComparator(isDescending)
        Collections.sort(this.audioList, comparator)
    }


    /**
     * Selecting runs updateSelectionState to show the header and bottom bar. Deselecting only
     * clears the flags, hides the bottom bar and sets selectedCount to 0. The caller has to hide
     * the header.
     */
    fun selectAll(selectAll: Boolean) {
        if (selectAll) {
            val itemCount = audioList.size
            for (i in 0..<itemCount) {
                audioList.get(i).isView_Selected = true
            }

            adapter.notifyDataSetChanged()
            updateSelectionState()
        } else {
            val count = audioList.size
            for (i in 0..<count) {
                audioList.get(i).isView_Selected = false
                audioList.get(i).isIs_select_or_not = false
            }

            adapter.notifyDataSetChanged()

            bottomView.visibility = View.GONE
            selectedCount = 0
        }
    }

    /**
     * Clears both selection flags on every item, turns off the check-all state, and brings back
     * the normal toolbar in place of the selection header and bottom bar.
     */
    fun clearSelection() {
        allSelected = false
        selectAllImage.visibility = View.GONE
        val itemCount = audioList.size
        for (i in 0..<itemCount) {
            audioList.get(i).isView_Selected = false
            audioList.get(i).isIs_select_or_not = false
        }

        adapter.notifyDataSetChanged()

        bottomView.visibility = View.GONE
        selectedLayout.visibility = View.GONE
        toolbar.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Position 0 is not one of onSortSelected's cases, so passing it changes nothing.
         */
        const val defaultSort: Int = 0

        @JvmStatic
        fun formatDuration(duration: Int): String {
            val milliseconds = duration.toLong()
            val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = (TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)))

            var minutesStr: String = minutes.toString()
            if (minutes < 10) {
                minutesStr = ("0" + minutes)
            }

            val secondsStr = if (seconds < 10) ("0" + seconds) else seconds.toString()
            val hoursStr = if (hours < 10) ("0" + hours) else hours.toString()

            if (hours == 0L) {

                return "$minutesStr:$secondsStr"
            }

            return "$hoursStr:$minutesStr:$secondsStr"
        }
    }
}
