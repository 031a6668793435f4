/*
 * Declares one hook, initFaceYueMian, that takes no arguments and returns nothing.
 */
package lz.terminal.ui.main.contract;

public interface IFaceYueMianPresenter {

    void initFaceYueMian();

}
