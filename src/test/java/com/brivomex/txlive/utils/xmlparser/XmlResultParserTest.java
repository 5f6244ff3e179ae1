/*
 * Parses sample XML in both shapes XmlResultParser handles and checks the text each result prints
 * and its Gson form. A helper builds the detailed shape, so each test varies only category,
 * language, overall attributes and word tags.
 */
package com.brivomex.txlive.utils.xmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlResultParserTest {
    /**
     * Nests the category tag with lan, rec_paper, read_chapter with the overall attributes, and
     * one sentence s scored 3.5 around the given words; read_chapter is the second read_ tag, so
     * it fills the overall fields.
     */
    private static String detailed(String category, String lan, String overall, String words) {
        return "<xml_result><" + category + " lan=\"" + lan + "\"><rec_paper><read_chapter " + overall
                + "><sentence content=\"s\" total_score=\"3.5\" word_count=\"1\">" + words
                + "</sentence></read_chapter></rec_paper></" + category + "></xml_result>";
    }

    @Test
    public void plainFormGivesAFinalResult() {
        Result result = new XmlResultParser().parse(
                "<FinalResult><ret value=\"0\"/><total_score value=\"4.49\"/></FinalResult>");
        // A FinalResult prints its return code and total score.
        assertEquals("返回值：0，总分：4.49", result.toString());
        // Gson keeps the Java field name total_score.
        assertTrue(new Gson().toJson(result).contains("\"total_score\":4.49"));
    }

    @Test
    public void chineseSentenceShowsTimeAndSyllables() {
        Result result = new XmlResultParser().parse(detailed("read_sentence", "cn",
                "content=\"你好\" time_len=\"120\" total_score=\"4.5\"",
                "<word content=\"你好\" time_len=\"80\"><syll content=\"你\" symbol=\"ni3\"/><syll content=\"好\" symbol=\"hao3\"/></word>"));
        // The Chinese form lists each word's time and syllables, each syllable followed by a
        // space.
        assertEquals("[总体结果]\n评测内容：你好\n朗读时长：120\n总分：4.5\n\n[朗读详情]\n句子：s，总分：3.5"
                + "\n词语[你好] 时长：80，音节：你(ni3) 好(hao3) ", result.toString());
    }

    @Test
    public void englishSentenceShowsWordsAndARejectedReading() {
        String words = "<word content=\"hello\" total_score=\"1.0\" dp_message=\"16\"/>";
        Result rejected = new XmlResultParser().parse(detailed("read_sentence", "en",
                "content=\"hello\" total_score=\"1.0\" is_rejected=\"true\" except_info=\"28673\"", words));
        // A rejected reading starts with the except_info line, and English words show their
        // dp_message label, here 16 as 漏读.
        assertEquals("检测到乱读，except_info:28673\n\n[总体结果]\n评测内容：hello\n总分：1.0\n\n[朗读详情]"
                + "\n句子：s，总分：3.5\n单词[hello] 漏读，总分：1.0", rejected.toString());
        Result word = new XmlResultParser().parse(detailed("read_word", "en", "content=\"hello\"", words));
        // read_word is not read_sentence, so the parser builds a plain Result; its words still
        // parse.
        assertEquals(Result.class, word.getClass());
        assertEquals("read_word", word.category);
        assertEquals("hello", word.sentences.get(0).words.get(0).content);
    }
}
