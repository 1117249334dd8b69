/*
 * Lists the user's saved addresses and lets the user add a new one through a form built from a
 * string array of hints. load posts to the address list endpoint, keeps the parsed beans in
 * addresses and shows one formatted string per bean through the adapter. A tap maps the tapped
 * string back to its bean and returns it to the caller with RESULT_OK. Saving posts the six field
 * values, then clears the form and reloads the list.
 */
package com.fenretra.heartwish.ui.mall;

import android.content.Intent;
import android.widget.EditText;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.contacts.UrlContacts;
import com.fenretra.heartwish.ui.mall.adapter.ReasonAdapter;
import com.fenretra.heartwish.ui.mall.entity.AddressBean;
import com.fenretra.heartwish.utils.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's addresses (addressList); a tap hands the chosen one back as the "address" extra. A
 * new one can be added below (addAddress).
 */
public class AddressActivity extends MallPageActivity {

    private final ReasonAdapter adapter = new ReasonAdapter(this);
    /**
     * Filled in the order of R.array.mall_address_fields; text(0) to text(5) are posted as
     * username, mobile, province, city, area and address, so the array needs at least six entries
     * in that order, or text throws IndexOutOfBoundsException on save.
     */
    private final List<EditText> fields = new ArrayList<>();
    /**
     * Replaced as a whole on each load; its indexes line up with the strings rows() builds from
     * it.
     */
    private List<AddressBean.DataBean> addresses = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        title.setText(R.string.mall_addresses);
        for (String hint : getResources().getStringArray(R.array.mall_address_fields)) {
            fields.add(addEdit(hint));
        }
        list.setAdapter(adapter);
        adapter.setsubClickListener(text -> {
            ArrayList<String> rows = rows();
            // The tapped text is matched against freshly built rows, and indexOf returns the first
            // equal one, so two addresses with identical text both resolve to the first bean.
            setResult(RESULT_OK, new Intent().putExtra(CartConfirmOrderActivity.ADDRESS, addresses.get(rows.indexOf(text))));
            finish();
        });
        showSubmit(R.string.mall_save_address, v -> post(UrlContacts.AddAddress, params("username", text(0), "mobile", text(1),
                "province", text(2), "city", text(3), "area", text(4), "address", text(5)), r -> {
            for (EditText field : fields) {
                field.setText("");
            }
            load();
        }));
        load();
    }

    private String text(int i) {
        return fields.get(i).getText().toString().trim();
    }

    private ArrayList<String> rows() {
        ArrayList<String> rows = new ArrayList<>();
        for (AddressBean.DataBean a : addresses) {
            // Name and mobile are joined by a space, then a newline, then province, city, area and
            // street run together with no separator.
            rows.add(a.getUsername() + " " + a.getMobile() + "\n" + a.getProvince() + a.getCity() + a.getArea() + a.getAddress());
        }
        return rows;
    }

    private void load() {
        post(UrlContacts.AddressList, params(), r -> {
            // The list is parsed from what JsonUtil.getData returns for the reply, then the
            // adapter gets new strings built from it.
            addresses = new Gson().fromJson(JsonUtil.getData(r), new TypeToken<List<AddressBean.DataBean>>() {
            }.getType());
            adapter.setList(rows());
        });
    }
}
