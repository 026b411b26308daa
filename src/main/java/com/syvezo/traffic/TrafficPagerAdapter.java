/*
 * Supplies a ViewPager with fragments from a fixed list, attaching and detaching them through one
 * FragmentTransaction that instantiateItem and destroyItem open lazily and finishUpdate commits
 * and runs at once. Fragments are tagged by container id and item id, so a fragment the
 * FragmentManager already holds is reattached rather than added again. setPrimaryItem tracks the
 * current page and gives it menu visibility and the user-visible hint, clearing both on the
 * previous one.
 */
package com.syvezo.traffic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TrafficPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Null when built with the one-argument constructor; getCount and getItem treat that as empty.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Shared by instantiateItem and destroyItem between calls to finishUpdate, so several page
     * changes go out in one commit.
     */
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;

    public TrafficPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public TrafficPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        this(fm);
        this.fragments = fragments;
    }

    private static String makeFragmentTag(int viewId, long id) {
        // For example, container id 5 and item id 1 give "android:switcher:5:1".
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // The default answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages
        // where they are.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // getItemId returns the position, so the tag ties a fragment to its position within this
        // container.
        long itemId = getItemId(position);
        String tag = makeFragmentTag(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // Detached earlier by destroyItem, so attaching restores its view instead of creating
            // a new fragment.
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, tag);
        }
        // Pages start without menu items and with a false user-visible hint; setPrimaryItem turns
        // both on for the current page only.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the FragmentManager under its tag, so instantiateItem
        // can find and reattach it later.
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches when the view is the fragment's root view, which exists only once its
        // transaction has run.
        return ((Fragment) object).getView() == view;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public Fragment getItem(int position) {
        return fragments == null || fragments.size() == 0 ? null : fragments.get(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Commit is asynchronous; executePendingTransactions runs it now so fragment views
            // exist before the ViewPager checks isViewFromObject.
            currentTransaction.commit();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Acts only on a change, so repeated calls for the same page do nothing.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            // The null check lets the primary page be cleared without setting flags on a missing
            // fragment.
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    /**
     * Return a unique identifier for the item at the given position.
     * <p/>
     * <p>The default implementation returns
     * the given position.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }
}
