// Replacement of ViewPagerIndicator (com.viewpagerindicator): a pager adapter that names the icon of each page for IconPageIndicator.
package com.viewpagerindicator;

public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}
