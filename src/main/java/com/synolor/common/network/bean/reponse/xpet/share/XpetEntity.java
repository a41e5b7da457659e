/*
 * Describes one pet in a share payload by its name, rarity code, keyword, story, id and a list of
 * icon urls. Rarity arrives as a plain string, and the R, SR and SSR constants are there to
 * compare it against. The class itself never checks the value.
 */
package com.synolor.common.network.bean.reponse.xpet.share;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class XpetEntity implements Marker {
    public static final String RARE_R = "R";
    public static final String RARE_SR = "SR";
    public static final String RARE_SSR = "SSR";

    @SerializedName(value = "name")
    private String mName;

    @SerializedName(value = "rare")
    private String mRare;

    @SerializedName(value = "keyword")
    private String mKeyword;

    @SerializedName(value = "story")
    private String mStory;

    /**
     * The JSON key "url" holds an array, so it maps to a list of strings rather than a single url.
     */
    @SerializedName(value = "url")
    private ArrayList<String> mIconUrls;

    @SerializedName(value = "id")
    private String mId;

    /**
     * Like the other share beans, a null list becomes a stored empty one, so callers can iterate
     * without a null check.
     */
    public ArrayList<String> getIconUrls() {
        if (null == mIconUrls) {
            mIconUrls = new ArrayList<>();
        }
        return mIconUrls;
    }

    public String getId() {
        return mId;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getName() {
        return mName;
    }

    public String getRare() {
        return mRare;
    }

    public String getStory() {
        return mStory;
    }

    public void setIconUrls(ArrayList<String> iconUrls) {
        this.mIconUrls = iconUrls;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setRare(String rare) {
        this.mRare = rare;
    }

    public void setStory(String story) {
        this.mStory = story;
    }
}
