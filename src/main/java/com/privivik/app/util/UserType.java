/*
 * Tiers a user can have, from LITE up to PRO_VERSION.
 */
package com.privivik.app.util;

public enum UserType {
    LITE,
    ADS_VERSION,
    ADS_FREE_VERSION,
    PROMOTION_VERSION,
    PRO_VERSION
}
