/*
 * Builds a Gson with a custom field naming rule. JsonField takes precedence over JsonKey. The
 * chosen value's UTF-8 bytes go to StringDecoder with the key set by initKey, and a null result
 * also falls back to the Java field name. toJson and both fromJson methods delegate straight to
 * that Gson.
 */
package json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import serial.JsonKey;
import serialization.JsonField;
import strings.StringDecoder;

/**
 * JSON over Gson. A field's JSON name is its {@link JsonField} or {@link JsonKey} value read
 * through {@link StringDecoder}, or the Java field name where that is empty.
 */
public class JsonConverter {

    /**
     * Static, and read when Gson names a class's fields. initKey must therefore run before a
     * converter first handles a class, because Gson keeps the names it derives for each type.
     */
    private static String nameKey = "";

    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            String name = null;
            JsonField jsonField = field.getAnnotation(JsonField.class);
            JsonKey jsonKey = field.getAnnotation(JsonKey.class);
            if (jsonField != null) {
                name = jsonField.value();
            } else if (jsonKey != null) {
                name = jsonKey.value();
            }
            if (name != null) {
                name = StringDecoder.decode(name.getBytes(StandardCharsets.UTF_8), nameKey);
            }
            return (name == null || name.isEmpty()) ? field.getName() : name;
        }
    }).create();

    public static void initKey(String key, boolean flag) {
        nameKey = key;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
