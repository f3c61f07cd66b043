/*
 * Room type converter that stores a TayUserVO in one column as a Gson JSON string and rebuilds it
 * when read; null maps to null in both directions.
 */
package com.zaldatix.app.typeconvetor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatix.app.data.TayUserVO;

import java.lang.reflect.Type;

public class TayUserTypeConveter {
    // convert a user to json
    @TypeConverter
    public String fromCountryLangList(TayUserVO tayUserVO) {
        if (tayUserVO == null) {
            return (null);
        }
        Gson gson = new Gson();
        // The TypeToken hands Gson the TayUserVO type, and a new Gson is built on each call.
        Type type = new TypeToken<TayUserVO>() {
        }.getType();
        return (gson.toJson(tayUserVO, type));
    }

    // convert json to a user
    @TypeConverter
    public TayUserVO toSubCategoryVOList(String tayUserVOString) {
        if (tayUserVOString == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<TayUserVO>() {
        }.getType();
        // Malformed JSON makes Gson throw instead of returning null.
        return (gson.fromJson(tayUserVOString, type));
    }
}
