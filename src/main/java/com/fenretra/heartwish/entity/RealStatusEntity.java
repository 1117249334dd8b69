package com.fenretra.heartwish.entity;

/**
 * Reply of realStatus: the user's verification type and status.
 * Read by MainActivity and MineFragment.
 */
public class RealStatusEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Verification state.
     */
    public static class DataBean {
        private String type;
        private String status;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
