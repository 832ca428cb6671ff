/*
 * Walks the area tree one level at a time. Each level is fetched by its parent id and shown as a
 * list dialog. The pick is appended to ids and names, and then the next level is fetched with the
 * picked id. When a fetch returns an empty area_list, the path so far goes to the confirm
 * callback. show resets both lists, so one instance can be reused, and every step opens a new
 * dialog.
 */
package com.talnetor.djl.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talnetor.djl.common.ShopHelper;
import com.talnetor.djl.http.RemoteDataHandler;
import com.talnetor.djl.http.ResponseData;
import com.talnetor.djl.ncinterface.INCOnAddressDialogConfirm;
import com.talnetor.djl.network.RequestBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择: 逐级 (省, 市, 区) 选择, 选到最后一级时回报 市 id, 地区 id 和地区名称
 */
public class NCAddressDialog {
    /**
     * The parent area id is appended directly to this text.
     */
    private static final String URL = "https://www.mall.example/mobile/index.php?act=area&op=area_list&area_id=";

    private Context context;
    private INCOnAddressDialogConfirm onAddressDialogConfirm;
    /**
     * Picked area ids from the top level down, index-aligned with names.
     */
    private List<String> ids = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    public NCAddressDialog(Context context) {
        this.context = context;
    }

    public void setOnAddressDialogConfirm(INCOnAddressDialogConfirm onAddressDialogConfirm) {
        this.onAddressDialogConfirm = onAddressDialogConfirm;
    }

    public void show() {
        ids.clear();
        names.clear();
        // "0" is the parent id used for the top level.
        loadLevel("0");
    }

    private void loadLevel(String parentId) {
        RemoteDataHandler.asyncDataStringGet(URL + parentId, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // On a failed code the walk stops with an error toast and no callback.
                if (data.getCode() != RequestBase.SUCCESS) {
                    ShopHelper.showApiError(context, data.getJson());
                    return;
                }
                try {
                    JSONArray list = new JSONObject(data.getJson()).getJSONArray("area_list");
                    // An empty level means the last pick was a leaf. An empty top level also
                    // reaches confirm with no picks, and confirm then returns early.
                    if (list.length() == 0) {
                        confirm();
                        return;
                    }
                    // Copied into final arrays so the click listener can read them after this
                    // callback has returned.
                    final String[] areaIds = new String[list.length()];
                    final String[] areaNames = new String[list.length()];
                    for (int i = 0; i < list.length(); i++) {
                        areaIds[i] = list.getJSONObject(i).getString("area_id");
                        areaNames[i] = list.getJSONObject(i).getString("area_name");
                    }
                    new AlertDialog.Builder(context)
                            .setTitle("选择地区")
                            .setItems(areaNames, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the tapped row index, valid for both arrays.
                                    ids.add(areaIds[which]);
                                    names.add(areaNames[which]);
                                    loadLevel(areaIds[which]);
                                }
                            })
                            .show();
                } catch (JSONException e) {
                    // A malformed level ends the walk without any message.
                    e.printStackTrace();
                }
            }
        });
    }

    private void confirm() {
        // Nothing is reported when no area was picked or no listener is set.
        if (ids.isEmpty() || onAddressDialogConfirm == null) {
            return;
        }
        StringBuilder areaInfo = new StringBuilder();
        for (String name : names) {
            // Joins names with single spaces, e.g. [A, B, C] gives "A B C".
            areaInfo.append(areaInfo.length() == 0 ? "" : " ").append(name);
        }
        // The city id is the second pick, or the only pick when just one level was chosen. With
        // ids [p, c, d] this passes c and d; with [p] it passes p and p.
        onAddressDialogConfirm.onAddressDialogConfirm(ids.get(Math.min(1, ids.size() - 1)), ids.get(ids.size() - 1), areaInfo.toString());
    }
}
