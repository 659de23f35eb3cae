/*
 * Contract for turning a float into display text, given a target, series index and options.
 */
package app.format;

import target.FormatTarget;
import options.FormatOptions;

public  interface ExtendedFloatFormatter{
    public String format(float x, FormatTarget valueTarget,int seriesIndex, FormatOptions formatOptions);
}
