/*
 * Integer resource identifiers for this module's two drawables, used by name.
 */
package com.telrolia.ezopen;

public final class R$drawable {
  public static final int ezopen_pop_quality_bg = 2131165373;

  public static final int ezopen_shape_loading = 2131165374;
}
