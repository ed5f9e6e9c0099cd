/*
 * Stores one recorded price change as a row of the HistoryRate table through ActiveAndroid. A row
 * holds the guest counts, the new and previous price, the rate and room names, and two time
 * values, one kept as text and one as a Date. Extending Model gives each instance the library's
 * save, delete and id handling, while the class itself only holds values.
 */
package gr.drarano.request.manager.models.RatePrices;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.math.BigDecimal;
import java.util.Date;

@Table(name="HistoryRate")
public class HistoryRates extends Model {

    @Column(name = "adults")
    private Integer adults;
    @Column(name = "children")
    private Integer children;
    @Column(name = "price")
    private BigDecimal price;
    @Column(name = "oldPrice")
    private BigDecimal oldPrice;
    @Column(name = "rateName")
    private String rateName;
    @Column(name = "room")
    private String room;
    @Column(name = "dateChanged")
    private String dateChanged;
    @Column(name = "refDate")
    private Date refDate;

    /**
     * ActiveAndroid builds instances through this no-argument constructor when it loads rows, then
     * fills the annotated fields.
     */
    public HistoryRates(){}

    /**
     * Sets every column field but does not store the row; it reaches the table only when save()
     * inherited from Model is called.
     */
    public HistoryRates(Integer adults, Integer children, BigDecimal price, BigDecimal oldPrice, String rateName, String room, String dateChanged, Date refDate) {
        this.adults = adults;
        this.children = children;
        this.price = price;
        this.oldPrice = oldPrice;
        this.rateName = rateName;
        this.room = room;
        this.dateChanged = dateChanged;
        this.refDate = refDate;
    }

    public String getDateChanged() {
        return dateChanged;
    }

    public void setDateChanged(String dateChanged) {
        this.dateChanged = dateChanged;
    }

    public Date getRefDate() {
        return refDate;
    }

    public void setRefDate(Date refDate) {
        this.refDate = refDate;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public Integer getAdults() {
        return adults;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public Integer getChildren() {
        return children;
    }

    public void setChildren(Integer children) {
        this.children = children;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(BigDecimal oldPrice) {
        this.oldPrice = oldPrice;
    }

    @Override
    public String toString() {
        return "HistoryRates{" +
                "adults=" + adults +
                ", children=" + children +
                ", price=" + price +
                ", oldPrice=" + oldPrice +
                ", rateName='" + rateName + '\'' +
                ", room='" + room + '\'' +
                ", dateChanged='" + dateChanged + '\'' +
                ", refDate=" + refDate +
                '}';
    }
}
