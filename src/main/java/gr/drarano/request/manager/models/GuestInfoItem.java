/*
 * Holds one immutable title and body pair, set once in the constructor and only read afterwards.
 */
package gr.drarano.request.manager.models;

/**
 * One title/body row of the guest-info tab.
 */
public class GuestInfoItem {

    private String title;
    private String body;

    public GuestInfoItem(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
