/*
 * Fixed integer id constants for the fragment package, each named as a view tag.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131231129;
    public static final int special_effects_controller_view_tag = 2131231764;
    public static final int visible_removing_fragment_view_tag = 2131232292;
}
