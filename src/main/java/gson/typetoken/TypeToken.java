/*
 * Captures a full generic type, including its type arguments, for use with Gson. An anonymous
 * subclass reads the argument from its own superclass declaration, while fromClass and fromType
 * wrap a type directly. Both paths canonicalize the type, derive its raw class and cache the hash
 * once. Equality and hashing therefore depend only on the canonical runtime type.
 */
package gson.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {
    final int hashValue;
    final Type runtimeType;
    final Class<? super T> rawType;

    protected TypeToken() {
        // For new TypeToken<List<String>>() {}, runtimeType becomes List<String> and rawType
        // becomes List.
        this.runtimeType = resolveSuperclassType(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hashValue = this.runtimeType.hashCode();
    }

    static Type resolveSuperclassType(Class<?> cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        // A subclass that extends TypeToken without a type argument has a plain Class as its
        // generic superclass, so there is no argument to read and construction fails.
        if (!(genericSuperclass instanceof Class)) {
            return $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        }
        throw new RuntimeException("Missing type parameter.");
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.runtimeType, ((TypeToken) obj).runtimeType);
    }

    public static <T> TypeToken<T> fromClass(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<>(type);
    }

    TypeToken(Type type) {
        // A null type is rejected here, before canonicalization.
        this.runtimeType = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.runtimeType);
        this.hashValue = this.runtimeType.hashCode();
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.runtimeType;
    }

    @Override
    public final int hashCode() {
        return this.hashValue;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.runtimeType);
    }
}
