/*
 * Represents an error reply by combining the status kept in ResponseEntity with a numeric code and
 * a message, and it can be parcelled. fromJson(String) parses a body with status, code and message
 * keys. When that parse fails, it wraps the raw text as the message instead.
 */
package ir.talriza.core.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroza.anlogger.AnLogger;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponseEntity extends ResponseEntity {

    public static final Parcelable.Creator<ErrorResponseEntity> CREATOR = new Parcelable.Creator<ErrorResponseEntity>() {
        @Override
        public ErrorResponseEntity createFromParcel(Parcel in) {
            return new ErrorResponseEntity(in);
        }

        @Override
        public ErrorResponseEntity[] newArray(int size) {
            return new ErrorResponseEntity[size];
        }
    };
    private final int code;
    private final String message;

    public ErrorResponseEntity(int responseStatus, int code, String message) {
        super(responseStatus);
        this.code = code;
        this.message = message;
    }

    protected ErrorResponseEntity(Parcel in) {
        super(in);
        code = in.readInt();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The superclass writes status first and the Parcel constructor reads it first through
        // super(in), so code and message must stay after it in both methods.
        super.writeToParcel(parcel, i);
        parcel.writeInt(code);
        parcel.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static ErrorResponseEntity fromJson(String data) {
        ErrorResponseEntity errorEntity = null;
        try {
            errorEntity = fromJson(new JSONObject(data));
        } catch (JSONException e) {
            AnLogger.debug("ADAD_SDK", "ErrorResponseEntity fromJson error, " + (e.getMessage() != null ? e.getMessage() : ""));
        }
        // Example: a body of Not Found fails to parse, so the result has status 400, code 0 and
        // message Not Found; a JSON body missing code also throws in getInt and falls back the
        // same way, with the whole JSON text as the message. Null comes back here only when data
        // itself is null.
        return errorEntity == null && data != null ? new ErrorResponseEntity(HttpURLConnection.HTTP_BAD_REQUEST, 0, data) : errorEntity;
    }

    private static ErrorResponseEntity fromJson(JSONObject jsonObject) throws JSONException {
        return new ErrorResponseEntity(jsonObject.getInt("status"), jsonObject.getInt("code"), jsonObject.getString("message"));
    }
}
