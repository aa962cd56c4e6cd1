package app.json;

import android.text.TextUtils;

import h.k.b.f_2;
import h.k.b.g_2;

import java.lang.reflect.Type;

public class JsonUtil {
     /**
      * One shared instance, with the lenient String and Boolean handlers registered in createGson.
      */
     public static final f_2 gson = createGson();

     public static <T> T fromJson(String content, Class clazz, Class... clssesArr) {
         return fromJson(content, h.k.b.z.a.a(clazz, clssesArr).b());
     }

    public static f_2 getGson() {
        return gson;
    }

    /**
     * Returns null for null or empty input and also when parsing throws. The exception is only
     * printed.
     */
    public static <T> T fromJson(String content, Type type) {
         if (TextUtils.isEmpty(content)) return null;
         T item = null;
         try {
             item = gson.a(content, type);
         } catch (Exception e) {
             e.printStackTrace();
         }
        return item;
    }

    /**
     * Returns an empty string both for null input and on failure, so the result alone cannot tell
     * the two apart.
     */
    public static String toJson(Object item) {
         if (item ==null) return "";
         String content = "";
         try {
             content = gson.a(item);
         } catch (Exception e) {
             e.printStackTrace();
         }
        return content;
    }

     public static f_2 createGson() {
         g_2 gsonBuilder = new g_2();
         gsonBuilder.a(String.class,new StringDeserializer())
                 .a(Boolean.class,new BooleanAdapter());
         return gsonBuilder.a();
     }


}
