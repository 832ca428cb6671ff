/*
 * Binds each goods item awaiting an evaluation to a row with a rating bar, a comment box, five
 * image pickers and an anonymous toggle, and writes every edit straight back into the matching
 * EvaluateAgainGoodModel in mData. Each row's views carry the item's list index as a tag. The
 * shared rating and picker listeners read that tag to find which item to change. Picker clicks go
 * to the host activity, which must be a BaseIView. pickImageCompleted uploads an image view's
 * bitmap and adds the returned file name to the image list of the item at the given index.
 */
package com.talnetor.djl.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnetor.djl.R;
import com.talnetor.djl.annotation.ContentView;
import com.talnetor.djl.app.Utils;
import com.talnetor.djl.base.BaseIView;
import com.talnetor.djl.common.MyShopApplication;
import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.WebUtils;
import com.talnetor.djl.network.model.EvaluateAgainGoodModel;
import com.talnetor.djl.network.model.FileUploadModel;
import com.talnetor.djl.network.request.FileUploadRequest;
import com.talnetor.djl.utils.Logger;
import com.talnetor.djl.utils.StringUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.djl_adapter_evaluate_good)
public class EvaluateGoodAdapter extends CommonAdapter<EvaluateAgainGoodModel> {
    /**
     * One listener serves every picker of every row, so it learns the slot and the item only from
     * the view tags set in convert.
     */
    private View.OnClickListener listener;

    public EvaluateGoodAdapter(final Activity context, List<EvaluateAgainGoodModel> data) {
        super(context, data);
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key sent to getImage joins slot and item index with a comma, so slot 2 of
                // the item at index 4 gives "2,4". The cast means the adapter's activity must
                // implement BaseIView.
                Logger.e("devtag", "pick: " + view.getTag(R.id.pick_id) + "  item index: " + view.getTag(R.id.index_id));
                ((BaseIView) context).getImage((ImageView) view, "evaluate", view.getTag(R.id.pick_id) + "," + view.getTag(R.id.index_id));
            }
        };
        ratingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The tag set in convert is the item's index in mData. A rating of 3.5 is stored
                // as the string "3.5".
                EvaluateAgainGoodModel model = mData.get((int) ratingBar.getTag());
                model.setScore(String.valueOf(rating));
                Logger.e("devtag", "v: " + rating);
            }
        };
    }

    /**
     * Shared by every rating bar, like listener. It is assigned in the constructor, so it exists
     * before convert first runs.
     */
    private RatingBar.OnRatingBarChangeListener ratingBarChangeListener;

    @Override
    public void convert(final ViewHolder helper, final EvaluateAgainGoodModel item) {
        final ImageView ivGoodsImage = helper.getView(R.id.ivGoodsImage);
        final TextView tvGoodsName = helper.getView(R.id.tvGoodsName);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        // The tag is set before setRating below. If the bar still carries the shared listener from
        // an earlier binding, any change event it fires then writes into this item, not the one
        // shown before. indexOf finds the first equal item, so equal items share one index.
        ratingBar.setTag(mData.indexOf(item));
        // An empty score shows zero stars, and a non-numeric score makes parseFloat throw. A score
        // of "4" shows four stars; if the bar showed another value, the change event stores it
        // back as "4.0".
        ratingBar.setRating(Float.parseFloat(StringUtils.isEmpty(item.getScore()) ? "0" : item.getScore()));
        ratingBar.setOnRatingBarChangeListener(ratingBarChangeListener);
        EditText evaluateContent = helper.getView(R.id.evaluate_content);
        // A recycled row still holds the watcher of the item it showed before. It goes first, so
        // setText and later edits write to this row's item only.
        evaluateContent.removeTextChangedListener((TextWatcher) evaluateContent.getTag());
        // setText runs after the old watcher is gone and before the new one is added, so loading
        // the text writes into no item.
        evaluateContent.setText(StringUtils.isEmpty(item.getComment()) ? "" : item.getComment());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit replaces the whole comment of the item captured by this binding.
                item.setComment(StringUtils.isEmpty(editable.toString()) ? "" : editable.toString());
            }
        };
        evaluateContent.addTextChangedListener(watcher);
        // Keeping the watcher in the view tag is what lets the next binding of this recycled row
        // remove it.
        evaluateContent.setTag(watcher);
        ImageView pick1 = helper.getView(R.id.pick1);
        ImageView pick2 = helper.getView(R.id.pick2);
        ImageView pick3 = helper.getView(R.id.pick3);
        ImageView pick4 = helper.getView(R.id.pick4);
        ImageView pick5 = helper.getView(R.id.pick5);
        // each picker carries its own slot number and the index of the item it belongs to
        pick1.setTag(R.id.pick_id, 1);
        pick1.setTag(R.id.index_id, mData.indexOf(item));
        pick2.setTag(R.id.pick_id, 2);

        pick2.setTag(R.id.index_id, mData.indexOf(item));
        pick3.setTag(R.id.pick_id, 3);
        pick3.setTag(R.id.index_id, mData.indexOf(item));
        pick4.setTag(R.id.pick_id, 4);
        pick4.setTag(R.id.index_id, mData.indexOf(item));
        pick5.setTag(R.id.pick_id, 5);
        pick5.setTag(R.id.index_id, mData.indexOf(item));
        pick1.setOnClickListener(listener);
        pick2.setOnClickListener(listener);
        pick3.setOnClickListener(listener);
        pick4.setOnClickListener(listener);
        pick5.setOnClickListener(listener);
        final ImageView anonymous = helper.getView(R.id.anonymous);
        // Only the value "1" counts as anonymous; any other value, null included, shows the box
        // unchecked.
        if ("1".equals(item.getAnony())) {
            anonymous.setBackgroundResource(R.drawable.nc_check_on);
        } else {
            anonymous.setBackgroundResource(R.drawable.nc_check_off);
        }
        LinearLayout anonymous_ll = helper.getView(R.id.anonymous_ll);
        anonymous_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click flips the item's flag between "1" and "0" and redraws the box at once,
                // without rebinding the row.
                if ("1".equals(item.getAnony())) {
                    item.setAnony("0");
                    anonymous.setBackgroundResource(R.drawable.nc_check_off);
                } else {
                    item.setAnony("1");
                    anonymous.setBackgroundResource(R.drawable.nc_check_on);
                }
            }
        });

        displayImage(ivGoodsImage, item.getGeval_goodsimage());
        tvGoodsName.setText(item.getGeval_goodsname());
    }

    /**
     * indexId must parse as an index into mData. The image view must hold a BitmapDrawable,
     * otherwise the cast throws. On success the server's file name is appended to that item's
     * evaluate_image list. A failed upload adds nothing, and pickId is only logged.
     */
    public void pickImageCompleted(ImageView imageView, final String pickId, final String indexId) {
        Logger.e("evaluate goods adapter", "pickId: " + pickId + " indexId : " + indexId);
        // The response body must be a JSON object whose "datas" field holds JSON text that Gson
        // reads as a FileUploadModel.
        FileUploadRequest request = new FileUploadRequest(new ResponseListener<String>() {
            @Override
            public void onResponse(Call call, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String datas = jsonObject.getString("datas");
                    FileUploadModel fileUploadModel = new Gson().fromJson(datas, FileUploadModel.class);
                    // indexId is parsed only when the response arrives, so it names whatever item
                    // sits at that index then. A non-numeric indexId throws NumberFormatException,
                    // which the catch below does not handle.
                    EvaluateAgainGoodModel item = mData.get(Integer.parseInt(indexId));
                    item.getEvaluate_image().add(fileUploadModel.getFile_name());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
        // The bitmap the view shows at this moment is the one that gets uploaded.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        request.setAct("sns_album");
        request.setOp("file_upload");
        // The body is the bitmap's bytes from Utils.Bitmap2Bytes, and the key is the login key
        // held by the application.
        request.setBody(Utils.Bitmap2Bytes(bitmap));
        request.setKey(MyShopApplication.getInstance().getLoginKey());
        WebUtils.doExecute(request);
    }
}
