// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout (not served): a scrolling row of
// title tabs over a ViewPager. A tap on a tab turns the pager to its page, and turning the pager
// selects its tab and scrolls it into view.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    private final CommonTabLayout tabs;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new CommonTabLayout(context, null);
        addView(tabs);
    }

    public void setViewPager(final ViewPager viewPager, String[] titles) {
        ArrayList<CustomTabEntity> tabData = new ArrayList<>();
        for (final String title : titles) {
            tabData.add(new CustomTabEntity() {
                public String getTabTitle() {
                    return title;
                }

                public int getTabSelectedIcon() {
                    return 0;
                }

                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tabs.setTabData(tabData);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
            }
        });
        tabs.setCurrentTab(viewPager.getCurrentItem());
    }
}
