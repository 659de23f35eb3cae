/*
 * Holds the integer resource ID of this package's app_name string.
 */
package com.telrolia.net;

public final class R$string {
  public static final int app_name = 2131689503;
}
