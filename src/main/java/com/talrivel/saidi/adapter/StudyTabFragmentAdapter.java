/*
 * Serves a fixed, caller-owned list of fragments to a ViewPager and labels each page from a
 * parallel list of titles taken by position.
 */
package com.talrivel.saidi.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class StudyTabFragmentAdapter extends FragmentStatePagerAdapter {

    List<String> titileList;
    List<Fragment> fmList;

    public StudyTabFragmentAdapter(FragmentManager fm, List<Fragment> fmList, List<String> titleList) {
        super(fm);


        this.titileList = titleList;
        this.fmList = fmList;
    }

    @Override
    public Fragment getItem(int position) {
        return fmList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages; the title list must hold at least as many
        // entries as there are fragments.
        return fmList == null ? 0 : fmList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titileList.get(position);
    }

    /**
     * Returning null drops the state bundle that FragmentStatePagerAdapter would otherwise save,
     * so pages do not get their saved fragment states back on restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
