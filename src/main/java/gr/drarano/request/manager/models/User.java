package gr.drarano.request.manager.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * The signed-in user kept in the local database. LoginActivity removes every stored user by its
 * "code" column when another user signs in.
 */
@Table(name = "Users")
public class User extends Model implements Serializable {

    @Column(name = "code")
    private Integer code;
    @Column(name = "hotelCode")
    private Integer hotelCode;

    /**
     * ActiveAndroid needs a no-argument constructor to build the objects it loads from the table.
     */
    public User() {
        super();
    }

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
}
