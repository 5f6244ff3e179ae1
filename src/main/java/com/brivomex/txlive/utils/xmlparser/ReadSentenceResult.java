/*
 * Reading-aloud evaluation result: the constructor tags it with the category "read_sentence", and
 * toString builds a Chinese-labelled report from the inherited fields. The language field picks
 * the layout. Chinese results include the reading duration and use the Chinese detail formatter.
 * Other results may start with a rejection notice and use the English detail formatter.
 */
package com.brivomex.txlive.utils.xmlparser;

// 朗读测评
public class ReadSentenceResult extends Result {

    public ReadSentenceResult() {
        this.category = "read_sentence";
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Only an exact "cn" takes this branch; any other value, null included, gets the English
        // layout with no duration line.
        if("cn".equals(this.language)) {
            sb.append("[总体结果]\n")
                    .append("评测内容：" + content + "\n")
                    .append("朗读时长：" + time_len + "\n")
                    .append("总分：" + total_score + "\n\n")
                    .append("[朗读详情]").append(ResultFormatUtil.formatDetails_CN(sentences));

        }else {

            if(is_rejected) {
                sb.append("检测到乱读，").append("except_info:" + except_info + "\n\n");
            }

            sb.append("[总体结果]\n")
                    .append("评测内容：" + content + "\n")
                    .append("总分：" + total_score + "\n\n")
                    .append("[朗读详情]").append(ResultFormatUtil.formatDetails_EN(sentences));
        }

        return sb.toString();
    }
}
