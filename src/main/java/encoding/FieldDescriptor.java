/*
 * Names a field and carries the annotations attached to it, keyed by annotation type. A descriptor
 * comes either from of, with no properties, or from Builder, where addProperty collects
 * annotations and build snapshots them into an unmodifiable map. Equality and hashing combine the
 * name and that map.
 */
package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    private final String name;
    /**
     * Maps each annotation type to the single annotation instance stored for it.
     */
    private final Map<Class<?>, Object> properties;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        if (!this.name.equals(fieldDescriptor.name) || !this.properties.equals(fieldDescriptor.properties)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    private FieldDescriptor(String str, Map<Class<?>, Object> map) {
        this.name = str;
        this.properties = map;
    }

    public static Builder builder(String str) {
        return new Builder(str);
    }

    public static FieldDescriptor of(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    public String getName() {
        return this.name;
    }

    /**
     * Looks up by annotation type and returns null when no annotation of that type was added.
     */
    public <T extends Annotation> T getProperty(Class<T> cls) {
        return (T) this.properties.get(cls);
    }

    public String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    public static final class Builder {
        /**
         * Stays null until the first addProperty, so a builder with no properties yields the empty
         * map.
         */
        private Map<Class<?>, Object> properties = null;
        private final String name;

        Builder(String str) {
            this.name = str;
        }

        public FieldDescriptor build() {
            Map<Class<?>, Object> map;
            String str = this.name;
            if (this.properties == null) {
                map = Collections.emptyMap();
            } else {
                // Copies the map so that adding more properties to this builder afterwards does
                // not change descriptors already built.
                map = Collections.unmodifiableMap(new HashMap(this.properties));
            }
            return new FieldDescriptor(str, map);
        }

        public <T extends Annotation> Builder addProperty(T t) {
            if (this.properties == null) {
                this.properties = new HashMap();
            }
            // Keyed by annotationType, so adding a second annotation of the same type replaces the
            // first.
            this.properties.put(t.annotationType(), t);
            return this;
        }
    }
}
