/*
 * Holds a note with its status and id, plus card details, and lets Android pass it between
 * components as a Parcelable. Only NoteId, StatusId and Note travel through a Parcel.
 * writeToParcel writes them, and the private Parcel constructor reads them back in the same order.
 * CREATOR is the hook Android uses to call that constructor. After a parcel round trip, the card
 * fields come back as null or 0, because only the getters and setters touch them.
 */
package gr.drarano.request.manager.models.mvc_json;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteJson implements Parcelable {

    private int StatusId;
    private int NoteId;
    private String Note;
    private String CreditCard;
    private String CreditCardType;
    private String CreditCardName;
    private int CreditCardMonth;
    private int CreditCardYear;

    public String getCreditCard() {
        return CreditCard;
    }

    public String getCreditCardType() {
        return CreditCardType;
    }

    public String getCreditCardName() {
        return CreditCardName;
    }

    public int getCreditCardMonth() {
        return CreditCardMonth;
    }

    public int getCreditCardYear() {
        return CreditCardYear;
    }

    public void setCreditCard(String creditCard) {
        CreditCard = creditCard;
    }

    public void setCreditCardType(String creditCardType) {
        CreditCardType = creditCardType;
    }

    public void setCreditCardName(String creditCardName) {
        CreditCardName = creditCardName;
    }

    public void setCreditCardMonth(int creditCardMonth) {
        CreditCardMonth = creditCardMonth;
    }

    public void setCreditCardYear(int creditCardYear) {
        CreditCardYear = creditCardYear;
    }

    public int getStatusId() {
        return StatusId;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    public int getNoteId() {
        return NoteId;
    }

    public void setNoteId(int noteId) {
        NoteId = noteId;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    /**
     * Prints every field, card values included, and wraps each in single quotes, even the numeric
     * ones.
     */
    @Override
    public String toString() {
        return "NoteJson{" +
                "StatusId='" + StatusId + '\'' +
                ", NoteId='" + NoteId + '\'' +
                ", Note='" + Note + '\'' +
                ", CreditCard='" + CreditCard + '\'' +
                ", CreditCardType='" + CreditCardType + '\'' +
                ", CreditCardName='" + CreditCardName + '\'' +
                ", CreditCardMonth='" + CreditCardMonth + '\'' +
                ", CreditCardYear='" + CreditCardYear + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order NoteId, StatusId, Note is a contract with NoteJson(Parcel). Reordering or
     * adding a field here without the same change there shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.NoteId);
        dest.writeInt(this.StatusId);
        dest.writeString(this.Note);
    }

    /**
     * Leaves the numbers at 0 and the strings at null until the setters run.
     */
    public NoteJson() {
    }

    private NoteJson(Parcel in) {
        // read in the same order as writeToParcel
        this.NoteId = in.readInt();
        this.StatusId = in.readInt();
        this.Note = in.readString();
    }

    /**
     * Android looks up this exact public static field name to rebuild a NoteJson from a Parcel.
     * newArray lets it allocate typed arrays.
     */
    public static final Creator<NoteJson> CREATOR = new Creator<NoteJson>() {
        @Override
        public NoteJson createFromParcel(Parcel source) {
            return new NoteJson(source);
        }

        @Override
        public NoteJson[] newArray(int size) {
            return new NoteJson[size];
        }
    };
}
