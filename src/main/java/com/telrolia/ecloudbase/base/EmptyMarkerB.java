/*
 * Declares no members and cannot be subclassed; it holds no state or behavior.
 */
package com.telrolia.ecloudbase.base;

public final class EmptyMarkerB {
}
