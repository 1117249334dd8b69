package com.fenretra.heartwish.entity;

/**
 * Reply of myLevel: experience points now and needed for the next level. Read by MineFragment.
 */
public class MyLevelEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Experience points.
     */
    public static class DataBean {
        private String exp;
        private String next_exp;

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getNext_exp() {
            return next_exp;
        }

        public void setNext_exp(String next_exp) {
            this.next_exp = next_exp;
        }
    }
}
