package com.test.abc.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.test.abc.sdk.Ads;
import com.test.abc.sdk.SdkState;

/**
 * One ad as sent by the server. Parcelled as its JSON form.
 */
public class Ad implements Parcelable {
    public Integer bidId;
    public String packageName;
    public String title;
    public String tagline;
    public String description;
    public String editorComment;
    public String iconPath;
    public String[] banner;
    public String downloadUrl;
    public String md5;
    public Long appsize;
    public String installedCountStr;

    public String tag;
    public String category;
    public Ads.AdFormat adFormat;
    public int posInList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SdkState.gson.toJson(this));
    }

    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel source) {
            return SdkState.gson.fromJson(source.readString(), Ad.class);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };
}
