package proto;

/**
 * An enum value written by its own number instead of its ordinal. Implemented by model.EnumValue.
 */
public interface NumberedEnum {
}
