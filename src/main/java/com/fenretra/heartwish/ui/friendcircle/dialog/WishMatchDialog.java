/*
 * A translucent dialog that lets the user pick options for one group of match preferences. Its
 * views are inflated and bound only in onCreate, so rv, tvTitle and matchInfoAdapter stay null
 * until the dialog is shown. The title and options come from the parameter bean, and the earlier
 * saved choices go to the adapter as well. On confirm it joins the selected ids, posts them in a
 * MatchMessage on the default EventBus and closes itself.
 */
package com.fenretra.heartwish.ui.friendcircle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.MatchMessage;
import com.fenretra.heartwish.entity.MatchSaveEntity;
import com.fenretra.heartwish.entity.WishParmsEntity;
import com.fenretra.heartwish.ui.friendcircle.adapter.MatchInfoAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 择偶信息
 */
public class WishMatchDialog extends Dialog {

    private Context context;
    private View layout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    WishParmsEntity.DataBean dataBean;
    List<MatchSaveEntity.DataBean> list;
    MatchInfoAdapter matchInfoAdapter;

    /**
     * Only stores the arguments; nothing is inflated here.
     */
    public WishMatchDialog(Context context, WishParmsEntity.DataBean dataBean, List<MatchSaveEntity.DataBean> list) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.dataBean = dataBean;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    private void init() {
        // The throwaway FrameLayout lets layout params resolve without attaching, and binding
        // happens before tvTitle and rv are used.
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_match, new FrameLayout(context), false);
        ButterKnife.bind(this, layout);
        setContentView(layout);
        tvTitle.setText(dataBean.getText());
        matchInfoAdapter = new MatchInfoAdapter(dataBean.getList(), list);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(matchInfoAdapter);
    }

    /**
     * Rebuilt from scratch on every confirm click.
     */
    String ids;

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        List<WishParmsEntity.DataBean.ListBeanX> data = matchInfoAdapter.getData();
        // Reset so ids from an earlier confirm are not carried over.
        ids = null;
        for (int i = 0; i < data.size(); i++) {
            String selectId = data.get(i).getSelectId();
            // Rows with no selection are skipped. If no row has a selection, ids stays null and
            // the posted message carries null.
            if (selectId != null) {
                if (ids == null) {
                    ids = selectId;
                } else {
                    // New ids are prepended, so selections "a", "b" and "c" in rows 0, 1 and 2
                    // give "c,b,a".
                    ids = selectId + "," + ids;
                }
            }
        }
        MatchMessage message = new MatchMessage();
        message.setIds(ids);
        EventBus.getDefault().post(message);
        dismiss();
    }
}
