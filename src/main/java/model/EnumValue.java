package model;

import proto.NumberedEnum;

/**
 * An enum value with an explicit protobuf number.
 */
public class EnumValue implements NumberedEnum {
    /**
     * Any int, negatives included; nothing checks it for uniqueness.
     */
    public final int number;

    public EnumValue(int number) {
        this.number = number;
    }
}
