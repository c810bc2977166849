/*
 * Holds one shared Gson configured for snake_case JSON names, a fixed date format and Uri values.
 */
package net.pelraria.common.util;

import android.net.Uri;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonProvider {

    /**
     * Must stay above gson, because static fields initialise in declaration order and the adapter
     * has to exist when the builder registers it.
     */
    private static final JsonDeserializer<Uri> URI_ADAPTER = UriDeserializer.getInstance();

    private static final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Uri.class, URI_ADAPTER)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
            .create();

    static Uri parseUri(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return Uri.parse(json.getAsString());
    }


    public static Gson getGson() {
        return gson;
    }
}
