package com.evsavik.matrobbc.module.mine.order.evaluation.bean;

/**
 * A stored review (getComment): score 1 to 5, isAnon 0 for anonymous, and the text.
 */
public class CommentBean {
    private float score;
    private int isAnon;
    private String content;

    public float getScore() {
        return score;
    }

    public int getIsAnon() {
        return isAnon;
    }

    public String getContent() {
        return content;
    }
}
