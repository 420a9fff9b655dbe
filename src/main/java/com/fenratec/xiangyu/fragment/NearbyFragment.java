/*
 * Hosts two pages, a nearby-user list and a nearby-group list, in a ViewPager, with two radio
 * buttons acting as tabs. The buttons and the page list are gathered first, then the pages are
 * created and the first button is checked, and the pager itself is built only in a runnable posted
 * to the view. Clicking a button moves the pager to the matching page, and each page change
 * re-checks the buttons through selectedItem, so tabs and pages stay in step. fragmentList is
 * shared with the inner adapter, which reads pages and count straight from it.
 */
package com.fenratec.xiangyu.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.fenratec.xiangyu.R;
import com.vellanex.application.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FragmentAdapter adapter;
    private List<Fragment> fragmentList;
    private ViewPager viewPager;
    private RadioButton rbNearbyUser, rbNearbyGroup;
    /**
     * Order matters: index 0 is the user button and index 1 the group button, matching the page
     * indexes in fragmentList and in onClick.
     */
    private List<RadioButton> rbList = new ArrayList<>();

    @Override
    protected int layout() {
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initView() {
        view = getView();
        // fragmentList is created here, so initData, which fills it, relies on this having run
        // first.
        fragmentList = new ArrayList<>();
        rbNearbyUser = (RadioButton) view.findViewById(R.id.rb_nearby_user);
        rbNearbyGroup = (RadioButton) view.findViewById(R.id.rb_nearby_group);
        rbList.add(rbNearbyUser);
        rbList.add(rbNearbyGroup);
    }

    @Override
    protected void bindEvent() {
        rbNearbyUser.setOnClickListener(this);
        rbNearbyGroup.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        NearbyUserFragment userFragment = new NearbyUserFragment();
        NearbyGroupFragment groupFragment = new NearbyGroupFragment();
        fragmentList.add(userFragment);
        fragmentList.add(groupFragment);
        // Checks the user button to match page 0, where the pager starts.
        selectedItem(0);

        // support-v4 r7's ViewPager adds its pages in setAdapter, a fragment transaction of its own:
        // it runs once the transaction that is creating this fragment has ended
        view.post(new Runnable() {
            @Override
            public void run() {
                initViewPager();
            }
        });
    }

    /**
     * Checks only the button at position and clears the rest; e.g. 1 leaves rbNearbyUser unchecked
     * and rbNearbyGroup checked, while a position outside 0..1 clears both.
     */
    private void selectedItem(int position) {
        int len = rbList.size();
        for (int i = 0; i<len; i++) {
            if (position==i) {
                rbList.get(i).setChecked(true);
            } else {
                rbList.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // viewPager is assigned only in initViewPager, which runs from the posted runnable, so
        // clicks rely on that having run.
        switch (v.getId()) {
            case R.id.rb_nearby_user:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_nearby_group:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        adapter = new FragmentAdapter(getFragmentManager());
        viewPager.setAdapter(adapter);
        // With two pages this is 1, so the pager keeps both fragments attached and neither
        // rebuilds its view and reloads when the user swipes between them.
        viewPager.setOffscreenPageLimit(fragmentList.size()-1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are the instances created in initData; the adapter never creates fragments
            // itself.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
