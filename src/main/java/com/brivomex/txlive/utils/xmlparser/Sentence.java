package com.brivomex.txlive.utils.xmlparser;

import java.util.ArrayList;

/**
 * 句子节点信息
 */

public class Sentence {

    /**
     * Plain data holder with public fields; values are stored as given and not checked.
     */
    public int index;	///< 下标
    public int word_count;  ///< 单词数
    public float total_score;	///< 总分
    public int beg_pos;	///< 起始时间
    public int end_pos;	///< 结束时间
    public int time_len;	///< 持续时间
    public String content;   ///< 句子内容
    public ArrayList<Word>words;    ///< 每个单词的结果
}
