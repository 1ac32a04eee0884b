package com.evsavik.matrobbc.module.mine.order.evaluation.bean;

/**
 * Reply to addgoodscomment: the id of the new review.
 */
public class CommentResult {
    private int comment_id;

    public int getComment_id() {
        return comment_id;
    }
}
