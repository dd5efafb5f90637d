// Stand-in for the Firebase SDK class of the same name (in-memory replacement, written for this project).
// Use it as an anonymous subclass, e.g. new GenericTypeIndicator<List<String>>() {}, so that the
// type argument can be read back from the subclass's generic superclass.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {

    protected GenericTypeIndicator() {
    }

    /** The T of this indicator, found by walking up to the GenericTypeIndicator<T> superclass. */
    Type getType() {
        Class<?> current = getClass();
        while (current.getSuperclass() != GenericTypeIndicator.class) {
            current = current.getSuperclass();
        }
        Type superType = current.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new DatabaseException("GenericTypeIndicator must be subclassed with a type argument");
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
