/*
 * Request body for one wrong-question record, with every value set once in the constructor. Some
 * Gson keys differ from the field names: recordId goes out as id, and the id fields use an ID
 * suffix, such as relevantID and lessonID.
 */
package com.synolor.common.network.bean.request.wrongtitle;

import com.google.gson.annotations.SerializedName;

public class WrongTitleRecordParams {

    @SerializedName("relevantID")
    private int relevantId;
    @SerializedName("id")
    private int recordId;
    @SerializedName("typeID")
    private int typeId;
    @SerializedName("rightType")
    private int rightType;
    @SerializedName("studentAnswer")
    private String studentAnswer;
    @SerializedName("subjectID")
    private String subjectId;
    @SerializedName("lessonID")
    private String lessonId;
    /**
     * The only boxed field, so a null knowledgeId is left out of the JSON while the int fields
     * always appear.
     */
    @SerializedName("knowledgeID")
    private Integer knowledgeId;

    public WrongTitleRecordParams(int relevantId, int recordId, int typeId, int rightType, String studentAnswer, String subjectId, String lessonId, Integer knowledgeId) {
        this.relevantId = relevantId;
        this.recordId = recordId;
        this.typeId = typeId;
        this.rightType = rightType;
        this.studentAnswer = studentAnswer;
        this.subjectId = subjectId;
        this.lessonId = lessonId;
        this.knowledgeId = knowledgeId;
    }
}
