/*
 * Holds the reply to an RTB log upload. It has two parallel groups of result, code and reason
 * strings, the first for the upload itself and the Third-prefixed group for the Adplayresult
 * interface. All fields are plain strings with unchecked accessors.
 */
package com.zallario.admodule.rtb;

public class RtbLogUploadResult {


    //上报结果信息
    private String Result;
    /**
     * Code is a string, so numeric codes are compared as text.
     */
    private String Code;
    private String Reason;

    //Adplayresult 接口返回信息
    private String ThirdResult;
    /**
     * Mirrors Code and Reason for the second interface and stays null if that reply is absent.
     */
    private String ThirdCode;
    private String ThirdReason;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getThirdResult() {
        return ThirdResult;
    }

    public void setThirdResult(String thirdResult) {
        ThirdResult = thirdResult;
    }

    public String getThirdCode() {
        return ThirdCode;
    }

    public void setThirdCode(String thirdCode) {
        ThirdCode = thirdCode;
    }

    public String getThirdReason() {
        return ThirdReason;
    }

    public void setThirdReason(String thirdReason) {
        ThirdReason = thirdReason;
    }

    /**
     * Prints both groups side by side, so one log line shows both outcomes.
     */
    @Override
    public String toString() {
        return "RtbLogUploadResult{" +
                "Result='" + Result + '\'' +
                ", Code='" + Code + '\'' +
                ", Reason='" + Reason + '\'' +
                ", ThirdResult='" + ThirdResult + '\'' +
                ", ThirdCode='" + ThirdCode + '\'' +
                ", ThirdReason='" + ThirdReason + '\'' +
                '}';
    }
}
