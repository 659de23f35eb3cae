/*
 * Holds the one plurals resource ID as a compile-time int constant.
 */
package com.telrolia.inspect_for_skeg;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;
}
