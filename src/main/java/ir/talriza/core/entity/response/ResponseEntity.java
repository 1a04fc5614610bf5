/*
 * Abstract base that stores a response status and writes it first to a Parcel; subclasses write
 * and read their own fields after it.
 */
package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ResponseEntity implements Parcelable {

    private final int status;

    public ResponseEntity(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    protected ResponseEntity(Parcel in) {
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
    }
}
