// Stand-in for the iFlytek speech SDK (see README): a microphone and a cloud scoring service can't
// be had here. It hears nothing: the result that stopEvaluating reports is built from the text in
// the category and language set with setParameter, with every score 0 and every word read.
package com.iflytek.cloud;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SpeechEvaluator {
    static final int ERROR_EMPTY_TEXT = 1;

    private static SpeechEvaluator evaluator;

    private final Map<String, String> parameters = new HashMap<>();
    private EvaluatorListener listener;
    private String text;

    public static SpeechEvaluator createEvaluator(Context context, InitListener initListener) {
        evaluator = new SpeechEvaluator();
        initListener.onInit(0);
        return evaluator;
    }

    public static SpeechEvaluator getEvaluator() {
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            listener.onError(new SpeechError(ERROR_EMPTY_TEXT, "text is empty"));
            return ERROR_EMPTY_TEXT;
        }
        this.text = text;
        this.listener = listener;
        listener.onBeginOfSpeech();
        // Reported once with volume 0 and no audio, where the SDK reports volume again and again
        // while it records.
        listener.onVolumeChanged(0, new byte[0]);
        return 0;
    }

    public void stopEvaluating() {
        EvaluatorListener current = listener;
        if (current == null) {
            return;
        }
        listener = null;
        current.onEndOfSpeech();
        // Both callbacks run inside this call, where the SDK sends them later, once the recording
        // has been scored.
        current.onResult(new EvaluatorResult(buildResult()), true);
    }

    public boolean isEvaluating() {
        return listener != null;
    }

    public boolean destroy() {
        listener = null;
        if (evaluator == this) {
            evaluator = null;
        }
        return true;
    }

    private String buildResult() {
        if ("plain".equals(parameters.get("result_level"))) {
            return "<FinalResult><ret value=\"0\"/><total_score value=\"0\"/></FinalResult>";
        }
        boolean english = "en_us".equals(parameters.get("language"));
        String category = parameters.containsKey("category") ? parameters.get("category") : "read_sentence";
        StringBuilder sentences = new StringBuilder();
        int globalIndex = 0;
        for (String sentence : text.split("[.!?。！？\\n]+")) {
            String[] words = english ? sentence.trim().split("[^\\p{L}\\p{N}']+") : sentence.replaceAll("[^\\p{L}\\p{N}]", "").split("");
            StringBuilder wordXml = new StringBuilder();
            int index = 0;
            for (String word : words) {
                if (word.isEmpty()) {
                    continue;
                }
                String content = TextUtils.htmlEncode(word);
                wordXml.append("<word content=\"").append(content).append("\" symbol=\"\" beg_pos=\"0\" end_pos=\"0\"")
                        .append(" time_len=\"0\" total_score=\"0\" dp_message=\"0\" global_index=\"").append(globalIndex++)
                        .append("\" index=\"").append(index++).append("\"><syll content=\"").append(content)
                        .append("\" symbol=\"\" beg_pos=\"0\" end_pos=\"0\" dp_message=\"0\"/></word>");
            }
            if (index > 0) {
                sentences.append("<sentence content=\"").append(TextUtils.htmlEncode(sentence.trim()))
                        .append("\" beg_pos=\"0\" end_pos=\"0\" time_len=\"0\" total_score=\"0\" word_count=\"")
                        .append(index).append("\">").append(wordXml).append("</sentence>");
            }
        }
        return "<?xml version=\"1.0\" ?><xml_result><" + category + " lan=\"" + (english ? "en" : "cn") + "\"><rec_paper><"
                + category + " content=\"" + TextUtils.htmlEncode(text.trim()) + "\" total_score=\"0\" time_len=\"0\""
                + " beg_pos=\"0\" end_pos=\"0\" except_info=\"0\"" + (english ? " is_rejected=\"false\"" : "") + ">"
                + sentences + "</" + category + "></rec_paper></" + category + "></xml_result>";
    }
}
