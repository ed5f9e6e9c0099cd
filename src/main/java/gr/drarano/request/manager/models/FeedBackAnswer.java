/*
 * Stores one feedback answer with its own code and the codes of the guest who gave it and the
 * question it answers, held as boxed integers that may be null.
 */
package gr.drarano.request.manager.models;

public class FeedBackAnswer {
    private Integer code;
    /**
     * Links the answer to a guest record by code; nothing here checks that the guest exists.
     */
    private Integer guestCode;
    /**
     * Identifies which question this answer belongs to.
     */
    private Integer questionCode;
    private String answer;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getGuestCode() {
        return guestCode;
    }

    public void setGuestCode(Integer guestCode) {
        this.guestCode = guestCode;
    }

    public Integer getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(Integer questionCode) {
        this.questionCode = questionCode;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
