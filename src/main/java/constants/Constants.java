package constants;

/**
 * Row types for the contacts adapter; department rows use the literal 4, which is not listed here.
 */
public class Constants {
    public static int TYPE_TITLE = 1;

    public static int TYPE_PERSON = 2;

    public static int TYPE_HEADER = 3;

    public static int TYPE_COUNT = 5;

    public static int TYPE_DIVIDER = 6;

    public static int TYPE_DEFAULT = TYPE_TITLE;

    public static int TYPE_NONE = -1;
}
