package lz.terminal.ui.main.contract;

/**
 * Base接口,所有View继承该泛型接口
 */
public interface IBaseView<T> {

    /**
     * 设置presenter
     */
    void setPresenter(T presenter);

}
