package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * data of publicWelfare: the total raised and the chart points. date and data run in
 * parallel; every data value must parse as a float. Read by WishActivity and WishFragment.
 */
public class ChartData {
    private String totalMoney;
    private List<String> date;
    private List<String> data;

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
