package com.brivomex.txlive.utils.xmlparser;

/**
 * 单词的一个音节
 */

public class Syll {
    public String content;	///< 音节内容
    public String symbol;	///< 音节音标
}
