/*
 * Base class for the mall's simple screens: it supplies the mall_page layout, looks up the shared
 * views in initView, and offers helpers that append text and edit views to the form and reveal the
 * submit button. params builds a request map from alternating keys and values, and post adds the
 * login token, sends the map through HttpUtil and hands a successful reply to an Ok callback.
 * Subclasses must call super.initView before touching title, tabs, form, list or submit, which are
 * null until then.
 */
package com.fenretra.heartwish.ui.mall;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.HttpCallback;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mine.MineCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The mall's plain screens: a title bar, optional tabs, a form the screen fills, a list and a
 * bottom button (layout mall_page); requests carry the token and toast the server's msg on failure.
 */
public abstract class MallPageActivity extends BaseImmersionBarActivity {

    /**
     * Handles a successful reply and may throw; post turns any exception into a failure report
     * instead of letting it crash the callback.
     */
    protected interface Ok {
        void on(String response) throws Exception;
    }

    protected TextView title;
    protected TabLayout tabs;
    protected LinearLayout form;
    protected RecyclerView list;
    protected Button submit;

    @Override
    public int getLayout() {
        return R.layout.mall_page;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.mall_title);
        tabs = findViewById(R.id.mall_tabs);
        form = findViewById(R.id.mall_form);
        list = findViewById(R.id.mall_list);
        submit = findViewById(R.id.mall_submit);
        // A vertical linear manager is set once here, so subclasses only have to attach an
        // adapter.
        list.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.mall_back).setOnClickListener(v -> finish());
    }

    protected TextView addText(CharSequence text) {
        TextView view = new TextView(this);
        view.setText(text);
        // The padding values are pixels, 12 above and 12 below each text.
        view.setPadding(0, 12, 0, 12);
        form.addView(view);
        return view;
    }

    protected EditText addEdit(CharSequence hint) {
        EditText view = new EditText(this);
        view.setHint(hint);
        form.addView(view);
        return view;
    }

    /**
     * Screens that never call this keep whatever visibility the layout gives the button.
     */
    protected void showSubmit(int text, View.OnClickListener listener) {
        submit.setText(text);
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(listener);
    }

    /**
     * Arguments alternate key, value; keys must be Strings or the cast throws ClassCastException,
     * values pass through String.valueOf, and a later duplicate key overwrites an earlier one. For
     * example params("type", 2, "start", 0) gives {type=2, start=0}; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    protected static Map<String, String> params(Object... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return map;
    }

    protected void post(String url, Map<String, String> params, final Ok ok) {
        // Writes into the caller's map, replacing any "token" entry it already had.
        params.put("token", LoginUserManager.getToken());
        HttpUtil.post(this, TAG, url, params, new HttpCallback(new MineCallback(this) {
            @Override
            public void success(String response) {
                try {
                    ok.on(response);
                } catch (Exception e) {
                    // Exceptions from ok, such as JSON parsing errors, reach MineCallback's fail
                    // with the exception's text.
                    fail(e.toString());
                }
            }
        }));
    }
}
