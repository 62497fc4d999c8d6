package encoders;

import fields.FieldBuilder;

import java.lang.annotation.Annotation;
import java.util.Map;

/**
 * Describes one field to encode: its name and its properties, keyed by annotation type.
 */
public final class EncodedField {
    public final String name;
    /**
     * Keyed by annotation type. FieldBuilder passes an unmodifiable copy here.
     */
    public final Map<Class<? extends Annotation>, Annotation> properties;

    public EncodedField(String name, Map<Class<? extends Annotation>, Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldBuilder builder(String name) {
        return new FieldBuilder(name);
    }
}
