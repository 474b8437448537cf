/*
 * Holds one question and answer pair plus an int image value. The text fields default to "", while
 * faqImage defaults to 0 and returns 0 when never set.
 */
package com.zenbetra.social.been;

/** One question and answer of the FAQ and highlights lists. */
public class FaqBeen {

    private String faqQuestion = "";
    private String faqAnswer = "";
    private int faqImage;

    public FaqBeen() {
    }

    public String getFaqQuestion() {
        return faqQuestion;
    }

    public void setFaqQuestion(String faqQuestion) {
        this.faqQuestion = faqQuestion;
    }

    public String getFaqAnswer() {
        return faqAnswer;
    }

    public void setFaqAnswer(String faqAnswer) {
        this.faqAnswer = faqAnswer;
    }

    public int getFaqImage() {
        return faqImage;
    }

    public void setFaqImage(int faqImage) {
        this.faqImage = faqImage;
    }

}
