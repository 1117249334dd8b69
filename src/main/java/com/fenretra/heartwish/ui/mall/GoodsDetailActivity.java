package com.fenretra.heartwish.ui.mall;

import android.support.v7.app.AppCompatActivity;

/**
 * Skeleton of the product screen, owned by the mall issue.
 */
public class GoodsDetailActivity extends AppCompatActivity {
}
