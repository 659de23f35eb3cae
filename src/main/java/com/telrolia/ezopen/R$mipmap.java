/*
 * Integer resource identifiers for the module's fourteen mipmap images, each a public static final
 * int, so code names an image by its constant rather than by its number.
 */
package com.telrolia.ezopen;

public final class R$mipmap {
  public static final int ezopen_icon_add = 2131558505;

  public static final int ezopen_icon_attention = 2131558506;

  public static final int ezopen_icon_attention_text = 2131558507;

  public static final int ezopen_icon_back = 2131558508;

  /**
   * Pick a direction icon by its own constant, not by adding an offset to another id, even though
   * these four values run in sequence.
   */
  public static final int ezopen_icon_control_down = 2131558509;

  public static final int ezopen_icon_control_left = 2131558510;

  public static final int ezopen_icon_control_right = 2131558511;

  public static final int ezopen_icon_control_up = 2131558512;

  public static final int ezopen_icon_expand = 2131558513;

  public static final int ezopen_icon_shrink = 2131558514;

  public static final int ezopen_icon_stop_talk = 2131558515;

  public static final int ezopen_icon_sub = 2131558516;

  public static final int ezopen_icon_talk = 2131558517;

  public static final int ezopn_icon_control_bg = 2131558518;
}
