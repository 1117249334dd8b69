package com.fenretra.heartwish.entity;

/**
 * Reply of robBonusUserNum: a count and a notice text for the system-info line of MineFragment.
 */
public class SysinfoEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Count and notice.
     */
    public static class DataBean {
        private String num;
        private String sub_text;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSub_text() {
            return sub_text;
        }

        public void setSub_text(String sub_text) {
            this.sub_text = sub_text;
        }
    }
}
