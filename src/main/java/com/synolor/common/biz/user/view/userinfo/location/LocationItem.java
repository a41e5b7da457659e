/*
 * Holds one location entry: its id, display name, whether a deeper level exists for it, and a sort
 * key. Lists of it are sorted through compareTo, which compares sort keys as plain strings.
 */
package com.synolor.common.biz.user.view.userinfo.location;

public class LocationItem implements Comparable<LocationItem> {

    private String locationId;
    private String name;
    private String sortKey;
    private boolean hasChildren;

    public String getLocationId() {
        return locationId;
    }

    public String getName() {
        return name;
    }

    public boolean hasChildren() {
        return hasChildren;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    @Override
    public int compareTo(LocationItem o) {
        // Both items need a non-null sortKey; a null on either side throws NullPointerException
        // during sorting.
        return sortKey.compareTo(o.sortKey);
    }

}
