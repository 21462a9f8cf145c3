/*
 * Feeds a ViewPager with one UniqueFrameFragment per category entry. Each fragment is created from
 * that entry's category name, which also labels its tab. The number of pages always follows the
 * size of the list passed in.
 */
package sollebex.nikunj.nikssmanager2.adapter.newunique;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.ui.uniqueFrame.UniqueFrameFragment;

/**
 * One page per category row: a UniqueFrameFragment for that category, titled with its name.
 */
public class UniqueTemplateCategoryViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Stored as the caller's own list, not a copy, so edits made to it elsewhere reach getCount,
     * getItem and getPageTitle.
     */
    List<NewUniqueModel> categories;

    public UniqueTemplateCategoryViewPagerAdapter(FragmentManager fm, List<NewUniqueModel> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a fresh fragment; the state adapter asks for one only when it has none attached
        // for this position.
        return new UniqueFrameFragment(categories.get(position).getCategoryName());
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
