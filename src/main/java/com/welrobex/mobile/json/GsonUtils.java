package com.welrobex.mobile.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welrobex.mobile.pagebean.BaseResponseBean;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Parses a list answer (shujustrx is an array of clazz). Returns null for an empty or
     * malformed answer.
     */
    public static <T> BaseResponseBean<List<T>> fromJsonArray(String json, Class<T> clazz) {
        Type listType = TypeToken.getParameterized(List.class, clazz).getType();
        Type type = TypeToken.getParameterized(BaseResponseBean.class, listType).getType();
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Parses an object answer. Returns null for an empty or malformed answer. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
