/*
 * Enum of two keys: ADS_SDK_VERSION and ADS_CONFIG.
 */
package com.test.abc.sdk;

public enum SpKey {
    ADS_SDK_VERSION,
    ADS_CONFIG;
}
