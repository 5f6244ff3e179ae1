package com.brivomex.txlive.utils.xmlparser;

import java.util.ArrayList;

/**
 * 评测结果
 */

public class Result {
    public String category;	///< 题型
    public String language;	///< 语种：cn 或 en
    public String content;	///< 评测内容
    public int time_len;	///< 持续时间
    public float total_score;	///< 总分
    public boolean is_rejected;	///< 是否乱读
    public String except_info;	///< 异常信息
    public ArrayList<Sentence> sentences;	///< 每个句子的结果
}
