/*
 * Turns JSON text into an object of the given class with a fresh Gson, catching parse errors so
 * callers get null instead.
 */
package com.web.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {

    /** Returns the object that the JSON text holds, or null when the text is not one. */
    public static <T> T getObjFromJSON(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
