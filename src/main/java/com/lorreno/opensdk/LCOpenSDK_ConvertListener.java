/*
 * Callbacks for conversion progress and errors, each carrying an index.
 */
package com.lorreno.opensdk;

public interface LCOpenSDK_ConvertListener {

    public void onConvertProgress(int index, int progress);

    public void onConvertError(int index, int error);

}
