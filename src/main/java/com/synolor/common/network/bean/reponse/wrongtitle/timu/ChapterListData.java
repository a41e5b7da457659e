/*
 * Holds a JSON "list" of Chapter entries and carries it across Parcel boundaries; the constructor
 * reads back exactly the one typed list that writeToParcel writes.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class ChapterListData implements Marker, Parcelable {

  public static final Creator<ChapterListData> CREATOR = new ChapterListDataCreator();
  /**
   * This field has no null guard: a missing "list" key, or a null list written to a Parcel, comes
   * back as null from the getter.
   */
  @SerializedName("list") private ArrayList<Chapter> chapterArrayList;

  protected ChapterListData(Parcel in) {
    chapterArrayList = in.createTypedArrayList(Chapter.CREATOR);
  }

  public ArrayList<Chapter> getChapterArrayList() {
    return chapterArrayList;
  }

  public void setChapterArrayList(ArrayList<Chapter> chapterArrayList) {
    this.chapterArrayList = chapterArrayList;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(chapterArrayList);
  }
}
