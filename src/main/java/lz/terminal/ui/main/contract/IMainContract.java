/*
 * Groups the main screen's view, presenter and start-setting interfaces; the view is typed to this
 * Presenter, so setPresenter accepts only it.
 */
package lz.terminal.ui.main.contract;

public interface IMainContract {

    interface View extends IBaseView<Presenter>{

        void initView();

        void display(String message);


    }

    interface Presenter extends IBasePresenter{

        void initPresenter();

        void changeScreen();

        void startTask();

        void onDestory();

    }

    interface StartSetting{
        void startSetting();
    }

}
