// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout (not served): title tabs over a
// ViewPager. A tap on a tab turns the pager to its page, and turning the pager selects its tab.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends CommonTabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        setTabData(tabData);
        setOnTabSelectListener(new OnTabSelectListener() {
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        setCurrentTab(viewPager.getCurrentItem());
    }
}
