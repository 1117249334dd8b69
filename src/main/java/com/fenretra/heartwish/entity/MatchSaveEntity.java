package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * Reply of getSaveMatchingParam: the match options the user saved before.
 * Read by MatchTreeActivity and handed to WishMatchDialog.
 */
public class MatchSaveEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One saved option. Only MatchInfoAdapter (not in the sources) reads its fields.
     */
    public static class DataBean {
    }
}
