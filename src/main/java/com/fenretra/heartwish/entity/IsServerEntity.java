package com.fenretra.heartwish.entity;

/**
 * Reply of isServer: status "2" makes MainActivity show the blocking service dialog.
 */
public class IsServerEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Service status.
     */
    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
