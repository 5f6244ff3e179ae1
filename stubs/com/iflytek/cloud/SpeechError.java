// Stand-in for the iFlytek speech SDK (see README): why an evaluation failed.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
