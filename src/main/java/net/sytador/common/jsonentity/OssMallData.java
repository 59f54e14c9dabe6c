package net.sytador.common.jsonentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A mall inside the shop (its number and short domain) and the page URL it was seen on; passed
 * between screens as a Parcelable (extra "ossMallInfo").
 */
public class OssMallData implements Parcelable {
    @SerializedName("oss_no")
    private String ossNo;
    @SerializedName("short_domain")
    private String shortDomain;
    private String url;

    public OssMallData() {
    }

    protected OssMallData(Parcel in) {
        ossNo = in.readString();
        shortDomain = in.readString();
        url = in.readString();
    }

    public String getOssNo() {
        return ossNo;
    }

    public String getShortDomain() {
        return shortDomain;
    }

    /** Takes the mall number and short domain of another instance. */
    public void setData(OssMallData data) {
        if (data != null) {
            ossNo = data.ossNo;
            shortDomain = data.shortDomain;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ossNo);
        dest.writeString(shortDomain);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OssMallData> CREATOR = new Creator<OssMallData>() {
        @Override
        public OssMallData createFromParcel(Parcel in) {
            return new OssMallData(in);
        }

        @Override
        public OssMallData[] newArray(int size) {
            return new OssMallData[size];
        }
    };
}
