package com.brivomex.txlive.model;

/**
 * The error that a rejected promise carries to JS as JSON. Gson leaves out the fields that are
 * null, so a bare ErrorData with only its code set is written as {"errCode":…}.
 */
public class ErrorData {
    private String module;
    private int errCode;
    private String errMsg;

    public ErrorData() {
    }

    public ErrorData(String module, int errCode, String errMsg) {
        this.module = module;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
