package lz.terminal.ui.main.contract;

/**
 * 广告相关Presenter
 */
public interface IAdPresenter {

}
