package com.velvatra.filexplorer.files;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;

/**
 * The pages of the document browser, in the order of its tabs: 0 All (RenamePresenter), 1 PDF
 * (ZipNameFragmentC), 2 Word (ZipNameFragmentF), 3 Excel (ZipNameFragmentB), 4 PPT
 * (DocumentFragment), 5 Text (ZipNameFragmentE), 6 Xml (Subscriber). Each page gets the activity
 * as the host it reports its selection to.
 */
public final class FragmentPagerAdapterImpl extends FragmentPagerAdapter {
    public final All_file_Document_Activity activity;
    public final int pageCount;

    public FragmentPagerAdapterImpl(All_file_Document_Activity activity, FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new ZipNameFragmentC(activity);
            case 2:
                return new ZipNameFragmentF(activity);
            case 3:
                return new ZipNameFragmentB(activity);
            case 4:
                return new DocumentFragment(activity);
            case 5:
                return new ZipNameFragmentE(activity);
            case 6:
                return new Subscriber(activity);
            default:
                return new RenamePresenter(activity);
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
