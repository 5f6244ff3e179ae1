// Stand-in for the iFlytek speech SDK (see README): the evaluation's XML.
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String resultString;

    EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
