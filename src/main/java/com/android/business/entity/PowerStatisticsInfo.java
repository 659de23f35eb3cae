/*
 * Holds power-use figures: total and monthly values as doubles, and daily values as one
 * comma-separated string that getDailyPowerDoubles turns into an array.
 */
package com.android.business.entity;

import android.text.TextUtils;

/**
 * 功能： 用电统计实体
 */

public class PowerStatisticsInfo extends DataInfo {

    private  String dailyPower;

    private  double totalPower;

    private  double  monthPower;



    /*
       本月用电量数组
     */
    public double[] getDailyPowerDoubles(){
        // Null or empty text yields null, not an empty array. Otherwise "1.5,2,3" gives {1.5, 2.0,
        // 3.0}. Each piece is parsed as a float and then widened, so values carry float precision,
        // and an empty middle piece as in "1,,2" throws NumberFormatException.
        if (TextUtils.isEmpty(dailyPower)){
            return null;
        }
        String[] dailyPowers =dailyPower.split(",");
        int length=dailyPowers.length;
         double[] dailyPowerDoubles=new double[length];

        for (int i=0;i<length;i++){
            dailyPowerDoubles[i]=Float.parseFloat(dailyPowers[i]);
        }
        return  dailyPowerDoubles;

    }


    public String getDailyPower() { return dailyPower; }

    /*
        总用电量
     */
    public double getTotalPower() { return totalPower; }

    /*
        月用电量
     */
    public double getMonthPower() { return monthPower; }

    public void setDailyPower(String dailyPower) { this.dailyPower = dailyPower; }

    public void setMonthPower(double monthPower) { this.monthPower = monthPower; }

    public void setTotalPower(double totalPower) { this.totalPower = totalPower; }

}
