/*
 * Backs a tabbed pager with two parallel lists. addFragment appends a fragment and its title at
 * the same index, getItem and getPageTitle read them back by position, and getCount is the number
 * of fragments.
 */
package geeta.apps.heartswallpapersforchat;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

class TabsAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabsAdapter(MainActivity mainActivity, FragmentManager fm) {
        super(fm);
        activity = mainActivity;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Both lists grow together so a position always pairs a fragment with its title; tabs added
     * after the adapter is attached need notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
