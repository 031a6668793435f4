/*
 * Joins three presenter interfaces into one type, so implementers must supply initFaceEI and
 * initFaceYueMian.
 */
package lz.terminal.ui.main.contract;

public interface IBasePresenter extends IAdPresenter, IFaceEIPresenter, IFaceYueMianPresenter {


}
