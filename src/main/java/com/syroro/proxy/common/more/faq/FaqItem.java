/*
 * Question and answer pair that is fixed in the constructor and never changed afterwards.
 */
package com.syroro.proxy.common.more.faq;

public class FaqItem {
    private String question;
    private String answer;

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
