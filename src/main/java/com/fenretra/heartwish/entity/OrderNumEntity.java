package com.fenretra.heartwish.entity;

/**
 * Reply of getOrderNum: badge counts of the order tabs b, c, d and e. Read by MineFragment.
 */
public class OrderNumEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order counts per tab.
     */
    public static class DataBean {
        private String b;
        private String c;
        private String d;
        private String e;

        public String getB() {
            return b;
        }

        public void setB(String b) {
            this.b = b;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public String getE() {
            return e;
        }

        public void setE(String e) {
            this.e = e;
        }
    }
}
