/*
 * Hosts the main page: on view creation it asks the presenter to load the menu config, then
 * resolves the returned route to a fragment and places it as a child in the flMainPage container.
 * If loading ends without a route, a no-data image is shown and tapping it reruns the same load.
 * The presenter reaches back through the MainPageView methods.
 */
package com.telrolia.skmainpage.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.skmainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;

import setup.AppSetup;

import app.core2.AppContext;

import router.Router2;

/**
 * 主页面
 */
@Router(path = "/skmainpage/entry")
public class MainPageFragment extends BaseFragment<MainPagePresenter> implements MainPageView, View.OnClickListener {

    /**
     * All view lookups here go through this root, which is set in onCreateView before the
     * presenter starts loading.
     */
    private View mView;

    /**
     * The fragment most recently produced by the router; replaced on each successful route.
     */
    private Fragment mCurrentFragment;

    // 初始化内容区域的Fragment
    public void initContent(Fragment fragment) {
        FrameLayout frameLayout = (FrameLayout) mView.findViewById(R.id.flMainPage);
        //框架的fragment
        frameLayout.setTag(R.id.skmainpage_fragment, fragment);
        // Clears whatever views the container held before the new fragment is attached.
        frameLayout.removeAllViews();
        // 开始事务
        FragmentTransaction localTransaction = this.getChildFragmentManager().beginTransaction();
        // 设置切换动画
        localTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // fragment不存在,添加
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the commit go through even after the host's state has
            // been saved, for example when the router result arrives late; the change is then not
            // kept across a state restore. A fragment that is already added is only shown, not
            // added a second time.
            localTransaction.add(R.id.flMainPage, fragment).commitAllowingStateLoss();
        } else {
            // fragment已添加
            localTransaction.show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the no-data image is wired to this listener, so a tap on it reruns the whole load
        // chain.
        if (v.getId() == R.id.ivNoData) {
            mPresenter.getMainPageMenusData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be assigned first because initData and the presenter callbacks look up views
        // through it.
        mView = inflater.inflate(R.layout.skmainpage_fragment_main, container, false);
        // The presenter is created and attached here, before initData, since initData calls it and
        // its results come back through this view.
        mPresenter = new MainPagePresenter();
        mPresenter.attachView(this);
        // 以应用上下文进行初始化
        AppSetup.init(AppContext.getApplication());
        initData();
        return mView;
    }

    @Override
    public void setMainPageMenusEmpty() {
        // The image is made visible and given this fragment as its click listener, so a tap
        // retries through onClick.
        mView.findViewById(R.id.ivNoData).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.ivNoData).setOnClickListener(this);
    }

    private void initData() {
        mPresenter.getMainPageMenusData();
    }

    @Override
    public void setMainPageMenus(String route, SkMenusBean.DataBean menuBean) {
        // Resolves the route string through the router; if the result carries no fragment, nothing
        // is placed and the no-data image is not shown either.
        Router2.build(route).start(null, new RouterCallback() {
            @Override
            public void onResult(Result result) {
                Fragment fragment = result.getFragment();
                if (fragment != null) {
                    mCurrentFragment = fragment;
                    // The routed fragment receives the whole menu bean, plus its url and its
                    // module key as title, before it is placed in the container.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("menuBean", menuBean);
                    bundle.putString("url", menuBean.getUrl());
                    bundle.putString("title", menuBean.getModuleKey());
                    mCurrentFragment.setArguments(bundle);

                    initContent(mCurrentFragment);//模块
                }
            }
        });
    }
}
