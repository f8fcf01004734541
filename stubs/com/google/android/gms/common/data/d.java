/*
 * Stand-in for a Google Play Services data interface, under the obfuscated name the code uses
 * (Play Services can't be had here): it has no members.
 */
package com.google.android.gms.common.data;

public interface d {
}
