/*
 * Formats floats with grouping and a decimal count fixed at construction for the FloatFormatter
 * interface; the args are ignored.
 */
package app.format;

import java.text.DecimalFormat;

import args.FormatArgs;

public class FixedDecimalFormatter implements FloatFormatter {
    public int decimalPlaces;
    public DecimalFormat format;

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public FixedDecimalFormatter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        StringBuffer decimalBuf=new StringBuffer();
        // Builds the pattern: 3 places gives ###,###,###,##0.000, so 0.5 prints as 0.500, while 0
        // places gives whole numbers.
        for (int i=0;i<decimalPlaces;i++) {
            if (i==0) {
                decimalBuf.append(".");
            }
            decimalBuf.append("0");
        }
        format = new DecimalFormat("###,###,###,##0"+decimalBuf.toString());


    }


    @Override
    public String format(float value, FormatArgs formatArgs) {
        return format.format(value);
    }
}
