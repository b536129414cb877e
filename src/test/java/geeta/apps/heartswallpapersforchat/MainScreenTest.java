package geeta.apps.heartswallpapersforchat;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestCase {

    private RecyclerView grid(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager_main);
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(pager.getCurrentItem())
                .getView().findViewById(R.id.recyclerView_special);
    }

    @Test
    public void browseShowsFirstPageOfCategoryWithAdRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(34, grid.getAdapter().getItemCount());
    }
}
