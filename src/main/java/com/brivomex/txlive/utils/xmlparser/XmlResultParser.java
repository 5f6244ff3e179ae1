/*
 * Turns a result XML string into a Result tree in one forward pass of Android's pull parser. Only
 * start tags are read; the latest sentence and word are kept in locals, so each word goes to the
 * sentence before it and each syllable to the word before it, with no check of end tags. Two
 * shapes are handled: a FinalResult root with ret and total_score child tags, and a detailed tree
 * whose first read_ tag sets category and language and whose later read_ tag holds the overall
 * scores.
 */
package com.brivomex.txlive.utils.xmlparser;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * 解析评测结果的 XML：简化格式（FinalResult）与详细格式（xml_result）
 */

public class XmlResultParser {

    /**
     * Returns the Result built so far, or null when the XML has neither a FinalResult nor a read_
     * tag. Tags must come in order: a root before any sentence, a sentence before its words, a
     * word before its syllables. A pull-parser error is logged and ends parsing early rather than
     * throwing; a malformed number in an attribute throws NumberFormatException, which is not
     * caught here.
     */
    public Result parse(String xml) {
        Result result = null;
        Sentence sentence = null;
        Word word = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Walks every event up to END_DOCUMENT; text, end tags and the start event are skipped
            // by the check below.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                // Plain shape: for FinalResult holding ret value 0 and total_score value 4.49, the
                // result gets ret 0 and total_score 4.49.
                if ("FinalResult".equals(tag)) {
                    result = new FinalResult();
                } else if ("ret".equals(tag)) {
                    ((FinalResult) result).ret = readInt(parser, "value");
                } else if ("total_score".equals(tag)) {
                    // In the plain shape total_score is a child tag whose value attribute holds
                    // the score; in the detailed shape the score is an attribute of the read_ tag
                    // instead.
                    result.total_score = readFloat(parser, "value");
                } else if (tag.startsWith("read_") && result == null) {
                    // 外层节点：题型与语种
                    result = "read_sentence".equals(tag) ? new ReadSentenceResult() : new Result();
                    // Only the first read_ tag lands here, since result is set from then on;
                    // read_sentence gets the ReadSentenceResult subclass and any other name, such
                    // as read_word, a plain Result.
                    result.category = tag;
                    result.language = parser.getAttributeValue(null, "lan");
                    result.sentences = new ArrayList<>();
                } else if (tag.startsWith("read_")) {
                    // rec_paper 内的节点：总体结果
                    result.content = parser.getAttributeValue(null, "content");
                    // A later read_ tag, such as read_chapter inside rec_paper, fills the overall
                    // fields on the same result; a missing is_rejected parses as false and a
                    // missing number as 0.
                    result.time_len = readInt(parser, "time_len");
                    result.total_score = readFloat(parser, "total_score");
                    result.except_info = parser.getAttributeValue(null, "except_info");
                    result.is_rejected = Boolean.parseBoolean(parser.getAttributeValue(null, "is_rejected"));
                } else if ("sentence".equals(tag)) {
                    // Each sentence is added to the current result and becomes the parent of the
                    // words that follow it.
                    sentence = new Sentence();
                    // The index is the count of sentences already added, so the first sentence is
                    // 0.
                    sentence.index = result.sentences.size();
                    sentence.content = parser.getAttributeValue(null, "content");
                    sentence.beg_pos = readInt(parser, "beg_pos");
                    sentence.end_pos = readInt(parser, "end_pos");
                    sentence.time_len = readInt(parser, "time_len");
                    sentence.total_score = readFloat(parser, "total_score");
                    sentence.word_count = readInt(parser, "word_count");
                    sentence.words = new ArrayList<>();
                    result.sentences.add(sentence);
                } else if ("word".equals(tag)) {
                    // Each word is appended to the most recent sentence; word_count from the tag
                    // is stored but not checked against the words found.
                    word = new Word();
                    word.content = parser.getAttributeValue(null, "content");
                    word.symbol = parser.getAttributeValue(null, "symbol");
                    word.beg_pos = readInt(parser, "beg_pos");
                    word.end_pos = readInt(parser, "end_pos");
                    word.time_len = readInt(parser, "time_len");
                    word.total_score = readFloat(parser, "total_score");
                    word.dp_message = readInt(parser, "dp_message");
                    word.global_index = readInt(parser, "global_index");
                    word.index = readInt(parser, "index");
                    word.sylls = new ArrayList<>();
                    sentence.words.add(word);
                } else if ("syll".equals(tag)) {
                    // Syllables carry only content and symbol and go to the most recent word; the
                    // test's 你好 gets 你(ni3) and 好(hao3).
                    Syll syll = new Syll();
                    syll.content = parser.getAttributeValue(null, "content");
                    syll.symbol = parser.getAttributeValue(null, "symbol");
                    word.sylls.add(syll);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Logs under the tag XmlResultParser and falls through to return whatever was built
            // before the error.
            Log.e("XmlResultParser", "parse failed", e);
        }
        return result;
    }

    /**
     * A missing attribute reads as 0, so a word without time_len reports a length of 0.
     */
    private static int readInt(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? 0 : Integer.parseInt(value);
    }

    /**
     * Same rule for floats: a missing total_score gives 0.0.
     */
    private static float readFloat(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? 0 : Float.parseFloat(value);
    }
}
