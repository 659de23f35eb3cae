/*
 * Declares a final helper class with no fields, constructors or methods.
 */
package com.telrolia.module_location.alive.util;

public final class KeepAliveHelper {
}
