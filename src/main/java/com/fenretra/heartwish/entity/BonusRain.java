package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * data of getBonusRain: num (only logged) and the packets still to catch, one per falling
 * packet. Read by BonusRainActivity.
 */
public class BonusRain {
    private String num;
    private List<BonusBean> list;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<BonusBean> getList() {
        return list;
    }

    public void setList(List<BonusBean> list) {
        this.list = list;
    }

    /**
     * One packet still to catch.
     */
    public static class BonusBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
