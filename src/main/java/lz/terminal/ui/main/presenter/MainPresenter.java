/*
 * Implements the main contract by linking itself to the given view when constructed. Its init and
 * screen callbacks write log entries, and initPresenter routes through a private initView.
 */
package lz.terminal.ui.main.presenter;

import android.content.Context;

import com.zallario.commonlib.utils.LogUtil;

import lz.terminal.ui.main.contract.IMainContract;

public class MainPresenter implements IMainContract.Presenter{

    private static final String TAG = "MainPresenter";

    private Context mContext;
    private IMainContract.View mMainView;

    public MainPresenter(Context mContext, IMainContract.View mMainView) {
        this.mContext = mContext;
        this.mMainView = mMainView;
        // The view holds this presenter as soon as construction ends, and mMainView must not be
        // null or this call throws.
        this.mMainView.setPresenter(this);
    }

    @Override
    public void initPresenter() {
        LogUtil.i("initPresenter");
        // Delegates to the private initView, which only writes a log line here.
        initView();
    }

    //转换屏幕
    @Override
    public void changeScreen() {
        LogUtil.i("changeScreen");
    }

    @Override
    public void startTask() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void initFaceEI() {
        LogUtil.i("initFaceEI");
    }

    @Override
    public void initFaceYueMian() {
        LogUtil.i("initFaceYueMian");
    }

    private void initView() {
        LogUtil.i(TAG, "initView>>初始化控件");
    }
}
