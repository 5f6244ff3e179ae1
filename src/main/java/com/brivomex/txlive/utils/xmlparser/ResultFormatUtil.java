/*
 * Lays out per-sentence and per-word result details as text, one line per sentence and per word.
 */
package com.brivomex.txlive.utils.xmlparser;

import java.util.ArrayList;

/**
 * 把每个句子、每个单词的评测详情排成文本
 */

public class ResultFormatUtil {

    /**
     * English form: each sentence line is followed by one line per word with its dp_message label
     * and score; every line starts with a newline, so the text begins with one. A null list throws
     * NullPointerException.
     */
    public static String formatDetails_EN(ArrayList<Sentence> sentences) {
        StringBuilder sb = new StringBuilder();
        for (Sentence sentence : sentences) {
            sb.append("\n句子：").append(sentence.content).append("，总分：").append(sentence.total_score);
            for (Word word : sentence.words) {
                sb.append("\n单词[").append(word.content).append("] ").append(getDpMessageInfo(word.dp_message))
                        .append("，总分：").append(word.total_score);
            }
        }
        return sb.toString();
    }

    /**
     * Chinese form: each word line gives its time and its syllables as content(symbol), each
     * followed by a space, as in 词语[你好] 时长：80，音节：你(ni3) 好(hao3) with a trailing space.
     */
    public static String formatDetails_CN(ArrayList<Sentence> sentences) {
        StringBuilder sb = new StringBuilder();
        for (Sentence sentence : sentences) {
            sb.append("\n句子：").append(sentence.content).append("，总分：").append(sentence.total_score);
            for (Word word : sentence.words) {
                sb.append("\n词语[").append(word.content).append("] 时长：").append(word.time_len).append("，音节：");
                for (Syll syll : word.sylls) {
                    sb.append(syll.content).append("(").append(syll.symbol).append(") ");
                }
            }
        }
        return sb.toString();
    }

    // dp_message：0 正常，16 漏读，32 增读，64 回读，128 替换
    private static String getDpMessageInfo(int dpMessage) {
        // Only the exact values listed are mapped; any other value, such as 48, gives 未知.
        switch (dpMessage) {
            case 0:
                return "正常";
            case 16:
                return "漏读";
            case 32:
                return "增读";
            case 64:
                return "回读";
            case 128:
                return "替换";
            default:
                return "未知";
        }
    }
}
