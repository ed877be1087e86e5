// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. Holds a JSON map style.
package com.huawei.hms.maps.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions implements Parcelable {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Creator<MapStyleOptions> CREATOR = new Creator<MapStyleOptions>() {
        @Override
        public MapStyleOptions createFromParcel(Parcel in) {
            return new MapStyleOptions(in.readString());
        }

        @Override
        public MapStyleOptions[] newArray(int size) {
            return new MapStyleOptions[size];
        }
    };
}
