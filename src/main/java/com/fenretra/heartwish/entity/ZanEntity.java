package com.fenretra.heartwish.entity;

/**
 * Reply of a like toggle (dynamicZan, likeComment): status "1" = now liked, num = new count.
 */
public class ZanEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Like state.
     */
    public static class DataBean {
        private String status;
        private String num;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
