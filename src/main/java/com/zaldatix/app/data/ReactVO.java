/*
 * Describes one reaction type. The name, image, counts, icon id and description come from JSON
 * through Gson, while dummyImage is set only by the constructor for locally built entries.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

public class ReactVO {

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    private int dummyImage;

    @SerializedName("count")
    private int count;

    @SerializedName("icon_id")
    private int iconId;


    @SerializedName("react_count")
    private int reactCount;

    @SerializedName("description")
    private String description;


    /**
     * There is no no-argument constructor, so Gson creates instances without running this one;
     * parsed reactions then keep dummyImage at 0, and locally built ones lack the JSON fields.
     */
    public ReactVO(String name, int dummyImage) {
        this.name = name;
        this.dummyImage = dummyImage;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }


    public int getDummyImage() {
        return dummyImage;
    }

    public int getReactCount() {
        return reactCount;
    }

    public String getDescription() {
        return description;
    }
}
