/*
 * Serves both formatter interfaces with one pattern of grouping and one decimal, then appends a
 * space and a percent sign. The value is not multiplied by 100, so 12.34 prints as 12.3 % and
 * 1234.56 prints as 1,234.6 %.
 */
package app.format;

import java.text.DecimalFormat;

import args.FormatArgs;
import target.FormatTarget;
import options.FormatOptions;

/**
 * 百分比 Formatter
 */
public class PercentFormatter implements ExtendedFloatFormatter,FloatFormatter{
    public DecimalFormat format ;
    public PercentFormatter(){
        format = new DecimalFormat("###,###,##0.0");
    }
    @Override
    public String format(float x, FormatTarget valueTarget, int seriesIndex, FormatOptions formatOptions) {
        return format.format(x)+" %";
    }



    @Override
    public String format(float value, FormatArgs formatArgs) {

        return format.format(value)+" %";
    }
}
