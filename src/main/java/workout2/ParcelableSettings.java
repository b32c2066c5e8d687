/*
 * Carries an enabled flag across a Parcel as a single byte. The extras map is neither written nor
 * read, so an instance rebuilt from a Parcel has null extras. No constructor other than the Parcel
 * one is declared.
 */
package workout2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ParcelableSettings implements Parcelable {
    public static final Creator<ParcelableSettings> CREATOR = new Creator<ParcelableSettings>() {
        @Override
        public ParcelableSettings createFromParcel(Parcel in) {
            return new ParcelableSettings(in);
        }

        @Override
        public ParcelableSettings[] newArray(int size) {
            return new ParcelableSettings[size];
        }
    };

    private boolean enabled;

    private Map<String, String> extras;

    protected ParcelableSettings(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        enabled = in.readByte() != 0;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
