/*
 * Shows a centered dialog where the user picks a sort key (name, size or time) and a direction,
 * then reports the choice as one integer code. onCreate resolves the listener, onCreateDialog
 * adjusts the window, and onCreateView inflates the layout and hands off to initView. initView
 * finds the views, wires the click handlers, and restores the highlight from the code read through
 * File_Share_Pref_Manag. Restoring and sending use the same six codes: 1 name ascending, 2 name
 * descending, 3 size descending, 4 size ascending, 5 time descending, 6 time ascending. Done
 * passes the code to the listener and dismisses; Cancel only dismisses, and each dismissal clears
 * a static flag on fm_AppOpenAds.
 */
package com.velvatra.filexplorer.files.class_utillls;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.CommonUtils;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.SortOptionListener;
import com.velvatra.filexplorer.files.ThemedDialogFragment;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * As a ThemedDialogFragment, its callbacks run in the DialogFragment order: onCreate, then
 * onCreateDialog, then onCreateView, with onDismiss at the end. Every view field stays null until
 * initView fills it during onCreateView.
 */
public class File_Sort_Dialog extends ThemedDialogFragment {

    public int pos;
    boolean isSortApplied;
    /**
     * Root of the inflated layout. onCreateView assigns it before calling initView, and every
     * findViewById in initView searches it, so initView must not run before that assignment.
     */
    View view;
    /**
     * Row containers. Name, size and time each get a click handler that moves the highlight among
     * those three rows only.
     */
    RelativeLayout rel_name, rel_size, rel_time, rel_asce, rel_desc;
    LinearLayout lin_done,lin_cancel;
    /**
     * The one-argument constructor sets this. The no-argument constructor leaves it null, onCreate
     * then takes the parent fragment or activity if it implements the listener, and Done calls it
     * whenever a sort type is checked and it is not null.
     */
    com.velvatra.filexplorer.files.SortOptionListener bottomListner;
    TextView txt_name, txt_size, txt_time,txt_asce,txt_desc ;
    ImageView img_name, img_size, img_time,img_asce,img_desc ;
    /**
     * Done reads the checked button id of each group: radio_type is compared against the name,
     * time and size button ids, and radio_asc_desc is compared against asc_radio.
     */
    RadioGroup radio_asc_desc, radio_type;
    RadioButton asc_radio,desc_radio;
    /**
     * Key buttons. Only the three whose ids end in _Asc are compared in Done and get handlers
     * here, so the direction never comes from these names; it comes from asc_radio or desc_radio.
     */
    RadioButton radio_Name_Asc;
    RadioButton radio_Name_Des;
    RadioButton radio_Size_Asc;
    RadioButton radio_Size_Des;
    RadioButton radio_Time_Asc;
    RadioButton radio_Time_Dec;

    /**
     * Android re-creates fragments through the no-argument constructor, for example after a
     * configuration change, so a listener passed here is lost then and only the lookup in onCreate
     * can supply one.
     */
    public File_Sort_Dialog(com.velvatra.filexplorer.files.SortOptionListener bottomListener) {
        this.bottomListner = bottomListener;

    }

    public File_Sort_Dialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A listener from the constructor wins, then the parent fragment, then the host activity.
        // If none of them implements SortOptionListener, the field stays null and Done sends
        // nothing.
        if (bottomListner == null && getParentFragment() instanceof SortOptionListener) {
            bottomListner = (SortOptionListener) getParentFragment();
        } else if (bottomListner == null && getActivity() instanceof SortOptionListener) {
            bottomListner = (SortOptionListener) getActivity();
        }
        // The style has to be set here, before onCreateDialog builds the dialog, for it to take
        // effect; 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        this.setStyle(0, R.style.dialog_theme1);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.getWindow().setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_file_sort, container, false);
        initView();
        return view;

    }

    /**
     * Runs once per view creation in this order: look up the views, read the saved code, attach
     * the key and direction handlers, restore the highlight, then attach the row, Done and Cancel
     * handlers. Highlighting is painted by hand throughout: a selected button gets bg_select_btn
     * and white text, the others bg_un_selected and black text.
     */
    private void initView() {
        rel_name = (RelativeLayout) view.findViewById(R.id.rel_name);
        rel_size = (RelativeLayout) view.findViewById(R.id.rel_size);
        rel_time = (RelativeLayout) view.findViewById(R.id.rel_time);
        rel_asce = (RelativeLayout) view.findViewById(R.id.rel_asce);
        rel_desc = (RelativeLayout) view.findViewById(R.id.rel_desc);
        lin_cancel = (LinearLayout) view.findViewById(R.id.lin_cancel);
        lin_done= (LinearLayout) view.findViewById(R.id.lin_done);
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_size= (TextView) view.findViewById(R.id.txt_size);
        txt_time= (TextView) view.findViewById(R.id.txt_time);
        txt_asce= (TextView) view.findViewById(R.id.txt_asce);
        txt_desc= (TextView) view.findViewById(R.id.txt_desc);
        img_name= (ImageView) view.findViewById(R.id.img_name);
        img_size= (ImageView) view.findViewById(R.id.img_size);
        img_time= (ImageView) view.findViewById(R.id.img_time);
        img_asce= (ImageView) view.findViewById(R.id.img_asce);
        img_desc= (ImageView) view.findViewById(R.id.img_desc);
        radio_type = view.findViewById(R.id.radio_type);
        radio_asc_desc = view.findViewById(R.id.radio_asc_desc);

        radio_Name_Asc = view.findViewById(R.id.radio_Name_Asc);
        radio_Name_Des  = view.findViewById(R.id.radio_Name_Des);
        radio_Size_Asc  = view.findViewById(R.id.radio_Size_Asc);
        radio_Size_Des  = view.findViewById(R.id.radio_Size_Des);

        radio_Time_Asc  = view.findViewById(R.id.radio_Time_Asc);
        radio_Time_Dec  = view.findViewById(R.id.radio_Time_Dec);

        asc_radio = view.findViewById(R.id.asc_radio);
        desc_radio = view.findViewById(R.id.desc_radio);

        // Saved code read through File_Share_Pref_Manag. Values 1 to 6 get their own branch below;
        // any other value falls to the final else branch.
        int get_value_sort = File_Share_Pref_Manag.get_value_sort(getActivity());

        // Tapping the size key highlights it and clears the other key buttons and both direction
        // buttons. It then re-highlights whichever direction is checked, so the chosen direction
        // keeps its highlight when the key changes. By the time onClick runs, the tap has already
        // updated the checked state, so isChecked reflects it.
        radio_Size_Asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_Size_Asc.setBackgroundResource(R.drawable.bg_select_btn);
                asc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                radio_Name_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                radio_Time_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                desc_radio.setBackgroundResource(R.drawable.bg_un_selected);

                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.white,radio_Size_Asc);
                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,radio_Name_Asc);
                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,radio_Time_Asc);

                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,asc_radio);
                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,desc_radio);

                if (asc_radio.isChecked()) {
                    asc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    asc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    asc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    asc_radio.setTextColor(getResources().getColor(R.color.black));
                }
                if (desc_radio.isChecked()) {
                    desc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    desc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    desc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    desc_radio.setTextColor(getResources().getColor(R.color.black));
                }

            }
        });

        // Same steps as the size handler, with name as the highlighted key.
        radio_Name_Asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_Name_Asc.setBackgroundResource(R.drawable.bg_select_btn);
                asc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                radio_Size_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                radio_Time_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                desc_radio.setBackgroundResource(R.drawable.bg_un_selected);

                CommonUtils.setButtonTextColor(File_Sort_Dialog.this, R.color.black, radio_Size_Asc);
                CommonUtils.setButtonTextColor(File_Sort_Dialog.this, R.color.white, radio_Name_Asc);
                CommonUtils.setButtonTextColor(File_Sort_Dialog.this, R.color.black, radio_Time_Asc);

                CommonUtils.setButtonTextColor(File_Sort_Dialog.this, R.color.black, asc_radio);
                CommonUtils.setButtonTextColor(File_Sort_Dialog.this, R.color.black, desc_radio);

                if (asc_radio.isChecked()) {
                    asc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    asc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    asc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    asc_radio.setTextColor(getResources().getColor(R.color.black));
                }
                if (desc_radio.isChecked()) {
                    desc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    desc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    desc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    desc_radio.setTextColor(getResources().getColor(R.color.black));
                }

            }
        });




        // Repaints every direction and key button from its current checked state rather than
        // assuming which ones changed, since this same tap may have unchecked desc_radio.
        asc_radio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (desc_radio.isChecked()) {
                    desc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    desc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    desc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    desc_radio.setTextColor(getResources().getColor(R.color.black));
                }
                if (asc_radio.isChecked()) {
                    asc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    asc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    asc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    asc_radio.setTextColor(getResources().getColor(R.color.black));
                }
                if (radio_Time_Asc.isChecked()) {
                    radio_Time_Asc.setBackgroundResource(R.drawable.bg_select_btn);
                    radio_Time_Asc.setTextColor(getResources().getColor(R.color.white));
                } else {
                    radio_Time_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                    radio_Time_Asc.setTextColor(getResources().getColor(R.color.black));
                }

                if (radio_Size_Asc.isChecked()) {
                    radio_Size_Asc.setBackgroundResource(R.drawable.bg_select_btn);
                    radio_Size_Asc.setTextColor(getResources().getColor(R.color.white));
                } else {
                    radio_Size_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                    radio_Size_Asc.setTextColor(getResources().getColor(R.color.black));
                }

                if (radio_Name_Asc.isChecked()) {
                    radio_Name_Asc.setBackgroundResource(R.drawable.bg_select_btn);
                    CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.white,radio_Name_Asc);
                } else {
                    radio_Name_Asc.setBackgroundResource(R.drawable.bg_un_selected);

                    CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,radio_Name_Asc);
                }
            }
        });

        // Unlike the other two key buttons, time uses a checked-change listener. It therefore runs
        // whenever the button's checked state changes, including from setChecked calls in the
        // restore block for codes 5 and 6, not only on taps. Its body does not read isChecked; it
        // always paints time as the highlighted key and then repaints the directions from their
        // checked state.
        radio_Time_Asc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                radio_Time_Asc.setBackgroundResource(R.drawable.bg_select_btn);
                asc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                radio_Name_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                radio_Size_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                desc_radio.setBackgroundResource(R.drawable.bg_un_selected);

                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,radio_Size_Asc);
                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,radio_Name_Asc);
                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.white,radio_Time_Asc);

                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,asc_radio);
                CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,desc_radio);

                if (asc_radio.isChecked())
                {
                    asc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    asc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    asc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    asc_radio.setTextColor(getResources().getColor(R.color.black));
                }
                if (desc_radio.isChecked())
                {
                    desc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    desc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    desc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    desc_radio.setTextColor(getResources().getColor(R.color.black));
                }

            }
        });

        // Show the saved sort order as selected
        if(String.valueOf(get_value_sort).equals("1")){

            // Code 1 selects name with ascending. Each branch checks one key and one direction
            // button, sets the select icon, paints those two highlighted and the rest plain.
            // String.valueOf followed by equals gives the same result as an int comparison, so a
            // saved 3 selects size with descending and a saved 0 or 7 takes the final branch.
            // setChecked does not fire the OnClickListeners above.
            radio_Name_Asc.setChecked(true);
            asc_radio.setChecked(true);
            asc_radio.setButtonDrawable(R.drawable.fd_ic_select);
            radio_Name_Asc.setButtonDrawable(R.drawable.fd_ic_select);
            StringUtils.setRadioStateDrawable(radio_Name_Asc);
            StringUtils.setRadioStateDrawable(asc_radio);
            radio_Name_Asc.setBackgroundResource(R.drawable.bg_select_btn);
            asc_radio.setBackgroundResource(R.drawable.bg_select_btn);
            radio_Size_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            radio_Time_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            desc_radio.setBackgroundResource(R.drawable.bg_un_selected);

            CommonUtils.setButtonTextColor(this,R.color.black,radio_Size_Asc);

            radio_Name_Asc.setTextColor(getResources().getColor(R.color.white));
            radio_Time_Asc.setTextColor(getResources().getColor(R.color.black));

            asc_radio.setTextColor(getResources().getColor(R.color.white));
            desc_radio.setTextColor(getResources().getColor(R.color.black));
        }else if(String.valueOf(get_value_sort).equals("2")){
            // Code 2 selects name with descending; the steps are the same as code 1 with
            // desc_radio in place of asc_radio.
            radio_Name_Asc.setChecked(true);
            desc_radio.setChecked(true);
            desc_radio.setButtonDrawable(R.drawable.fd_ic_select);
            radio_Name_Asc.setButtonDrawable(R.drawable.fd_ic_select);
            StringUtils.setRadioStateDrawable(radio_Name_Asc);
            StringUtils.setRadioStateDrawable(desc_radio);
            radio_Name_Asc.setBackgroundResource(R.drawable.bg_select_btn);
            desc_radio.setBackgroundResource(R.drawable.bg_select_btn);
            radio_Size_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            radio_Time_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            asc_radio.setBackgroundResource(R.drawable.bg_un_selected);

            CommonUtils.setButtonTextColor(this,R.color.black,radio_Size_Asc);

            radio_Name_Asc.setTextColor(getResources().getColor(R.color.white));

            radio_Time_Asc.setTextColor(getResources().getColor(R.color.black));

            CommonUtils.setButtonTextColor(this,R.color.black,asc_radio);
            desc_radio.setTextColor(getResources().getColor(R.color.white));
        }else if(String.valueOf(get_value_sort).equals("3")){
            // Code 3 selects size with descending, the same code Done sends for size when
            // ascending is not checked.
            radio_Size_Asc.setChecked(true);
            desc_radio.setChecked(true);
            desc_radio.setButtonDrawable(R.drawable.fd_ic_select);
            radio_Size_Asc.setButtonDrawable(R.drawable.fd_ic_select);
            StringUtils.setRadioStateDrawable(radio_Size_Asc);
            StringUtils.setRadioStateDrawable(desc_radio);
            radio_Size_Asc.setBackgroundResource(R.drawable.bg_select_btn);
            desc_radio.setBackgroundResource(R.drawable.bg_select_btn);
            radio_Name_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            radio_Time_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            asc_radio.setBackgroundResource(R.drawable.bg_un_selected);

            CommonUtils.setButtonTextColor(this,R.color.white,radio_Size_Asc);
            radio_Name_Asc.setTextColor(getResources().getColor(R.color.black));
            radio_Time_Asc.setTextColor(getResources().getColor(R.color.black));
            CommonUtils.setButtonTextColor(this,R.color.black,asc_radio);
            desc_radio.setTextColor(getResources().getColor(R.color.white));
        }else if(String.valueOf(get_value_sort).equals("4")){
            // Code 4 selects size with ascending.
            radio_Size_Asc.setChecked(true);
            asc_radio.setChecked(true);
            asc_radio.setButtonDrawable(R.drawable.fd_ic_select);
            radio_Size_Asc.setButtonDrawable(R.drawable.fd_ic_select);
            StringUtils.setRadioStateDrawable(radio_Size_Asc);
            StringUtils.setRadioStateDrawable(asc_radio);
            radio_Size_Asc.setBackgroundResource(R.drawable.bg_select_btn);
            asc_radio.setBackgroundResource(R.drawable.bg_select_btn);
            radio_Name_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            radio_Time_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            desc_radio.setBackgroundResource(R.drawable.bg_un_selected);

            CommonUtils.setButtonTextColor(this,R.color.white,radio_Size_Asc);
            radio_Name_Asc.setTextColor(getResources().getColor(R.color.black));
            radio_Time_Asc.setTextColor(getResources().getColor(R.color.black));
            asc_radio.setTextColor(getResources().getColor(R.color.white));
            desc_radio.setTextColor(getResources().getColor(R.color.black));
        }else if(String.valueOf(get_value_sort).equals("5")){
            // Code 5 selects time with descending. Checking radio_Time_Asc fires its
            // checked-change listener, which paints the buttons before desc_radio is checked. The
            // lines after it repaint every button, so the final look does not depend on that call.
            radio_Time_Asc.setChecked(true);
            desc_radio.setChecked(true);
            desc_radio.setButtonDrawable(R.drawable.fd_ic_select);
            radio_Time_Asc.setButtonDrawable(R.drawable.fd_ic_select);
            StringUtils.setRadioStateDrawable(radio_Time_Asc);
            StringUtils.setRadioStateDrawable(desc_radio);
            radio_Time_Asc.setBackgroundResource(R.drawable.bg_select_btn);
            desc_radio.setBackgroundResource(R.drawable.bg_select_btn);
            radio_Name_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            radio_Size_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            asc_radio.setBackgroundResource(R.drawable.bg_un_selected);

            CommonUtils.setButtonTextColor(this,R.color.black,radio_Size_Asc);
            CommonUtils.setButtonTextColor(this,R.color.black,radio_Name_Asc);
            radio_Time_Asc.setTextColor(getResources().getColor(R.color.white));
            CommonUtils.setButtonTextColor(this,R.color.black,asc_radio);
            desc_radio.setTextColor(getResources().getColor(R.color.white));
        }else if(String.valueOf(get_value_sort).equals("6")){
            // Code 6 selects time with ascending; checking radio_Time_Asc has the same listener
            // side effect as in code 5.
            radio_Time_Asc.setChecked(true);
            asc_radio.setChecked(true);
            asc_radio.setButtonDrawable(R.drawable.fd_ic_select);
            radio_Time_Asc.setButtonDrawable(R.drawable.fd_ic_select);
            StringUtils.setRadioStateDrawable(asc_radio);
            StringUtils.setRadioStateDrawable(radio_Time_Asc);
            asc_radio.setBackgroundResource(R.drawable.bg_select_btn);
            radio_Time_Asc.setBackgroundResource(R.drawable.bg_select_btn);
            radio_Name_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            radio_Size_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            desc_radio.setBackgroundResource(R.drawable.bg_un_selected);

            CommonUtils.setButtonTextColor(this,R.color.black,radio_Size_Asc);
            CommonUtils.setButtonTextColor(this,R.color.black,radio_Name_Asc);
            radio_Time_Asc.setTextColor(getResources().getColor(R.color.white));
            asc_radio.setTextColor(getResources().getColor(R.color.white));
            desc_radio.setTextColor(getResources().getColor(R.color.black));
        }else{
            // Any other saved value checks and highlights name but checks no direction button
            // here. If no direction button ends up checked, getCheckedRadioButtonId returns -1,
            // isAscending is false, and Done sends the descending code for the checked key.
            radio_Name_Asc.setChecked(true);
            StringUtils.setRadioStateDrawable(radio_Name_Asc);
            radio_Name_Asc.setBackgroundResource(R.drawable.bg_select_btn);
            radio_Time_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            radio_Size_Asc.setBackgroundResource(R.drawable.bg_un_selected);
            desc_radio.setBackgroundResource(R.drawable.bg_un_selected);
            asc_radio.setBackgroundResource(R.drawable.bg_un_selected);

            CommonUtils.setButtonTextColor(this,R.color.black,radio_Size_Asc);
            CommonUtils.setButtonTextColor(this,R.color.white,radio_Name_Asc);
            CommonUtils.setButtonTextColor(this,R.color.black,radio_Time_Asc);
            asc_radio.setTextColor(getResources().getColor(R.color.black));
            desc_radio.setTextColor(getResources().getColor(R.color.black));
        }


        // The three row handlers move the select icon, white text and bg_select_btn background to
        // the tapped row and reset the other two. They touch no radio button and send nothing, so
        // Done does not depend on which row is highlighted.
        rel_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_name.setImageResource(R.drawable.fd_ic_select);
                txt_name.setTextColor(getResources().getColor(R.color.white));
                rel_name.setBackgroundResource(R.drawable.bg_select_btn);


                img_size.setImageResource(R.drawable.fd_ic_unselect);
                txt_size.setTextColor(getResources().getColor(R.color.black));
                rel_size.setBackgroundResource(R.drawable.bg_un_selected);

                img_time.setImageResource(R.drawable.fd_ic_unselect);
                txt_time.setTextColor(getResources().getColor(R.color.black));
                rel_time.setBackgroundResource(R.drawable.bg_un_selected);
            }
        });

        rel_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_name.setImageResource(R.drawable.fd_ic_unselect);
                txt_name.setTextColor(getResources().getColor(R.color.black));
                rel_name.setBackgroundResource(R.drawable.bg_un_selected);

                img_size.setImageResource(R.drawable.fd_ic_select);
                txt_size.setTextColor(getResources().getColor(R.color.white));
                rel_size.setBackgroundResource(R.drawable.bg_select_btn);


                img_time.setImageResource(R.drawable.fd_ic_unselect);
                txt_time.setTextColor(getResources().getColor(R.color.black));
                rel_time.setBackgroundResource(R.drawable.bg_un_selected);
            }
        });

        rel_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_name.setImageResource(R.drawable.fd_ic_unselect);
                txt_name.setTextColor(getResources().getColor(R.color.black));
                rel_name.setBackgroundResource(R.drawable.bg_un_selected);


                img_size.setImageResource(R.drawable.fd_ic_unselect);
                txt_size.setTextColor(getResources().getColor(R.color.black));
                rel_size.setBackgroundResource(R.drawable.bg_un_selected);

                img_time.setImageResource(R.drawable.fd_ic_select);
                txt_time.setTextColor(getResources().getColor(R.color.white));
                rel_time.setBackgroundResource(R.drawable.bg_select_btn);
            }
        });


        //Descending radio

        desc_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the ascending handler: once the group has processed the tap, it repaints
                // every direction and key button from its checked state.
                if (desc_radio.isChecked()) {
                    desc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    desc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    desc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    desc_radio.setTextColor(getResources().getColor(R.color.black));
                }
                if (asc_radio.isChecked()) {
                    asc_radio.setBackgroundResource(R.drawable.bg_select_btn);
                    asc_radio.setTextColor(getResources().getColor(R.color.white));
                } else {
                    asc_radio.setBackgroundResource(R.drawable.bg_un_selected);
                    asc_radio.setTextColor(getResources().getColor(R.color.black));
                }
                if (radio_Time_Asc.isChecked()) {
                    radio_Time_Asc.setBackgroundResource(R.drawable.bg_select_btn);
                    radio_Time_Asc.setTextColor(getResources().getColor(R.color.white));
                } else {
                    radio_Time_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                    radio_Time_Asc.setTextColor(getResources().getColor(R.color.black));
                }

                if (radio_Size_Asc.isChecked()) {
                    radio_Size_Asc.setBackgroundResource(R.drawable.bg_select_btn);
                    radio_Size_Asc.setTextColor(getResources().getColor(R.color.white));
                } else {
                    radio_Size_Asc.setBackgroundResource(R.drawable.bg_un_selected);
                    radio_Size_Asc.setTextColor(getResources().getColor(R.color.black));
                }

                if (radio_Name_Asc.isChecked()) {
                    radio_Name_Asc.setBackgroundResource(R.drawable.bg_select_btn);
                    CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.white,radio_Name_Asc);
                } else {
                    radio_Name_Asc.setBackgroundResource(R.drawable.bg_un_selected);

                    CommonUtils.setButtonTextColor(File_Sort_Dialog.this,R.color.black,radio_Name_Asc);

                }
            }
        });

        lin_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids come from the groups, not from the painted highlight, so only checked
                // state decides the code. For example, with size and descending checked, orderId
                // is desc_radio's id, isAscending is false, and onSortSelected(3) is sent.
                int orderId = radio_asc_desc.getCheckedRadioButtonId();
                int typeId = radio_type.getCheckedRadioButtonId();


                boolean isAscending = orderId == R.id.asc_radio;
                // A type id that matches none of the three branches, such as -1 when no key is
                // checked, sends nothing, yet the dialog still closes.
                if (bottomListner == null) {
                    // No listener is available, so nothing is sent.
                } else if (typeId == R.id.radio_Name_Asc) {
                    // SORT BY NAME (ASC OR DESC)
                    if (isAscending) {
                        bottomListner.onSortSelected(1);
                    } else {
                        bottomListner.onSortSelected(2);

                    }

                } else if (typeId == R.id.radio_Time_Asc) {
                    // SORT BY TIME (ASC OR DESC)
                    if (isAscending) {
                        // Time pairs the codes the other way round from name: ascending sends 6
                        // and descending 5, matching restore branches 6 and 5.
                        bottomListner.onSortSelected(6);
                    } else {

                        bottomListner.onSortSelected(5);
                    }

                } else if (typeId == R.id.radio_Size_Asc) {
                    // SORT BY SIZE (ASC OR DESC)
                    if (isAscending) {

                        // Size ascending sends 4 and descending sends 3, matching restore branches
                        // 4 and 3.
                        bottomListner.onSortSelected(4);
                    } else {
                        bottomListner.onSortSelected(3);

                    }
                }

                // Runs on every path, including when no listener exists, and leads to onDismiss.
                dismiss();
            }
        });


        // Closes without calling the listener, so the only effect is the one in onDismiss.
        lin_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        fm_AppOpenAds.is_showing = false;
    }

}
