// Helper of the in-memory stand-in for the Firebase SDK (written for this project; the SDK has no
// class of this name). Converts Java objects into the database tree and back.
//
// Tree nodes: Map<String, Object> with keys in Firebase order (integer keys first, numerically,
// then the others as strings), leaves String / Long / Double / Boolean. There are no null values
// and no empty maps in the tree. Lists and arrays are stored as maps keyed "0", "1", ...
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ValueMapper {

    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private ValueMapper() {
    }

    static Map<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    /** Rejects keys Firebase does not allow: empty, or containing / . # $ [ ] */
    static void checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[/.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid key: \"" + key + "\". Keys must be non-empty and "
                    + "may not contain '/', '.', '#', '$', '[' or ']'");
        }
    }

    // ---- Java object -> tree ----

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return numberToTree((Number) value);
        }
        Map<String, Object> node = newNode();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Map keys must be strings, found " + entry.getKey());
                }
                putChild(node, (String) entry.getKey(), toTree(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            // Every Collection, a Set included, is stored as an index-keyed map in iteration
            // order. The Firebase SDK serializes only Lists and throws for other collections.
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putChild(node, String.valueOf(index++), toTree(item));
            }
        } else {
            beanToTree(value, node);
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(Map<String, Object> node, String key, Object child) {
        checkKey(key);
        if (child != null) {
            node.put(key, child);
        }
    }

    private static Object numberToTree(Number number) {
        if (number instanceof Double || number instanceof Float) {
            // Whole numbers are kept as Long, as the Firebase server does.
            double d = number.doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1L << 53 ? (Object) (long) d : (Object) d;
        }
        return number.longValue();
    }

    /** Public getters (getX / isX) first, then the remaining non-static fields of any visibility. */
    private static void beanToTree(Object bean, Map<String, Object> node) {
        Set<String> seen = new HashSet<>();
        for (Method method : bean.getClass().getMethods()) {
            String name = getterProperty(method);
            if (name != null && seen.add(name)) {
                putChild(node, name, toTree(invoke(method, bean)));
            }
        }
        // Fields of any visibility that no getter covers are stored too. The Firebase SDK
        // serializes a bean only through its public getters and public fields.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String name = decapitalize(field.getName());
                if (isDataField(field) && seen.add(name)) {
                    putChild(node, name, toTree(readField(field, bean)));
                }
            }
        }
    }

    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return decapitalize(name.substring(3));
        }
        Class<?> type = method.getReturnType();
        if (name.startsWith("is") && name.length() > 2 && (type == boolean.class || type == Boolean.class)) {
            return decapitalize(name.substring(2));
        }
        return null;
    }

    // ---- tree -> Java object ----

    /** Converts a tree node to the given type; null stays null. */
    static Object fromTree(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof Class) {
            return fromClass(node, (Class<?>) type);
        }
        if (type instanceof WildcardType) {
            return fromTree(node, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                if (arguments[0] != String.class && arguments[0] != Object.class) {
                    throw new DatabaseException("Only maps with String keys are supported: " + type);
                }
                return toMap(node, raw, arguments[1]);
            }
            if (Collection.class.isAssignableFrom(raw)) {
                return toCollection(node, raw, arguments[0]);
            }
            return toBean(node, raw);
        }
        return toPlain(node); // an unresolved type variable: give the plain value
    }

    private static Object fromClass(Object node, Class<?> type) {
        if (type == Object.class) {
            return toPlain(node);
        }
        if (type == String.class || type == Boolean.class || type == boolean.class) {
            Class<?> expected = type == String.class ? String.class : Boolean.class;
            if (!expected.isInstance(node)) {
                throw mismatch(node, type);
            }
            return node;
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            return toNumber(node, type);
        }
        if (Map.class.isAssignableFrom(type)) {
            return toMap(node, type, Object.class);
        }
        if (Collection.class.isAssignableFrom(type)) {
            return toCollection(node, type, Object.class);
        }
        return toBean(node, type);
    }

    private static Object toNumber(Object node, Class<?> type) {
        if (!(node instanceof Number)) {
            throw mismatch(node, type);
        }
        Number number = (Number) node;
        if (type == Double.class || type == double.class) {
            return number.doubleValue();
        }
        if (type == Float.class || type == float.class) {
            return number.floatValue();
        }
        if (type == Number.class) {
            return number;
        }
        // A fractional Double read into an int, long, Integer or Long is rejected here. The
        // Firebase SDK instead converts such a value when it is in range, dropping the fraction.
        if (!(number instanceof Long)) {
            throw mismatch(node, type); // a fractional number into an integer type
        }
        long value = number.longValue();
        if (type == Long.class || type == long.class) {
            return value;
        }
        if ((type == Integer.class || type == int.class) && value == (int) value) {
            return (int) value;
        }
        throw mismatch(node, type);
    }

    private static Map<String, Object> toMap(Object node, Class<?> mapClass, Type valueType) {
        Map<String, Object> result = newContainer(mapClass, LinkedHashMap.class);
        for (Map.Entry<String, Object> entry : children(node, mapClass).entrySet()) {
            result.put(entry.getKey(), fromTree(entry.getValue(), valueType));
        }
        return result;
    }

    /** Values in key order; a missing index ("0", "2" without "1") reads as null. */
    private static Collection<Object> toCollection(Object node, Class<?> collectionClass, Type elementType) {
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, Object> entry : children(node, collectionClass).entrySet()) {
            Integer index = intKey(entry.getKey());
            while (index != null && items.size() < index) {
                items.add(null);
            }
            items.add(fromTree(entry.getValue(), elementType));
        }
        Collection<Object> result = newContainer(collectionClass, ArrayList.class);
        result.addAll(items);
        return result;
    }

    /** Creates the bean with its no-arg constructor and sets each stored property. */
    private static Object toBean(Object node, Class<?> beanClass) {
        Object bean = newInstance(beanClass);
        for (Map.Entry<String, Object> entry : children(node, beanClass).entrySet()) {
            String property = entry.getKey();
            Method setter = findSetter(beanClass, property);
            if (setter != null) {
                invoke(setter, bean, fromTree(entry.getValue(), setter.getGenericParameterTypes()[0]));
                continue;
            }
            Field field = findField(beanClass, property);
            if (field != null) {
                writeField(field, bean, fromTree(entry.getValue(), field.getGenericType()));
            }
            // Properties the class does not have are ignored, as Firebase does.
        }
        return bean;
    }

    /** The node as plain Java values: maps, lists (for "0", "1", ... keyed maps) and leaves. */
    private static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) node;
        return looksLikeList(map) ? toCollection(map, List.class, Object.class) : toMap(map, Map.class, Object.class);
    }

    /** Firebase's rule: all keys are indexes and at least half of the slots are filled. */
    private static boolean looksLikeList(Map<String, Object> map) {
        int max = -1;
        for (String key : map.keySet()) {
            Integer index = intKey(key);
            if (index == null || index < 0) {
                return false;
            }
            max = Math.max(max, index);
        }
        return max < 2 * map.size();
    }

    // ---- small helpers ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node, Class<?> type) {
        if (!(node instanceof Map)) {
            throw mismatch(node, type);
        }
        return (Map<String, Object>) node;
    }

    /** An instance of the requested container class, or of the default one for interfaces. */
    @SuppressWarnings("unchecked")
    private static <C> C newContainer(Class<?> requested, Class<?> fallback) {
        boolean isAbstract = requested.isInterface() || Modifier.isAbstract(requested.getModifiers());
        if (!isAbstract) {
            return (C) newInstance(requested);
        }
        if (!requested.isAssignableFrom(fallback)) {
            throw new DatabaseException("Unsupported collection type " + requested.getName());
        }
        return (C) newInstance(fallback);
    }

    private static Object newInstance(Class<?> type) {
        Constructor<?> constructor;
        try {
            constructor = type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " needs a no-argument constructor", e);
        }
        try {
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException("Could not create " + type.getName(), e);
        }
    }

    private static Method findSetter(Class<?> type, String property) {
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (name.startsWith("set") && name.length() > 3 && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())
                    && decapitalize(name.substring(3)).equals(property)) {
                return method;
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String property) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (isDataField(field) && decapitalize(field.getName()).equals(property)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static boolean isDataField(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic();
    }

    private static Object invoke(Method method, Object target, Object... arguments) {
        try {
            return method.invoke(target, arguments);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException("Could not call " + method, e);
        }
    }

    private static Object readField(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException("Could not read field " + field, e);
        }
    }

    private static void writeField(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException("Could not set field " + field, e);
        }
    }

    private static DatabaseException mismatch(Object node, Class<?> type) {
        return new DatabaseException("Failed to convert a value of type "
                + node.getClass().getName() + " to " + type.getName());
    }

    private static String decapitalize(String name) {
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** The key as an int when it is written like one ("0", "42", "-7"), else null. */
    private static Integer intKey(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value == (int) value ? (Integer) (int) value : null;
    }
}
