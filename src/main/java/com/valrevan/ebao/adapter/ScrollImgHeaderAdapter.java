/*
 * Pages a ViewPager endlessly over a fixed set of ImageViews. The count is reported as
 * Integer.MAX_VALUE, and each position maps to an image by position modulo the list size. setData
 * must be given a non-empty list before the pager requests pages.
 */
package com.valrevan.ebao.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ScrollImgHeaderAdapter extends PagerAdapter {
    private ArrayList<ImageView> mData;

    public void setData(ArrayList<ImageView> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // The count is effectively unbounded; with 3 images, positions 0, 3 and 6 all show image
        // 0.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity check works because instantiateItem returns the ImageView itself as the page
        // key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // If the same ImageView is still attached for another position, addView throws; the
        // exception is ignored and the view is returned anyway.
        try {
            ((ViewPager) container).addView(mData.get(position % mData.size()),
                    0);
        } catch (Exception e) {
        }
        return mData.get(position % mData.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(mData.get(position % mData.size()));
    }
}
