/*
 * Builds a POST that submits reviews for several goods of one order. order_id and key go in the
 * form body, followed by a group of indexed fields for each EvaluateAgainGoodModel in goods, while
 * op alone goes into the fillingGetMap result. One constructor takes the URL and the other uses a
 * built-in address. The response type is String.
 */
package com.talnetor.djl.network.request;

import com.talnetor.djl.network.ErrorListener;
import com.talnetor.djl.network.Request;
import com.talnetor.djl.network.ResponseListener;
import com.talnetor.djl.network.model.EvaluateAgainGoodModel;
import com.talnetor.djl.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class EvaluateRequest extends Request<String> {

    private String key;
    private String order_id;

    private String op;

    private List<EvaluateAgainGoodModel> goods; // 评价多个商品，按订单商品表id提交

    public EvaluateRequest(String url, ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, url);
    }

    public EvaluateRequest(ResponseListener<String> listener, ErrorListener errorListener) {
        super(listener, errorListener, "https://www.shop.example/mobile/index.php?act=member_evaluate");
    }

    @Override
    protected RequestBody getFormBody() {
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("order_id", order_id);
        builder.add("key", key);

        // goods must be set to a non-null list before the body is built, or this loop throws a
        // NullPointerException. An empty list sends only order_id and key.
        for (EvaluateAgainGoodModel good : this.goods) {

            // Each good's field names are keyed by its geval_ordergoodsid, so an id of 12 yields
            // goods[12][score]. score gets no default and must not be null.
            builder.add("goods[" + good.getGeval_ordergoodsid() + "][score]", good.getScore());
            // An empty comment is sent as an empty string and an empty anony as 0, so both fields
            // are present for each good.
            builder.add("goods[" + good.getGeval_ordergoodsid() + "][comment]",
                    StringUtils.isEmpty(good.getComment())  ? "" : good.getComment());
            builder.add("goods[" + good.getGeval_ordergoodsid() + "][anony]",
                    StringUtils.isEmpty(good.getAnony())  ? "0" : good.getAnony());

            if (good.getEvaluate_image() != null) {

                List<String> evaluate_image = good.getEvaluate_image();
                // Images are numbered from zero in list order, so a good with id 12 and two images
                // adds goods[12][evaluate_image][0] and goods[12][evaluate_image][1]. A null list
                // adds no image fields.
                for (int i = 0; i < evaluate_image.size(); i++) {
                    builder.add("goods[" + good.getGeval_ordergoodsid() + "][evaluate_image][" + i + "]",
                            evaluate_image.get(i));
                }
            }
        }

        return builder.build();
    }

    @Override
    public String getMethod() {
        return POST;
    }

    @Override
    protected Map<String, String> fillingGetMap() {
        Map<String, String> map = new HashMap<>();
        map.put("op", op);
        return map;
    }

    @Override
    protected Class getResponseClass() {
        return String.class;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<EvaluateAgainGoodModel> getGoods() {
        return goods;
    }

    public void setGoods(List<EvaluateAgainGoodModel> goods) {
        this.goods = goods;
    }
}
