/*
 * Image-editor fragment for picking stickers. onCreateView inflates the layout into rootView and
 * creates a progress dialog. onActivityCreated then reads rootView to set up a ViewFlipper, two
 * horizontal RecyclerViews (sticker types and stickers) and two back buttons, so it depends on
 * onCreateView having run first. Subscriptions are cleared on pause and disposed on destroy.
 * resetStickers empties the shared sticker view and returns the editor activity's state to its
 * first item.
 */
package com.velvatra.filexplorer.files;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;
import iamutkarshtiwari.github.io.ananas.editimage.view.StickerView;

public class StickerTypeFragment extends BaseEditFragment {
    public static final int unusedCode = 0;
    public ViewHolderSource stickerAdapter;
    public StickerView stickerView;
    public ViewFlipper flipper = null;
    public final DisposableBag subscriptions = new DisposableBag(0);
    public View rootView = null;
    public ProgressDialog progressDialog = null;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sticker view belongs to the host editor activity, so clearing it in resetStickers
        // changes state the activity shares.
        this.stickerView = this.activity.a_34;
        // rootView is set in onCreateView, and the fragment lifecycle calls that before this
        // method.
        ViewFlipper viewFlipper = (ViewFlipper) this.rootView.findViewById(R.id.flipper);
        this.flipper = viewFlipper;
        // The flipper animates in and out from bottom to top when switching between the type list
        // and the sticker list.
        viewFlipper.setInAnimation(this.activity, R.anim.in_bottom_to_top);
        this.flipper.setOutAnimation(this.activity, R.anim.out_bottom_to_top);
        RecyclerView types = (RecyclerView) this.rootView.findViewById(R.id.stickers_type_list);
        types.setHasFixedSize(true);
        LinearLayoutManager mManager = new LinearLayoutManager(this.activity);
        // 0 is the horizontal orientation, which makes each list a sideways-scrolling row.
        mManager.setOrientation(0);
        types.setLayoutManager(mManager);
        // The type adapter receives this fragment as its host.
        types.setAdapter(new StickerPackHost(this));
        RecyclerView stickers = (RecyclerView) this.rootView.findViewById(R.id.stickers_list);
        stickers.setHasFixedSize(true);
        LinearLayoutManager mManager2 = new LinearLayoutManager(this.activity);
        mManager2.setOrientation(0);
        stickers.setLayoutManager(mManager2);
        // The sticker adapter is kept in stickerAdapter as well as set on the list.
        ViewHolderSource stickerAdPickerAdapter = new ViewHolderSource(this);
        this.stickerAdapter = stickerAdPickerAdapter;
        stickers.setAdapter(stickerAdPickerAdapter);
        this.rootView.findViewById(R.id.back_to_main).setOnClickListener(new ClickDispatcher(this));
        this.rootView.findViewById(R.id.back_to_type).setOnClickListener(new LangDoneClickListener(this, 4));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the root view.
        View inflate = inflater.inflate(R.layout.fragment_edit_image_sticker_type, null);
        this.rootView = inflate;
        // The dialog is created on each view creation with the saving-image message.
        this.progressDialog = EditImageActivity.v(getActivity(), R.string.iamutkarshtiwari_github_io_ananas_saving_image);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        // Subscriptions are disposed before the superclass teardown runs.
        this.subscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Subscriptions are cleared on each pause, before the superclass handles the pause.
        this.subscriptions.clear();
        super.onPause();
    }

    /**
     * Resets in this order: c_3 to 0 and a_31 to item 0, then empties the sticker view's a_3 list
     * and redraws it, hides it, and finally calls showPrevious on a_16.
     */
    public final void resetStickers() {
        this.activity.c_3 = 0;
        this.activity.a_31.setCurrentItem(0);
        StickerView stickerView = this.stickerView;
        stickerView.a_3.clear();
        // The view must be redrawn after its list is cleared, so the removed stickers disappear
        // from the screen.
        stickerView.invalidate();
        this.stickerView.setVisibility(View.GONE);
        this.activity.a_16.showPrevious();
    }
}
