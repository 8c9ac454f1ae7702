// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity (not served): what a
// tab shows, its title and its selected and unselected icons (0 for none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
