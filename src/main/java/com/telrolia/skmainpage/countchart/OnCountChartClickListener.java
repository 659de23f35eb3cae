/*
 * A callback that passes the chosen count type on from a chart click.
 */
package com.telrolia.skmainpage.countchart;

public interface OnCountChartClickListener {

    void onCountTypeItemClick(String rainfallType);
}
