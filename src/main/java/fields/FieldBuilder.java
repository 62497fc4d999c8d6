package fields;

import encoders.EncodedField;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds an EncodedField. Each property is stored under its annotationType(), which is how
 * encoders look it up.
 */
public final class FieldBuilder {
    private final String name;
    private final Map<Class<? extends Annotation>, Annotation> properties = new HashMap<>();

    public FieldBuilder(String name) {
        this.name = name;
    }

    public FieldBuilder withProperty(Annotation property) {
        // A second property of the same annotation type replaces the first.
        this.properties.put(property.annotationType(), property);
        return this;
    }

    public EncodedField build() {
        // Copied on build, so later withProperty calls leave fields already built unchanged.
        return new EncodedField(this.name, Collections.unmodifiableMap(new HashMap<>(this.properties)));
    }
}
