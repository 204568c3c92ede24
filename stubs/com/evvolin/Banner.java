package com.evvolin;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the banner library's Banner (com.evvolin, not served by the registry): a ViewPager
 * of the adapter's pictures, one page per item, with the shown item's tip in a line along the
 * bottom.
 */
public class Banner extends RelativeLayout {
    private final ViewPager mViewPager;
    private final TextView mTipsView;
    private BannerAdapter<?> mBannerAdapter;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mTipsView = new TextView(context);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setBackgroundColor(0x66000000);
        mTipsView.setGravity(Gravity.CENTER_VERTICAL);
        mTipsView.setSingleLine(true);
        mTipsView.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams tipsParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mTipsView, tipsParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBannerAdapter.selectTips(mTipsView, position);
            }
        });
    }

    public void setBannerAdapter(BannerAdapter<?> adapter) {
        this.mBannerAdapter = adapter;
    }

    /** Shows the adapter's items from the first. */
    public void notifiDataHasChanged() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mBannerAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mBannerAdapter.setImageViewSource(imageView, position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (mBannerAdapter.getCount() > 0) {
            mBannerAdapter.selectTips(mTipsView, 0);
            mTipsView.setVisibility(VISIBLE);
        } else {
            mTipsView.setVisibility(GONE);
        }
    }
}
