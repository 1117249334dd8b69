/*
 * Edits the label of one contact. The user id, current label and list position come in as extras,
 * and the text box is pre-filled with the label. The delete icon follows whether the box holds
 * text. Save rejects empty text, otherwise it hands the user id and text to the presenter. On
 * success showMsg closes the screen and posts the new label and position through EventBus, and the
 * presenter's message is shown either way.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.ui.contacts.presenter.LabelPresenter;
import com.fenretra.heartwish.ui.contacts.view.LabelView;
import com.fenretra.heartwish.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SetLabelActivity extends BaseImmersionBarActivity implements LabelView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_more)
    TextView tvMore;
    private String userId;
    private LabelPresenter presenter;
    private String label;
    private int mIndex;

    /**
     * mIndex is the contact's position in the calling list; it is only echoed back in the success
     * event.
     */
    public static void startActivity(Context context, String userId, String label, int mIndex) {
        Intent intent = new Intent(context, SetLabelActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra(PreConst.label, label);
        intent.putExtra("f_position", mIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views again after the base class has run its own setup.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_label;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initView() {
        super.initView();
        userId = getIntent().getStringExtra("userid");
        label = getIntent().getStringExtra(PreConst.label);
        // Without the extra the index is -1.
        mIndex = getIntent().getIntExtra("f_position", -1);
        tvTitle.setText(getString(R.string.set_label));
        etNote.setText(label);
        // The delete icon appears at start only when there is a label to clear.
        if (!TextUtils.isEmpty(label)) {
            ivDelete.setVisibility(View.VISIBLE);
        }
        presenter = new LabelPresenter(this);
        initListener();
    }

    private void initListener() {
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.toString().replaceAll(" ", "");
                // An empty box hides the delete icon and greys Save; any text shows the icon.
                if (TextUtils.isEmpty(editable)) {
                    ivDelete.setVisibility(View.GONE);
                    tvMore.setTextColor(getResources().getColor(R.color.text9));
                } else {
                    if (editable.toString().length() > 0) {
                        ivDelete.setVisibility(View.VISIBLE);
                    } else {
                        ivDelete.setVisibility(View.GONE);
                        tvMore.setTextColor(getResources().getColor(R.color.text9));
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_more, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_more:
                // Only zero-length text is rejected; a label of spaces is sent unchanged.
                if (TextUtils.isEmpty(etNote.getText().toString())) {
                    ToastUtil.showShort(this, getString(R.string.please_input_label));
                    return;
                }
                presenter.setLabel(TAG, userId, etNote.getText().toString());
                break;
            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged, which hides the delete icon.
                etNote.setText("");
                break;
        }
    }

    @Override
    public void showTip(int resId) {
        // Presenter tips arrive as string resource ids.
        ToastUtil.showShort(this, getString(resId));
    }

    @Override
    public void showMsg(boolean preState, String msg,String newLabel) {
        if (preState) {
            finish();
            // Code 1 with the new label and list position lets the list screen update that one
            // row.
            CommonMsg commonMsg = new CommonMsg(1);
            commonMsg.setLabel(newLabel);
            commonMsg.setIndex(mIndex);
            EventBus.getDefault().post(commonMsg);
        }
        ToastUtil.showShort(this, msg);
    }
}
