/*
 * Supplies a ViewPager with one D3FrameFragment per entry of the category list. Each fragment is
 * built on demand from that entry's category name, and the same name is used as the tab title. The
 * page count is always the current size of the list.
 */
package sollebex.nikunj.nikssmanager2.adapter.new3d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.ui.d3frame.D3FrameFragment;

/**
 * One page per category row: a D3FrameFragment for that category, titled with its name.
 */
public class D3TemplateCategoryViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept by reference, so later changes to it change the pages and titles
     * this adapter reports.
     */
    List<New3DModel> categories;

    public D3TemplateCategoryViewPagerAdapter(FragmentManager fm, List<New3DModel> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call; FragmentStatePagerAdapter only calls this when it
        // holds no live fragment for the position.
        return new D3FrameFragment(categories.get(position).getCategoryName());
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getCategoryName();
    }
}
