/*
 * Declares an empty utility class with no fields or methods yet.
 */
package com.minolia.amaplib.util;

public class LocationUtil {
}
