package geeta.apps.heartswallpapersforchat;

import android.support.v4.app.ag;
import android.support.v4.app.bf;
import android.support.v4.app.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and titles are parallel lists. addFragment appends to both, so index i in one always
 * matches index i in the other. The count comes from the fragments list.
 */
class TabsAdapter extends bf {
    final MainActivity activity;
    private final List<q> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabsAdapter(MainActivity mainActivity, ag fm) {
        super(fm);
        activity = mainActivity;
    }


    @Override
    public q a(int position) {
        // Positions must stay below the number of addFragment calls, or the list throws.
        return fragments.get(position);
    }

    public void addFragment(q fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence b(int position) {
        return titles.get(position);
    }

}
