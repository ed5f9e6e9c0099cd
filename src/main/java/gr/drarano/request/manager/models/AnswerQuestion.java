package gr.drarano.request.manager.models;

/**
 * A guest's feedback answer paired with the question it answers.
 */
public class AnswerQuestion {

    private String answer;
    private String question;

    public AnswerQuestion(String answer, String question) {
        this.answer = answer;
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
