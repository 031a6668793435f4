/*
 * Holds one process-wide keyboard dialog listener and forwards each UI request to it, so callers
 * reach the dialog without holding a reference to it. Every forwarding method does nothing when no
 * listener is registered, and isDialogShowing then reports false. It also stores a separate flag
 * for whether the other party is calling, which none of the forwarding methods read.
 */
package lz.terminal.ui.snap8;

public class SnapView8 {

    private static SnapView8 singleton;
    //拨打键盘
    private IKeyBoardDialogListenner iKeyBoardDialogListenner = null;

    private SnapView8() {
    }

    private boolean isReadCalling=false;//判断对方是否在呼叫自己


    public static SnapView8 getInstance() {
        // Creates the instance lazily; the second null check inside the lock stops two threads
        // that both saw null from building two instances.
        if (singleton == null) {
            synchronized (SnapView8.class) {
                if (singleton == null) {
                    singleton = new SnapView8();
                }
            }
        }
        return singleton;
    }

    /**
     * 设置拨打键盘
     */
    public void setKeyBoardDialogListenner(IKeyBoardDialogListenner iKeyBoardDialogListenner) {
        // Replaces any earlier listener; passing null turns every forwarding call below into a
        // no-op.
        this.iKeyBoardDialogListenner = iKeyBoardDialogListenner;
    }

    /**
     * 清除拨号输入框
     */
    public void clear_bohao_num() {
        if (iKeyBoardDialogListenner != null) {
            iKeyBoardDialogListenner.clear_dial_et();
        }

    }

    /**
     * 拨号键盘
     */
    public void setPhoneBackground() {
        if (iKeyBoardDialogListenner != null) {
            iKeyBoardDialogListenner.setPhoneBackground();
        }
    }

    /**
     * 密码键盘
     */
    public void setPwdBackground() {
        if (iKeyBoardDialogListenner != null) {
            iKeyBoardDialogListenner.setPwdBackground();
        }
    }

    /**
     * 设置拨打按钮的背景
     */
    public void setBtnPhone_BackGround(int btnPhone_BackGround) {
        if (iKeyBoardDialogListenner != null) {
            iKeyBoardDialogListenner.setBtnPhone_BackGround(btnPhone_BackGround);
        }
    }

    /**
     * 拨号通话中
     */
    public void showState(String s, String isEndOrStop, int isShow) {
        if (iKeyBoardDialogListenner != null) {
            iKeyBoardDialogListenner.showState(s, isEndOrStop, isShow);
        }
    }

    /***
     * 关闭键盘
     */
    public void dissmissKeyBoard() {
        if (iKeyBoardDialogListenner != null) {
            iKeyBoardDialogListenner.dissmissKeyBoard();
        }
    }

    /***
     * 隐藏pwd键盘的字符属性
     */
    public void hidePwdProperty() {
        if (iKeyBoardDialogListenner != null) {
            iKeyBoardDialogListenner.hidePwdProperty();
        }
    }



    /***
     * 键盘是否正在显示
     */
    public boolean isDialogShowing() {
        // With no listener the keyboard is treated as hidden, so false is returned.
        if (iKeyBoardDialogListenner != null) {
            return iKeyBoardDialogListenner.isDialogShowing();
        }
        return false;

    }

    /**
     * 移除handler
     */
    public void removeHandle() {
        if (iKeyBoardDialogListenner != null) {
            iKeyBoardDialogListenner.removeHandle();
        }
    }

    public boolean isReadCalling() {
        return isReadCalling;
    }

    /**
     * Only stored here; callers read it back through isReadCalling.
     */
    public void setReadCalling(boolean readCalling) {
        isReadCalling = readCalling;
    }
}
