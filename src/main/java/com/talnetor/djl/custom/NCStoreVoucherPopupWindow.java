/*
 * Shows a store's vouchers as a read-only list dialog. Call setVoucherList and setStoreName before
 * showPopupWindow, which formats one row per voucher and adds a close button.
 */
package com.talnetor.djl.custom;

import android.app.AlertDialog;
import android.content.Context;

import com.talnetor.djl.bean.GoodsDetailStoreVoucherInfo;

import java.util.ArrayList;

/**
 * 店铺代金券列表
 */
public class NCStoreVoucherPopupWindow {
    private Context context;
    private ArrayList<GoodsDetailStoreVoucherInfo> voucherList;
    private String storeName;

    public NCStoreVoucherPopupWindow(Context context) {
        this.context = context;
    }

    public void setVoucherList(ArrayList<GoodsDetailStoreVoucherInfo> voucherList) {
        this.voucherList = voucherList;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void showPopupWindow() {
        // voucherList must be set first. An empty list gives a dialog with no rows.
        String[] items = new String[voucherList.size()];
        for (int i = 0; i < items.length; i++) {
            GoodsDetailStoreVoucherInfo info = voucherList.get(i);
            // A row reads like "title ￥10 满100元可用 有效期至 end date", built from the four string
            // fields as given. A null field shows as the text null.
            items[i] = info.getVoucher_t_title() + " ￥" + info.getVoucher_t_price() + " 满" + info.getVoucher_t_limit()
                    + "元可用 有效期至" + info.getVoucher_t_end_date();
        }
        // There is no item listener, so tapping a row only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(storeName + " 代金券")
                .setItems(items, null)
                .setPositiveButton("关闭", null)
                .show();
    }
}
