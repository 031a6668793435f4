/*
 * Password door-opening callbacks that let the logic show, count, restart and close the password
 * prompt. Verification results come back as PWD_VERIFY_RESULT values.
 */
package com.zallario.commonlib.interfaceclass;

/***
 * 密码开关门与UI交互逻辑
 */
public interface PwdUIBussinessListenner {
    /*------------显示密码------------*/
    void showPwd(String pwd);//显示密码

    /*------------弹窗启动计数------------*/
    void showPwdStart();

    /*------------取消计数重新重头开始------------*/
    void showPwdReStart();

    /*------------关闭密码------------*/
    void closePwd();

    /*------------显示密码校验结果------------*/
    void showPwdVfyRst(PWD_VERIFY_RESULT rst);

    /*------------密码校验结果枚举------------*/
    enum PWD_VERIFY_RESULT {
        /**
         * Each constant carries an explicit int code of 0, 1 or 2. For example,
         * ERROR_OUT_PERMIT.getmValue() returns 2.
         */
        SUCCESS(0),
        ERROR_NO_EXIT(1),   //------密码不存在------
        ERROR_OUT_PERMIT(2);

        /**
         * mValue is not final, but nothing here assigns it outside the constructor. Its codes
         * happen to match the constants' ordinals, but they are stored separately.
         */
        private int mValue;

        PWD_VERIFY_RESULT(int value) {
            this.mValue = value;
        }

        public int getmValue() {
            return mValue;
        }
    }
}
