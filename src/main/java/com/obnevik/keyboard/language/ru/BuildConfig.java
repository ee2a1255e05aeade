package com.obnevik.keyboard.language.ru;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.obnevik.keyboard.dictionary.id";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "id";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
