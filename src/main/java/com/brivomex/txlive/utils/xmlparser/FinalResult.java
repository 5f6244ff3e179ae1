/*
 * Final evaluation result; its text form shows the return value and total score.
 */
package com.brivomex.txlive.utils.xmlparser;

/**
 * 最终测评结果
 */

public class FinalResult extends Result {

    public int ret;


    @Override
    public String toString() {

        return "返回值：" + ret + "，总分：" + total_score;
    }

}
