package com.wellato.cms.client;

/**
 * Fixed identifiers this SDK reports about itself. No value is looked up at runtime.
 */
public class KonyCMSVersion {

    /**
     * The CMS Object Manager SDK type
     */
    private final static String KONY_SDK_TYPE = "android-native";
    /**
     * The CMS Object Manager SDK version
     */
    private final static String KONY_SDK_VERSION = "9.2.47";
    /**
     * The CMS Object Manager SDK platform type
     */
    private final static String KONY_PLATFORM_TYPE = "android";

    /**
     * Returns the CMS Object Manager SDK Type
     *
     * @return Returns the CMS Object Manager SDK Type
     */
    public static String getSdkType() {
        return KONY_SDK_TYPE;
    }

    /**
     * Returns the CMS Object Manager SDK version
     *
     * @return Returns the CMS Object Manager SDK version
     */
    public static String getSdkVersion() {
        return KONY_SDK_VERSION;
    }

    /**
     * Returns the CMS Object Manager SDK Platform Type
     *
     * @return Returns the CMS Object Manager SDK Platform Type
     */
    public static String getPlatformType() {
        return KONY_PLATFORM_TYPE;
    }
}
