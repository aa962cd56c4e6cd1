/*
 * Finds a named field on an object's class or its superclasses and reads its value. findField
 * stops before Object, printing each miss, and returns null if no class declares the field, in
 * which case getFieldValue returns null too. An inaccessible field is made accessible only for the
 * read and then reset.
 */
package app.util2;

import java.lang.reflect.Field;

/**
 * 反射工具类
 */

public class ReflectUtils {

    // findField
    public static Field findField(Object object, String name) {
        Class<?> cls = object.getClass();
        while (cls != Object.class) {
            try {
                return cls.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    // getFieldValue
    public static Object getFieldValue(Object object, String name) throws IllegalAccessException {
        Object result = null;
        Field field = findField(object, name);
        if (field != null) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
                result = field.get(object);
                field.setAccessible(false);
            } else {
                result = field.get(object);
            }
        }
        return result;
    }

}
