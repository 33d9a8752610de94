/*
 * Carries one image file path through Intents as a Parcelable. The path is its only state, written
 * as a single string, and the Parcel constructor reads it back in the same order.
 */
package dallavan.com.lib_gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoModel implements Parcelable {

    public String path;

    public PhotoModel(String path) {
        this.path = path;
    }

    protected PhotoModel(Parcel in) {
        path = in.readString();
    }

    public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
        @Override
        public PhotoModel createFromParcel(Parcel in) {
            return new PhotoModel(in);
        }

        @Override
        public PhotoModel[] newArray(int size) {
            return new PhotoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing but a string is written, so no special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
