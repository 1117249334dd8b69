/*
 * Offers a search box and a list of hot words; typed text, on any editor action, or a tapped word
 * opens SortContentActivity with from_where "3" and the words as both search and pname.
 */
package com.fenretra.heartwish.ui.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.main.SimpleListActivity;

import java.util.List;

/**
 * Searching goods: the typed words (search key on the keyboard) or a hot search word
 * (goodsHotSearch) open the matching goods in SortContentActivity.
 */
public class MallSearchActivity extends SimpleListActivity {

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.main_search);
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(etSearch.getText().toString().trim());
            // Returning true consumes every editor action, so the keyboard's default handling of
            // that action does not run.
            return true;
        });
        post("goodsHotSearch", map(), data -> {
            List<String> words = list(data, String.class);
            showRows(words, (a, view, position) -> search(words.get(position)));
        });
    }

    private void search(String words) {
        // Text that is empty after trimming opens nothing.
        if (!TextUtils.isEmpty(words)) {
            startActivity(new Intent(this, SortContentActivity.class).putExtra("from_where", "3")
                    .putExtra("search", words).putExtra("pname", words));
        }
    }
}
