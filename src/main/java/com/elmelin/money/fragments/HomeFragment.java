/*
 * Builds the news pages in the same order as their titles, hands both to a pager adapter, and
 * links the tab strip to the pager so tabs and swipes stay in step.
 */
package com.elmelin.money.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelin.money.R;
import com.elmelin.money.adapters.CustomPagerAdapter;
import com.elmelin.money.databinding.FragmentHomeBinding;
import com.elmelin.money.fragments.news.BusinessFragment;
import com.elmelin.money.fragments.news.EducationFragment;
import com.elmelin.money.fragments.news.EntertainmentFragment;
import com.elmelin.money.fragments.news.PoliticsFragment;
import com.elmelin.money.fragments.news.TechnologyFragment;
import com.elmelin.money.fragments.news.TopFragment;
import com.elmelin.money.fragments.news.WorldFragment;

import java.util.ArrayList;

/**
 * The Home tab: the news feeds in a tab strip over a pager.
 */
public class HomeFragment extends Fragment {
    FragmentHomeBinding binding;

    /**
     * Seven titles for seven pages, matched by index: "Top" labels TopFragment at 0 and
     * "Technology" labels TechnologyFragment at 6.
     */
    private final String[] tabTitles = {"Top", "World", "Business", "Politics", "Education", "Entertainment", "Technology"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        // Emptied first so a repeated onCreateView on the same instance does not add a second set
        // of pages.
        fragments.clear();
        fragments.add(new TopFragment());
        fragments.add(new WorldFragment());
        fragments.add(new BusinessFragment());
        fragments.add(new PoliticsFragment());
        fragments.add(new EducationFragment());
        fragments.add(new EntertainmentFragment());
        fragments.add(new TechnologyFragment());

        binding.homePager.setAdapter(new CustomPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        // With 7 pages and a limit of 7, every page stays within the limit of the current one, so
        // none is destroyed when the user swipes away from it.
        binding.homePager.setOffscreenPageLimit(fragments.size());
        // Called after setAdapter so the strip has pages to label.
        binding.homeTab.setViewPager(binding.homePager, tabTitles);
        return binding.getRoot();
    }
}
