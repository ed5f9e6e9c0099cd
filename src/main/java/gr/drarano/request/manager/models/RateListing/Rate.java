/*
 * Holds one rate record as plain fields: identifiers, a room and a name, integer flags, a currency
 * and two URLs. Callers fill and read it through its accessors and duplicate it with bigCopy.
 * Because it implements Serializable, it can be passed through Java serialization.
 */
package gr.drarano.request.manager.models.RateListing;

import java.io.Serializable;

public class Rate implements Serializable {

    private Integer id;
    private String room;
    private String name;
    private Integer board;
    private Integer active;
    /**
     * The field has a leading underscore because public is a Java keyword; its accessors drop the
     * underscore and are named getPublic and setPublic.
     */
    private Integer _public;    // public
    private Integer parent;
    private String virtual;
    private String currency;
    private String url;
    private String roomurl;

    // Copies all fields into a new Rate
    public Rate bigCopy(){
        // Every field is an Integer or a String, and both are immutable, so copying the references
        // gives a copy that shares no changeable state with the original; a later setter call on
        // either object leaves the other unchanged.
        Rate rate=new Rate();
        rate.id=this.id;
        rate.room=this.room;
        rate.name=this.name;
        rate.board=this.board;
        rate.active=this.active;
        rate._public=this._public;
        rate.parent=this.parent;
        rate.virtual=this.virtual;
        rate.currency=this.currency;
        rate.url=this.url;
        rate.roomurl=this.roomurl;
        return rate;
    }
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getBoard() {
        return board;
    }

    public void setBoard(Integer board) {
        this.board = board;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getPublic() {
        return _public;
    }

    public void setPublic(Integer _public) {
        this._public = _public;
    }

    public Integer getParent() {
        return parent;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    public String getVirtual() {
        return virtual;
    }

    public void setVirtual(String virtual) {
        this.virtual = virtual;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRoomurl() {
        return roomurl;
    }

    public void setRoomurl(String roomurl) {
        this.roomurl = roomurl;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric ones are not; a null string field
        // prints as the text null inside the quotes, so a missing name shows as name='null'.
        return "Rate{" +
                "id=" + id +
                ", room='" + room + '\'' +
                ", name='" + name + '\'' +
                ", board=" + board +
                ", active=" + active +
                ", _public=" + _public +
                ", parent=" + parent +
                ", virtual='" + virtual + '\'' +
                ", currency='" + currency + '\'' +
                ", url='" + url + '\'' +
                ", roomurl='" + roomurl + '\'' +
                '}';
    }
}
