package com.brivomex.txlive.utils.xmlparser;

import java.util.ArrayList;

/**
 * 单个单词的评测结果
 */

public class Word {
    public int index;	///< 下标
    public float total_score;	///< 总分
    public int beg_pos;	///< 起始时间

    public int end_pos;	///< 结束时间

    /**
     * Stored alongside index with no check that the two agree.
     */
    public int global_index;	///< 总下标

    public int time_len;	///< 持续时间

    public String content;   ///< 单词内容
    public int dp_message;	///< 检测结果

    public String symbol;	///< 单词音标

    public ArrayList<Syll>sylls;    ///< 音节集合
}
