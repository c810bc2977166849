/*
 * Gson deserializer for android.net.Uri, shared as one instance that GsonProvider registers for
 * Uri.class; each call hands the element to GsonProvider.parseUri.
 */
package net.pelraria.common.util;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

final class UriDeserializer implements JsonDeserializer<Uri> {

    private static final UriDeserializer instance = new UriDeserializer();

    private UriDeserializer() {
    }

    public static JsonDeserializer<Uri> getInstance() {
        return instance;
    }

    @Override
    public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Nothing is caught here, so errors from reading the element as a string reach Gson's
        // caller unchanged.
        return GsonProvider.parseUri(json, typeOfT, context);
    }
}
