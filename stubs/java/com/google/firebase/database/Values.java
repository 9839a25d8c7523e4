/*
 * Part of the Firebase Realtime Database stand-in (see FirebaseDatabase): turns objects into the
 * values Firebase stores and back, reading and writing a class's getters, setters and fields.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Values {

    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putPlain(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (value instanceof List) {
            // Lists are stored as maps keyed "0", "1" and so on, so reading one back gives a Map
            // here, where Firebase gives a List for such keys.
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                putPlain(map, String.valueOf(i), list.get(i));
            }
        } else {
            try {
                for (Method method : value.getClass().getMethods()) {
                    String name = method.getName();
                    if (method.getParameterCount() == 0 && method.getDeclaringClass() != Object.class
                            && !Modifier.isStatic(method.getModifiers())) {
                        if (name.startsWith("get") && name.length() > 3) {
                            putPlain(map, decapitalize(name.substring(3)), method.invoke(value));
                        } else if (name.startsWith("is") && name.length() > 2) {
                            putPlain(map, decapitalize(name.substring(2)), method.invoke(value));
                        }
                    }
                }
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        putPlain(map, field.getName(), field.get(value));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Can't store " + value.getClass(), e);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putPlain(Map<String, Object> map, String key, Object value) {
        Object plain = toPlain(value);
        if (plain != null) {
            map.put(key, plain);
        }
    }

    static Object copy(Object plain) {
        return plain instanceof Map ? toPlain(plain) : plain;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromPlain(Object plain, Class<T> type) {
        if (plain == null) {
            return null;
        }
        if (type == Object.class || type.isInstance(plain) && !(plain instanceof Number)) {
            return (T) plain;
        }
        if (plain instanceof Number) {
            Number number = (Number) plain;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(number.longValue());
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(number.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(number.doubleValue());
            if (type == Float.class || type == float.class) return (T) Float.valueOf(number.floatValue());
            // A number read as a String gives its text here, and read as any type not listed gives
            // null; Firebase's mapper throws a DatabaseException for both.
            if (type == String.class) return (T) number.toString();
            return null;
        }
        if (!(plain instanceof Map)) {
            // A non-number that does not match the type gives null here, where Firebase's mapper
            // throws.
            return null;
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) plain).entrySet()) {
                setProperty(object, entry.getKey(), entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            // Reflection failures come out as IllegalArgumentException here, not as Firebase's
            // DatabaseException.
            throw new IllegalArgumentException("Can't read " + type, e);
        }
    }

    private static void setProperty(Object object, String key, Object plain) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                method.invoke(object, fromPlain(plain, method.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(key);
                field.setAccessible(true);
                Object value = fromPlain(plain, field.getType());
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(object, value);
                }
                return;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
    }

    /**
     * Firebase's order of values: missing, false, true, numbers, strings, then objects.
     */
    static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
