package app.http.client;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The type that an ApiClient request's data is read as: a class, or a generic class with its type
 * arguments (e.g. BasePageBean of FansBean).
 */
public class TypedRequest<T> {

    private static final Gson GSON = new Gson();

    private final Type type;
    private Type errorType;

    public TypedRequest(Class<T> type) {
        this.type = type;
    }

    public TypedRequest(Class<T> rawType, Type... typeArguments) {
        this.type = TypeToken.getParameterized(rawType, typeArguments).getType();
    }

    public Type getType() {
        return type;
    }

    /** Reads the envelope's data; null when there is none. */
    public T parse(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (type == String.class && data.isJsonPrimitive()) {
            @SuppressWarnings("unchecked")
            T text = (T) data.getAsString();
            return text;
        }
        return GSON.fromJson(data, type);
    }

    /** The type that a failure's data is read as (e.g. InvalidAvatarBean for a refused avatar). */
    public void addType(Type errorType) {
        this.errorType = errorType;
    }

    /** A failure's data: read as the added type, else as it came. */
    public Object parseError(JsonElement data) {
        if (errorType == null || data == null || data.isJsonNull()) {
            return data;
        }
        return GSON.fromJson(data, errorType);
    }
}
