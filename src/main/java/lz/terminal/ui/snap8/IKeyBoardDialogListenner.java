/*
 * Callbacks a keyboard dialog implements so SnapView8 can clear input, switch backgrounds, show
 * call state and dismiss it.
 */
package lz.terminal.ui.snap8;

public interface IKeyBoardDialogListenner {

	void clear_dial_et();

	void setPhoneBackground();

	void setPwdBackground();

	void setBtnPhone_BackGround(int btnPhone_BackGround);

	void showState(String s, String isEndOrStop, int isShow);

	void dissmissKeyBoard();

	void hidePwdProperty();

	boolean isDialogShowing();

    void removeHandle();

}
