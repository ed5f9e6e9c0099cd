package gr.drarano.request.manager.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

/**
 * Local history of an availability change: when it was made and the JSON that was posted.
 */
@Table(name = "Availabilities")
public class Availability extends Model {

    @Column(name = "date")
    private Date date;
    @Column(name = "jsonObject")
    private String jsonObject;

    /**
     * ActiveAndroid needs a no-argument constructor to build the objects it loads from the table.
     */
    public Availability() {
        super();
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }
}
