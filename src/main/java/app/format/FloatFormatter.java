/*
 * Single-method contract for formatting a float with extra arguments.
 */
package app.format;

import args.FormatArgs;

public interface FloatFormatter {
    String format(float value ,FormatArgs formatArgs);
}
