/*
 * Holds the id list by reference: the setter stores the given List and the getter returns that
 * same List. Later changes to the list therefore show up in the request.
 */
package com.zensatix.smart.bean;

import java.util.List;

/**
 * Body of deleting feedback questions: their ids.
 */
public class DeleteFeedbackRecordRequest {
    private List<String> questionIdList;

    public List<String> getQuestionIdList() {
        return questionIdList;
    }

    public void setQuestionIdList(List<String> questionIdList) {
        this.questionIdList = questionIdList;
    }
}
