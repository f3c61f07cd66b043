package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A genre (category); the id stays 0 if "id" is absent.
 */
public class GenreVO {
    @SerializedName("id")
    private int id;

    @SerializedName("category_name")
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
