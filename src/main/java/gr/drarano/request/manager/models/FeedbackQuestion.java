/*
 * Holds one feedback question as a plain mutable bean. There is only the default constructor and
 * no validation or other logic, just a private field for each attribute with a matching getter and
 * setter. Every field starts as null and stays null until its setter runs. Readers must therefore
 * handle null for any attribute, including the boxed Integer ones, which throw a
 * NullPointerException if unboxed to int while unset.
 */
package gr.drarano.request.manager.models;

/**
 * Neither equals nor hashCode is overridden, so two instances with identical field values are
 * still unequal and hash separately in collections.
 */
public class FeedbackQuestion {

    /**
     * code and hotelCode are boxed Integers, so an unset value (null) stays distinct from zero.
     */
    private Integer code;
    private Integer hotelCode;
    /**
     * question has no suffix, and the suffixed fields on the next four lines are also typed
     * String.
     */
    private String question;
    private String questionGR;
    private String questionIT;
    private String questionGER;
    private String questionRUS;
    /**
     * From here through questionARA the suffixed fields are typed Object, so their setters accept
     * any value and their getters return Object; a caller must check the runtime type, for example
     * with instanceof String, before treating one as text.
     */
    private Object questionBUL;
    private Object questionCHN;
    private Object questionCRO;
    private Object questionDUT;
    private Object questionFIN;
    private Object questionFRA;
    private Object questionJAP;
    private Object questionPOR;
    private Object questionROM;
    private Object questionSLO;
    private Object questionSPA;
    private Object questionSWE;
    private Object questionTUR;
    private Object questionARA;
    /**
     * Any string is accepted here; the class enforces no fixed set of allowed values.
     */
    private String questionType;
    /**
     * Nothing in this class ties questionReference to code or to any other field.
     */
    private Integer questionReference;
    private Integer seira;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(Integer hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionGR() {
        return questionGR;
    }

    public void setQuestionGR(String questionGR) {
        this.questionGR = questionGR;
    }

    public String getQuestionIT() {
        return questionIT;
    }

    public void setQuestionIT(String questionIT) {
        this.questionIT = questionIT;
    }

    public String getQuestionGER() {
        return questionGER;
    }

    public void setQuestionGER(String questionGER) {
        this.questionGER = questionGER;
    }

    public String getQuestionRUS() {
        return questionRUS;
    }

    public void setQuestionRUS(String questionRUS) {
        this.questionRUS = questionRUS;
    }

    /**
     * Returns the same reference that was passed to the setter, with no copy, so changes to a
     * mutable object are seen by both sides.
     */
    public Object getQuestionBUL() {
        return questionBUL;
    }

    public void setQuestionBUL(Object questionBUL) {
        this.questionBUL = questionBUL;
    }

    public Object getQuestionCHN() {
        return questionCHN;
    }

    public void setQuestionCHN(Object questionCHN) {
        this.questionCHN = questionCHN;
    }

    public Object getQuestionCRO() {
        return questionCRO;
    }

    public void setQuestionCRO(Object questionCRO) {
        this.questionCRO = questionCRO;
    }

    public Object getQuestionDUT() {
        return questionDUT;
    }

    public void setQuestionDUT(Object questionDUT) {
        this.questionDUT = questionDUT;
    }

    public Object getQuestionFIN() {
        return questionFIN;
    }

    public void setQuestionFIN(Object questionFIN) {
        this.questionFIN = questionFIN;
    }

    public Object getQuestionFRA() {
        return questionFRA;
    }

    public void setQuestionFRA(Object questionFRA) {
        this.questionFRA = questionFRA;
    }

    public Object getQuestionJAP() {
        return questionJAP;
    }

    public void setQuestionJAP(Object questionJAP) {
        this.questionJAP = questionJAP;
    }

    public Object getQuestionPOR() {
        return questionPOR;
    }

    public void setQuestionPOR(Object questionPOR) {
        this.questionPOR = questionPOR;
    }

    public Object getQuestionROM() {
        return questionROM;
    }

    public void setQuestionROM(Object questionROM) {
        this.questionROM = questionROM;
    }

    public Object getQuestionSLO() {
        return questionSLO;
    }

    public void setQuestionSLO(Object questionSLO) {
        this.questionSLO = questionSLO;
    }

    public Object getQuestionSPA() {
        return questionSPA;
    }

    public void setQuestionSPA(Object questionSPA) {
        this.questionSPA = questionSPA;
    }

    public Object getQuestionSWE() {
        return questionSWE;
    }

    public void setQuestionSWE(Object questionSWE) {
        this.questionSWE = questionSWE;
    }

    public Object getQuestionTUR() {
        return questionTUR;
    }

    public void setQuestionTUR(Object questionTUR) {
        this.questionTUR = questionTUR;
    }

    public Object getQuestionARA() {
        return questionARA;
    }

    public void setQuestionARA(Object questionARA) {
        this.questionARA = questionARA;
    }

    /**
     * Returns null when setQuestionType has not been called.
     */
    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public Integer getQuestionReference() {
        return questionReference;
    }

    /**
     * Stores the value as given, so null or any number, negative included, is kept.
     */
    public void setQuestionReference(Integer questionReference) {
        this.questionReference = questionReference;
    }

    public Integer getSeira() {
        return seira;
    }

    /**
     * Stores the value with no range check, so null, zero or a negative number are all kept
     * unchanged.
     */
    public void setSeira(Integer seira) {
        this.seira = seira;
    }

}
