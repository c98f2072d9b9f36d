/*
 * Drives the rotate panel of the image editor. It inflates its layout, takes the editor activity's
 * rotate view, and turns left and right button clicks into 90-degree steps of that view's angle.
 * The back button is routed through a ClickDispatcher, and backToMain puts the editor's shared
 * activity state back into its main mode. The disposable bag is emptied in onDestroy before the
 * superclass teardown runs.
 */
package com.velvatra.filexplorer.files;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;
import iamutkarshtiwari.github.io.ananas.editimage.view.RotateImageView;

public class EditImageRotateFragment extends BaseEditFragment
        implements View.OnClickListener {
    public static final int INDEX = 0;
    public View mMainView;
    public RotateImageView mRotateImageView;
    public ProgressDialog mProgressDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assigned here, after onCreateView has inflated mMainView; onClick relies on this view
        // existing before any tap arrives.
        mRotateImageView = getEditActivity().a_32;

        mMainView.findViewById(R.id.back_to_main).setOnClickListener(
                new ClickDispatcher(this));

        ImageView rotateLeft = (ImageView) mMainView.findViewById(R.id.rotate_left);
        ImageView rotateRight = (ImageView) mMainView.findViewById(R.id.rotate_right);
        rotateLeft.setOnClickListener(this);
        rotateRight.setOnClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated looks up the buttons in it, which works only
        // after this method has run.
        mMainView = inflater.inflate(R.layout.fragment_edit_image_rotate, null);
        mProgressDialog = EditImageActivity.v(getActivity(), R.string.iamutkarshtiwari_github_io_ananas_loading);
        return mMainView;
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Created at field initialization, so it already exists when onDestroy disposes it.
     */
    public final DisposableBag disposables = new DisposableBag(0);

    /**
     * Leaves rotate mode by resetting the activity's mode value and pager, showing the main view
     * again, hiding the rotate view and stepping the switcher back.
     */
    public void backToMain() {
        activity.c_3 = 0;
        activity.a_31.setCurrentItem(0);
        activity.a_35.setVisibility(View.VISIBLE);
        mRotateImageView.setVisibility(View.GONE);
        activity.a_16.showPrevious();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rotate_left) {
            // Each tap moves the current angle by exactly 90 degrees; e.g. an angle of 0 becomes
            // -90 on left and 90 on right, with no wrapping done here.
            mRotateImageView.a(mRotateImageView.getRotateAngle() - 90);
        } else if (id == R.id.rotate_right) {
            mRotateImageView.a(mRotateImageView.getRotateAngle() + 90);
        }
    }
}
