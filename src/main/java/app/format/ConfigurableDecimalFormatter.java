/*
 * Formats floats with grouping and a set number of decimals for the ExtendedFloatFormatter
 * interface, ignoring the target, series index and options. setDecimalPlaces rebuilds the
 * DecimalFormat, so the precision can be changed after construction.
 */
package app.format;

import java.text.DecimalFormat;

import target.FormatTarget;
import options.FormatOptions;

public class ConfigurableDecimalFormatter implements ExtendedFloatFormatter {
    public int decimalPlaces;
    public DecimalFormat format;

    public ConfigurableDecimalFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        StringBuffer decimalBuf = new StringBuffer();
        // Builds the fraction part of the pattern: 2 gives ###,###,###,##0.00, so 1234.5 prints as
        // 1,234.50 with default-locale symbols. A count of 0 or less adds nothing, which gives
        // whole numbers.
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                decimalBuf.append(".");
            }
            decimalBuf.append("0");
        }
        format = new DecimalFormat("###,###,###,##0" + decimalBuf.toString());

    }

    @Override
    public String format(float x, FormatTarget valueTarget, int seriesIndex, FormatOptions formatOptions) {
        return format.format(x);

    }
}
