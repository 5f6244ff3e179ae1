// Stand-in for the iFlytek speech SDK (see README): told when the evaluator is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
