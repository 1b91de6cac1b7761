/*
 * Two gender values; female has ordinal 0 and male has ordinal 1.
 */
package com.sylelin.ttzft.struct;

/**
 * 性别
 */
public enum QP_GENDER_TYPE_E {
    GENDER_FEMALE,
    GENDER_MALE
}
