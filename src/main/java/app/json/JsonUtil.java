/*
 * Holds one shared Gson built with the lenient String and Boolean converters. Its wrappers print
 * parse or serialize failures and return null or an empty string instead of throwing.
 */
package app.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtil {
     public static final Gson gson = createGson();

     /**
      * Builds a parameterized type from a raw class and its type arguments, e.g. (List.class,
      * User.class) gives List<User>, then parses with that type.
      */
     public static <T> T fromJson(String content, Class clazz, Class... clssesArr) {
         return fromJson(content, com.google.gson.reflect.TypeToken.getParameterized(clazz, clssesArr).getType());
     }

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String content, Type type) {
         // Empty or null input returns null without calling Gson; a failed parse also returns
         // null, so callers cannot tell the two cases apart.
         if (TextUtils.isEmpty(content)) return null;
         T item = null;
         try {
             item = gson.fromJson(content, type);
         } catch (Exception e) {
             e.printStackTrace();
         }
        return item;
    }

    public static String toJson(Object item) {
         // Null input and serialization failures both yield "".
         if (item ==null) return "";
         String content = "";
         try {
             content = gson.toJson(item);
         } catch (Exception e) {
             e.printStackTrace();
         }
        return content;
    }

     public static Gson createGson() {
         GsonBuilder gsonBuilder = new GsonBuilder();
         gsonBuilder.registerTypeAdapter(String.class,new StringDeserializer())
                 .registerTypeAdapter(Boolean.class,new BooleanAdapter());
         return gsonBuilder.create();
     }


}
