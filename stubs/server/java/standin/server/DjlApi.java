// Stand-in for djl's mobile API (index.php?act=..&op=..): answers computed from the "djl" part of
// the state. Envelope {"code":200,"datas":...}; errors {"code":400,"datas":{"error":"..."}}.
package standin.server;

import static standin.server.CrmApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DjlApi {
    private static final String IMG = "http://www.shop.example/img/";
    private static final Pattern GOODS_PARAM = Pattern.compile("goods\\[(\\d+)\\]\\[(\\w+)\\](?:\\[(\\d+)\\])?");
    private static final Pattern PIC_PARAM = Pattern.compile("refund_pic\\[(\\d+)\\]");

    private final ShopServer server;
    private final JsonObject s;
    private int serial = 100;

    /** A bad request: answered with code 400 and this error. */
    static class Fail extends RuntimeException {
        Fail(String error) {
            super(error);
        }
    }

    DjlApi(ShopServer server, JsonObject state) {
        this.server = server;
        this.s = state;
        for (String list : new String[]{"members", "stores", "goods", "cart", "orders", "evaluations", "refunds",
                "addresses", "areas", "chains", "member_chains", "express", "withdrawals"}) {
            if (!s.has(list)) s.add(list, new JsonArray());
        }
        for (String map : new String[]{"reasons", "captchas"}) {
            if (!s.has(map)) s.add(map, new JsonObject());
        }
    }

    String captchaText(String codekey) {
        return str(s.getAsJsonObject("captchas"), codekey);
    }

    JsonObject handle(String call, Map<String, String> p, byte[] body) {
        try {
            JsonObject r = new JsonObject();
            r.addProperty("code", 200);
            Object datas = answer(call, p, body, r);
            r.add("datas", datas instanceof JsonElement ? (JsonElement) datas : new JsonPrimitive(String.valueOf(datas)));
            return r;
        } catch (Fail e) {
            JsonObject r = new JsonObject();
            r.addProperty("code", 400);
            JsonObject datas = new JsonObject();
            datas.addProperty("error", e.getMessage());
            r.add("datas", datas);
            return r;
        }
    }

    private Object answer(String call, Map<String, String> p, byte[] body, JsonObject envelope) {
        switch (call) {
            case "login/index": {
                JsonObject m = find("members", "username", p.get("username"));
                if (m == null || !str(m, "password").equals(p.get("password"))) throw new Fail("用户名或密码错误");
                return loginInfo(m);
            }
            case "connect/get_wx_info": {
                JsonObject m = find("members", "wx_code", p.get("code"));
                if (m == null) throw new Fail("微信授权已失效");
                return loginInfo(m);
            }
            case "goods/goods_detail": {
                return obj("goods_info", goodsInfo(need("goods", "goods_id", p.get("goods_id"), "商品不存在")));
            }
            case "store/store_credit": {
                JsonObject store = need("stores", "store_id", p.get("store_id"), "店铺不存在");
                JsonObject credit = new JsonObject();
                for (String k : new String[]{"store_desccredit", "store_servicecredit", "store_deliverycredit"}) {
                    String v = store.has(k) ? str(store, k) : "5.0";
                    JsonObject c = new JsonObject();
                    c.addProperty("credit", v);
                    double d = Double.parseDouble(v);
                    c.addProperty("percent_class", d > 4.5 ? "high" : d >= 4 ? "equal" : "low");
                    credit.add(k, c);
                }
                return obj("store_credit", credit);
            }
            case "area/area_list": {
                String parent = p.containsKey("area_id") ? p.get("area_id") : "0";
                JsonArray list = new JsonArray();
                for (JsonElement a : s.getAsJsonArray("areas")) {
                    if (parent.equals(str(a, "area_parent_id"))) list.add(a);
                }
                return obj("area_list", list);
            }
            case "seccode/makecodekey": {
                String codekey = "k" + (++serial);
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < 4; i++) text.append((char) ('A' + (codekey.hashCode() * (i + 7) & 0x7fffffff) % 26));
                s.getAsJsonObject("captchas").addProperty(codekey, text.toString());
                return obj("codekey", codekey);
            }
            case "seller_return/agree": {
                JsonObject ref = need("refunds", "refund_id", p.get("refund_id"), "退货记录不存在");
                ref.addProperty("seller_state", "同意");
                ref.addProperty("ship_state", "1");
                return 1;
            }
            default:
                return memberCall(call, member(p), p, body, envelope);
        }
    }

    private Object memberCall(String call, JsonObject m, Map<String, String> p, byte[] body, JsonObject envelope) {
        String memberId = str(m, "member_id");
        switch (call) {
            case "member_cart/cart_list": {
                JsonArray groups = new JsonArray();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement storeEl : s.getAsJsonArray("stores")) {
                    JsonObject store = storeEl.getAsJsonObject();
                    JsonArray goods = new JsonArray();
                    for (JsonElement row : s.getAsJsonArray("cart")) {
                        if (!memberId.equals(str(row, "member_id"))) continue;
                        JsonObject g = find("goods", "goods_id", str(row, "goods_id"));
                        if (!str(g, "store_id").equals(str(store, "store_id"))) continue;
                        JsonObject item = goodsInfo(g);
                        item.add("cart_id", row.getAsJsonObject().get("cart_id"));
                        item.addProperty("goods_num", str(row, "goods_num"));
                        BigDecimal total = money(str(g, "goods_price")).multiply(new BigDecimal(str(row, "goods_num")));
                        item.addProperty("goods_total", total.toPlainString());
                        if (g.has("gift_list")) item.add("gift_list", g.get("gift_list"));
                        goods.add(item);
                        sum = sum.add(total);
                    }
                    if (goods.size() == 0) continue;
                    JsonObject group = new JsonObject();
                    group.add("store_id", store.get("store_id"));
                    group.add("store_name", store.get("store_name"));
                    group.addProperty("free_freight", str(store, "free_freight"));
                    group.addProperty("voucher", store.has("vouchers") ? store.get("vouchers").toString() : "");
                    if (store.has("mansong")) group.add("mansong", store.get("mansong"));
                    group.add("goods", goods);
                    groups.add(group);
                }
                JsonObject datas = obj("cart_list", groups);
                datas.addProperty("sum", sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
                return datas;
            }
            case "member_cart/cart_del": {
                s.getAsJsonArray("cart").remove(cartRow(memberId, p.get("cart_id")));
                return 1;
            }
            case "member_cart/cart_edit_quantity": {
                JsonObject row = cartRow(memberId, p.get("cart_id"));
                int quantity = parseInt(p.get("quantity"), "数量不正确");
                if (quantity < 1) throw new Fail("数量不能小于1");
                JsonObject g = find("goods", "goods_id", str(row, "goods_id"));
                if (g.has("goods_storage") && quantity > g.get("goods_storage").getAsInt()) throw new Fail("库存不足");
                row.addProperty("goods_num", String.valueOf(quantity));
                JsonObject datas = new JsonObject();
                datas.addProperty("goods_price", str(g, "goods_price"));
                datas.addProperty("quantity", String.valueOf(quantity));
                datas.addProperty("total_price", money(str(g, "goods_price")).multiply(new BigDecimal(quantity)).toPlainString());
                return datas;
            }
            case "member_buy/buy_step1": {
                JsonArray goods = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                if (empty(p, "cart_id")) throw new Fail("请选择想要购买的商品");
                for (String part : p.get("cart_id").split(",")) {
                    String[] idNum = part.split("\\|");
                    JsonObject row = cartRow(memberId, idNum[0]);
                    JsonObject g = goodsInfo(find("goods", "goods_id", str(row, "goods_id")));
                    g.addProperty("goods_num", idNum.length > 1 ? idNum[1] : str(row, "goods_num"));
                    g.add("cart_id", row.get("cart_id"));
                    total = total.add(money(str(g, "goods_price")).multiply(new BigDecimal(str(g, "goods_num"))));
                    goods.add(g);
                }
                JsonObject datas = obj("goods_list", goods);
                datas.addProperty("order_amount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
                JsonObject address = null;
                for (JsonElement a : s.getAsJsonArray("addresses")) {
                    if (memberId.equals(str(a, "member_id")) && (address == null || "1".equals(str(a, "is_default")))) address = a.getAsJsonObject();
                }
                if (address != null) datas.add("address_info", address);
                return datas;
            }
            case "member_buy/load_all_chain": {
                JsonArray list = new JsonArray();
                for (JsonElement c : s.getAsJsonArray("chains")) {
                    if (str(c, "area_id").equals(p.get("area_id"))) list.add(c);
                }
                return obj("chain_list", list);
            }
            case "member_chain/add_chain":
            case "member_chain/edit_chain": {
                if (empty(p, "true_name")) throw new Fail("自提人不能为空");
                if (p.get("mob_phone") == null || !p.get("mob_phone").matches("\\d{11}")) throw new Fail("手机号格式不正确");
                JsonObject chain = need("chains", "chain_id", p.get("chain_id"), "门店不存在");
                JsonObject mc;
                if (call.endsWith("add_chain")) {
                    mc = new JsonObject();
                    mc.addProperty("member_chain_id", String.valueOf(++serial));
                    mc.addProperty("member_id", memberId);
                    mc.addProperty("create_time", now());
                    s.getAsJsonArray("member_chains").add(mc);
                } else {
                    mc = need("member_chains", "member_chain_id", p.get("member_chain_id"), "自提地址不存在");
                    if (!memberId.equals(str(mc, "member_id"))) throw new Fail("自提地址不存在");
                }
                for (Map.Entry<String, JsonElement> e : chain.entrySet()) mc.add(e.getKey(), e.getValue());
                mc.addProperty("true_name", p.get("true_name"));
                mc.addProperty("mob_phone", p.get("mob_phone"));
                return call.endsWith("add_chain") ? obj("member_chain_id", str(mc, "member_chain_id")) : new JsonPrimitive("1");
            }
            case "member_address/address_list": {
                JsonArray list = new JsonArray();
                for (JsonElement a : s.getAsJsonArray("addresses")) {
                    if (memberId.equals(str(a, "member_id"))) list.add(a);
                }
                return obj("address_list", list);
            }
            case "member_address/address_add": {
                if (empty(p, "true_name") || empty(p, "area_id") || empty(p, "address")) throw new Fail("请填写完整的收货地址");
                if ("1".equals(p.get("is_default"))) {
                    for (JsonElement a : s.getAsJsonArray("addresses")) {
                        if (memberId.equals(str(a, "member_id"))) a.getAsJsonObject().addProperty("is_default", "0");
                    }
                }
                JsonObject a = new JsonObject();
                a.addProperty("address_id", String.valueOf(++serial));
                a.addProperty("member_id", memberId);
                for (String k : new String[]{"true_name", "area_id", "city_id", "area_info", "address", "mob_phone", "is_default"}) {
                    a.addProperty(k, p.get(k));
                }
                s.getAsJsonArray("addresses").add(a);
                return obj("address_id", str(a, "address_id"));
            }
            case "member_account/get_mobile_info": {
                JsonObject datas = new JsonObject();
                datas.addProperty("state", !empty(m, "mobile"));
                datas.addProperty("mobile", str(m, "mobile"));
                return datas;
            }
            case "member_security/send_auth_code": {
                if (empty(m, "mobile")) throw new Fail("请先绑定手机");
                String code = String.valueOf(100000 + (++serial * 7919) % 900000);
                m.addProperty("auth_code", code);
                return 1;
            }
            case "member_fund/check_code": {
                checkCodes(m, p);
                return 1;
            }
            case "member_index/my_asset": {
                return obj("predepoit", str(m, "predepoit"));
            }
            case "member_fund/pd_cash_add": {
                if (empty(p, "auth_code") || !p.get("auth_code").equals(str(m, "auth_code"))) throw new Fail("短信验证码错误");
                if (!str(m, "paypwd").equals(p.get("password"))) throw new Fail("支付密码错误");
                BigDecimal amount = money(p.get("pdc_amount"));
                if (amount.signum() <= 0) throw new Fail("提现金额不正确");
                BigDecimal balance = money(str(m, "predepoit"));
                if (amount.compareTo(balance) > 0) throw new Fail("预存款余额不足");
                m.addProperty("predepoit", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
                JsonObject w = new JsonObject();
                w.addProperty("member_id", memberId);
                for (String k : new String[]{"pdc_amount", "pdc_bank_name", "pdc_bank_no", "pdc_bank_user"}) w.addProperty(k, p.get(k));
                s.getAsJsonArray("withdrawals").add(w);
                return 1;
            }
            case "member_order/order_list": {
                JsonArray all = new JsonArray();
                for (JsonElement o : s.getAsJsonArray("orders")) {
                    if (memberId.equals(str(o, "member_id"))) all.add(orderSummary(o.getAsJsonObject()));
                }
                return page(all, p, envelope, "order_list");
            }
            case "member_order/order_info": {
                return obj("order_info", orderInfo(order(memberId, p.get("order_id"))));
            }
            case "member_order/order_receive": {
                JsonObject o = order(memberId, p.get("order_id"));
                if (!"30".equals(str(o, "order_state"))) throw new Fail("该订单不能确认收货");
                o.addProperty("order_state", "40");
                o.addProperty("finnshed_time", now());
                return 1;
            }
            case "member_evaluate/index": {
                JsonObject o = order(memberId, p.get("order_id"));
                if (!"40".equals(str(o, "order_state")) || !"0".equals(str(o, "evaluation_state"))) throw new Fail("该订单不能评价");
                JsonArray goods = new JsonArray();
                for (JsonElement line : o.getAsJsonArray("goods")) {
                    JsonObject g = goodsInfo(find("goods", "goods_id", str(line, "goods_id")));
                    g.add("rec_id", line.getAsJsonObject().get("rec_id"));
                    goods.add(g);
                }
                JsonObject datas = obj("store_info", storeInfo(str(o, "store_id")));
                datas.add("order_goods", goods);
                return datas;
            }
            case "member_evaluate/again": {
                JsonObject o = order(memberId, p.get("order_id"));
                if (!"1".equals(str(o, "evaluation_state"))) throw new Fail("该订单不能追加评价");
                JsonArray list = new JsonArray();
                for (JsonElement e : s.getAsJsonArray("evaluations")) {
                    if (str(o, "order_id").equals(str(e, "geval_orderid"))) list.add(e);
                }
                JsonObject datas = obj("store_info", storeInfo(str(o, "store_id")));
                datas.add("evaluate_goods", list);
                return datas;
            }
            case "member_evaluate/save":
            case "member_evaluate/save_again": {
                JsonObject o = order(memberId, p.get("order_id"));
                boolean again = call.endsWith("again");
                if (!(again ? "1" : "0").equals(str(o, "evaluation_state")) || !"40".equals(str(o, "order_state"))) throw new Fail("该订单不能评价");
                Map<String, JsonObject> byLine = new TreeMap<>();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    Matcher mt = GOODS_PARAM.matcher(e.getKey());
                    if (!mt.matches()) continue;
                    JsonObject g = byLine.get(mt.group(1));
                    if (g == null) byLine.put(mt.group(1), g = new JsonObject());
                    if (mt.group(3) == null) {
                        g.addProperty(mt.group(2), e.getValue());
                    } else {
                        if (!g.has(mt.group(2))) g.add(mt.group(2), new JsonArray());
                        g.getAsJsonArray(mt.group(2)).add(fileUrl(e.getValue()));
                    }
                }
                if (byLine.isEmpty()) throw new Fail("没有要评价的商品");
                for (Map.Entry<String, JsonObject> e : byLine.entrySet()) {
                    JsonObject g = e.getValue();
                    if (str(g, "comment").length() > 150) throw new Fail("评价内容不能超过150字");
                    JsonObject line = null;
                    for (JsonElement l : o.getAsJsonArray("goods")) if (e.getKey().equals(str(l, "rec_id"))) line = l.getAsJsonObject();
                    if (line == null) throw new Fail("订单中没有该商品");
                    if (again) {
                        JsonObject ev = need("evaluations", "geval_ordergoodsid", e.getKey(), "没有该商品的评价");
                        ev.addProperty("geval_content_again", str(g, "comment"));
                        ev.addProperty("geval_image_again", joined(g, "evaluate_image"));
                        ev.addProperty("geval_addtime_again", now());
                    } else {
                        double score = Double.parseDouble(g.has("score") ? str(g, "score") : "0");
                        if (score < 1 || score > 5) throw new Fail("请为商品评分");
                        JsonObject goods = find("goods", "goods_id", str(line, "goods_id"));
                        JsonObject ev = new JsonObject();
                        ev.addProperty("geval_id", String.valueOf(++serial));
                        ev.addProperty("geval_orderid", str(o, "order_id"));
                        ev.addProperty("geval_orderno", str(o, "order_sn"));
                        ev.addProperty("geval_ordergoodsid", e.getKey());
                        ev.addProperty("geval_goodsid", str(goods, "goods_id"));
                        ev.addProperty("geval_goodsname", str(goods, "goods_name"));
                        ev.addProperty("geval_goodsprice", str(line, "goods_price"));
                        ev.addProperty("geval_goodsimage", IMG + "goods" + str(goods, "goods_id") + ".png");
                        ev.addProperty("geval_scores", String.valueOf(score));
                        ev.addProperty("geval_content", str(g, "comment"));
                        ev.addProperty("geval_isanonymous", "1".equals(str(g, "anony")) ? "1" : "0");
                        ev.addProperty("geval_image", joined(g, "evaluate_image"));
                        ev.addProperty("geval_addtime", now());
                        ev.addProperty("geval_frommemberid", memberId);
                        ev.addProperty("geval_storeid", str(o, "store_id"));
                        ev.addProperty("comment", "");
                        ev.addProperty("score", "5");
                        s.getAsJsonArray("evaluations").add(ev);
                    }
                }
                o.addProperty("evaluation_state", again ? "2" : "1");
                return 1;
            }
            case "sns_album/file_upload":
            case "member_refund/upload_pic": {
                byte[] image = uploadedImage(body);
                if (image.length == 0) throw new Fail("请选择图片");
                String name = "upload" + (++serial) + ".png";
                server.files.put(name, image);
                JsonObject datas = new JsonObject();
                datas.addProperty("file_id", serial);
                datas.addProperty("file_name", name);
                datas.addProperty("origin_file_name", "upload.png");
                datas.addProperty("file_url", fileUrl(name));
                return datas;
            }
            case "member_refund/refund_all_form": {
                JsonObject o = order(memberId, p.get("order_id"));
                if (!refundable(o)) throw new Fail("该订单不能退款");
                JsonObject order = new JsonObject();
                order.add("order_id", o.get("order_id"));
                order.add("order_sn", o.get("order_sn"));
                order.addProperty("store_name", str(storeInfo(str(o, "store_id")), "store_name"));
                order.addProperty("allow_refund_amount", orderAmount(o).toPlainString());
                JsonArray goods = new JsonArray();
                for (JsonElement line : o.getAsJsonArray("goods")) {
                    JsonObject g = goodsInfo(find("goods", "goods_id", str(line, "goods_id")));
                    g.add("goods_img_360", g.remove("goods_image_url"));
                    g.add("goods_num", line.getAsJsonObject().get("goods_num"));
                    g.add("goods_price", line.getAsJsonObject().get("goods_price"));
                    goods.add(g);
                }
                JsonObject datas = obj("order", order);
                datas.add("goods_list", goods);
                return datas;
            }
            case "member_refund/refund_all_post": {
                JsonObject o = order(memberId, p.get("order_id"));
                if (!refundable(o)) throw new Fail("该订单不能退款");
                JsonObject r = newRefund(o, memberId, p, "1");
                r.addProperty("refund_amount", orderAmount(o).toPlainString());
                r.addProperty("reason_info", "取消订单，全部退款");
                r.addProperty("goods_name", "订单商品全部退款");
                return 1;
            }
            case "member_refund/refund_form": {
                JsonObject o = order(memberId, p.get("order_id"));
                JsonObject line = returnableLine(o, p.get("order_goods_id"));
                JsonObject goods = goodsInfo(find("goods", "goods_id", str(line, "goods_id")));
                goods.add("goods_img_360", goods.remove("goods_image_url"));
                goods.add("order_goods_id", line.get("rec_id"));
                goods.add("goods_num", line.get("goods_num"));
                goods.add("goods_price", line.get("goods_price"));
                goods.addProperty("goods_pay_price", lineAmount(line).toPlainString());
                JsonObject order = new JsonObject();
                order.add("order_id", o.get("order_id"));
                order.addProperty("store_name", str(storeInfo(str(o, "store_id")), "store_name"));
                JsonObject reasons = new JsonObject();
                for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("reasons").entrySet()) {
                    JsonObject reason = new JsonObject();
                    reason.addProperty("reason_id", e.getKey());
                    reason.add("reason_info", e.getValue());
                    reasons.add(e.getKey(), reason);
                }
                JsonObject datas = obj("order", order);
                datas.add("goods", goods);
                datas.add("reason_list", reasons);
                return datas;
            }
            case "member_refund/refund_post": {
                JsonObject o = order(memberId, p.get("order_id"));
                JsonObject line = returnableLine(o, p.get("order_goods_id"));
                int num = parseInt(p.get("goods_num"), "退货数量不正确");
                if (num < 1 || num > line.get("goods_num").getAsInt()) throw new Fail("退货数量不正确");
                BigDecimal amount = money(p.get("refund_amount"));
                if (amount.signum() <= 0 || amount.compareTo(lineAmount(line)) > 0) throw new Fail("退款金额不正确");
                String reason = str(s.getAsJsonObject("reasons"), p.get("reason_id") == null ? "" : p.get("reason_id"));
                if (reason.isEmpty()) throw new Fail("请选择退货原因");
                JsonObject r = newRefund(o, memberId, p, "2");
                JsonObject goods = find("goods", "goods_id", str(line, "goods_id"));
                r.addProperty("order_goods_id", str(line, "rec_id"));
                r.addProperty("goods_id", str(goods, "goods_id"));
                r.addProperty("goods_name", str(goods, "goods_name"));
                r.addProperty("goods_num", String.valueOf(num));
                r.addProperty("refund_amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
                r.addProperty("reason_info", reason);
                r.addProperty("return_type", "2");
                r.addProperty("ship_state", "0");
                r.addProperty("goods_state_v", "1");
                return 1;
            }
            case "member_refund/get_refund_list":
            case "member_return/get_return_list": {
                boolean returns = call.startsWith("member_return");
                JsonArray all = new JsonArray();
                JsonArray list = s.getAsJsonArray("refunds");
                for (int i = list.size() - 1; i >= 0; i--) {
                    JsonObject r = list.get(i).getAsJsonObject();
                    if (memberId.equals(str(r, "member_id")) && (returns == "2".equals(str(r, "refund_type")))) {
                        all.add(refundView(r, !returns));
                    }
                }
                return page(all, p, envelope, returns ? "return_list" : "refund_list");
            }
            case "member_refund/get_refund_info":
            case "member_return/get_return_info": {
                JsonObject r = need("refunds", "refund_id", call.endsWith("return_info") ? p.get("return_id") : p.get("refund_id"), "记录不存在");
                if (!memberId.equals(str(r, "member_id"))) throw new Fail("记录不存在");
                JsonObject datas = obj(call.endsWith("return_info") ? "return_info" : "refund", refundView(r, false));
                JsonArray pics = new JsonArray();
                for (JsonElement name : r.getAsJsonArray("pics")) pics.add(fileUrl(name.getAsString()));
                datas.add("pic_list", pics);
                return datas;
            }
            case "member_return/ship_form": {
                JsonObject r = shippable(memberId, p.get("return_id"));
                JsonObject datas = new JsonObject();
                datas.addProperty("return_delay", "7");
                datas.addProperty("return_confirm", "7");
                datas.addProperty("refund_sn", str(r, "refund_sn"));
                datas.add("express_list", s.getAsJsonArray("express"));
                return datas;
            }
            case "member_return/ship_post": {
                JsonObject r = shippable(memberId, p.get("return_id"));
                need("express", "express_id", p.get("express_id"), "请选择物流公司");
                if (empty(p, "invoice_no")) throw new Fail("请填写物流单号");
                r.addProperty("express_id", p.get("express_id"));
                r.addProperty("invoice_no", p.get("invoice_no"));
                r.addProperty("ship_state", "2");
                r.addProperty("goods_state_v", "2");
                return 1;
            }
            default:
                throw new Fail("未知接口 " + call);
        }
    }

    private JsonObject loginInfo(JsonObject m) {
        if (empty(m, "key")) m.addProperty("key", "key" + str(m, "member_id") + "x" + (++serial));
        JsonObject datas = new JsonObject();
        datas.addProperty("username", str(m, "username"));
        datas.addProperty("key", str(m, "key"));
        return datas;
    }

    private JsonObject member(Map<String, String> p) {
        if (empty(p, "key")) throw new Fail("请登录");
        JsonObject m = find("members", "key", p.get("key"));
        if (m == null) throw new Fail("请登录");
        return m;
    }

    private void checkCodes(JsonObject m, Map<String, String> p) {
        String captcha = captchaText(p.get("codekey") == null ? "" : p.get("codekey"));
        if (captcha.isEmpty() || !captcha.equalsIgnoreCase(p.get("captcha"))) throw new Fail("图形验证码错误");
        s.getAsJsonObject("captchas").remove(p.get("codekey"));
        if (empty(p, "auth_code") || !p.get("auth_code").equals(str(m, "auth_code"))) throw new Fail("短信验证码错误");
    }

    private JsonObject goodsInfo(JsonObject g) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"goods_id", "store_id", "goods_name", "goods_price", "goods_spec", "goods_jingle"}) {
            r.addProperty(k, str(g, k));
        }
        r.addProperty("goods_image_url", IMG + "goods" + str(g, "goods_id") + ".png");
        return r;
    }

    private JsonObject storeInfo(String storeId) {
        JsonObject store = find("stores", "store_id", storeId);
        JsonObject r = new JsonObject();
        r.addProperty("store_id", storeId);
        r.addProperty("store_name", store == null ? "" : str(store, "store_name"));
        r.addProperty("is_own_shop", store == null ? "0" : str(store, "is_own_shop"));
        return r;
    }

    private JsonObject order(String memberId, String orderId) {
        JsonObject o = need("orders", "order_id", orderId, "订单不存在");
        if (!memberId.equals(str(o, "member_id"))) throw new Fail("订单不存在");
        return o;
    }

    private static String stateDesc(String state) {
        switch (state) {
            case "10":
                return "待付款";
            case "20":
                return "待发货";
            case "30":
                return "待收货";
            case "40":
                return "交易完成";
            default:
                return "已取消";
        }
    }

    private JsonObject orderSummary(JsonObject o) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"order_id", "order_sn", "order_state", "add_time"}) r.addProperty(k, str(o, k));
        r.addProperty("store_name", str(storeInfo(str(o, "store_id")), "store_name"));
        r.addProperty("state_desc", stateDesc(str(o, "order_state")));
        r.addProperty("order_amount", orderAmount(o).toPlainString());
        r.addProperty("if_evaluation", "40".equals(str(o, "order_state")) && "0".equals(str(o, "evaluation_state")));
        r.addProperty("if_evaluation_again", "40".equals(str(o, "order_state")) && "1".equals(str(o, "evaluation_state")));
        JsonArray goods = new JsonArray();
        for (JsonElement line : o.getAsJsonArray("goods")) {
            JsonObject g = goodsInfo(find("goods", "goods_id", str(line, "goods_id")));
            g.add("goods_num", line.getAsJsonObject().get("goods_num"));
            goods.add(g);
        }
        r.add("goods_list", goods);
        return r;
    }

    private JsonObject orderInfo(JsonObject o) {
        JsonObject r = orderSummary(o);
        JsonObject store = find("stores", "store_id", str(o, "store_id"));
        for (String k : new String[]{"payment_time", "shipping_time", "finnshed_time", "payment_name", "reciver_name",
                "reciver_phone", "reciver_addr", "order_message", "invoice", "chain_code"}) {
            r.addProperty(k, str(o, k));
        }
        r.addProperty("store_id", str(o, "store_id"));
        r.addProperty("store_phone", store == null ? "" : str(store, "store_phone"));
        r.addProperty("shipping_fee", money(str(o, "shipping_fee")).toPlainString());
        r.addProperty("real_pay_amount", orderAmount(o).toPlainString());
        r.add("chain_info", o.has("chain_id") ? find("chains", "chain_id", str(o, "chain_id")) : null);
        r.addProperty("if_refund_cancel", refundable(o));
        r.addProperty("if_receive", "30".equals(str(o, "order_state")));
        r.addProperty("if_lock", false);
        r.add("promotion", new JsonArray());
        JsonArray goods = new JsonArray();
        for (JsonElement l : o.getAsJsonArray("goods")) {
            JsonObject line = l.getAsJsonObject();
            JsonObject g = goodsInfo(find("goods", "goods_id", str(line, "goods_id")));
            g.add("rec_id", line.get("rec_id"));
            g.add("goods_num", line.get("goods_num"));
            g.add("goods_price", line.get("goods_price"));
            g.addProperty("image_url", str(g, "goods_image_url"));
            boolean canRefund = returnable(o, line);
            g.addProperty("can_refund", canRefund);
            g.addProperty("refund", canRefund ? 1 : 0);
            goods.add(g);
        }
        r.add("goods_list", goods);
        JsonArray gifts = new JsonArray();
        if (o.has("zengpin_list")) {
            for (JsonElement z : o.getAsJsonArray("zengpin_list")) {
                JsonObject g = find("goods", "goods_id", str(z, "goods_id"));
                JsonObject gift = new JsonObject();
                gift.addProperty("goods_name", str(g, "goods_name"));
                gift.addProperty("goods_num", str(z, "goods_num"));
                gift.addProperty("image_240_url", IMG + "goods" + str(g, "goods_id") + ".png");
                gifts.add(gift);
            }
        }
        r.add("zengpin_list", gifts);
        return r;
    }

    private BigDecimal lineAmount(JsonObject line) {
        return money(str(line, "goods_price")).multiply(new BigDecimal(str(line, "goods_num")));
    }

    private BigDecimal orderAmount(JsonObject o) {
        BigDecimal total = money(str(o, "shipping_fee"));
        for (JsonElement line : o.getAsJsonArray("goods")) total = total.add(lineAmount(line.getAsJsonObject()));
        return total.setScale(2, RoundingMode.HALF_UP);
    }

    private boolean hasRefund(JsonObject o, String recId) {
        for (JsonElement r : s.getAsJsonArray("refunds")) {
            if (str(o, "order_id").equals(str(r, "order_id")) && (recId == null || recId.equals(str(r, "order_goods_id")))) return true;
        }
        return false;
    }

    /** Paid but not yet received, and no refund asked for yet: the whole order may be refunded. */
    private boolean refundable(JsonObject o) {
        String state = str(o, "order_state");
        return ("20".equals(state) || "30".equals(state)) && !hasRefund(o, null);
    }

    /** Received goods that have no return yet may be sent back. */
    private boolean returnable(JsonObject o, JsonObject line) {
        return "40".equals(str(o, "order_state")) && !hasRefund(o, str(line, "rec_id"));
    }

    private JsonObject returnableLine(JsonObject o, String recId) {
        for (JsonElement l : o.getAsJsonArray("goods")) {
            JsonObject line = l.getAsJsonObject();
            if (str(line, "rec_id").equals(recId)) {
                if (!returnable(o, line)) throw new Fail("该商品不能退货");
                return line;
            }
        }
        throw new Fail("订单中没有该商品");
    }

    private JsonObject newRefund(JsonObject o, String memberId, Map<String, String> p, String refundType) {
        JsonObject r = new JsonObject();
        r.addProperty("refund_id", String.valueOf(++serial));
        r.addProperty("refund_sn", "RF" + str(o, "order_sn") + serial);
        r.addProperty("refund_type", refundType);
        r.addProperty("member_id", memberId);
        r.add("order_id", o.get("order_id"));
        r.add("order_sn", o.get("order_sn"));
        r.add("store_id", o.get("store_id"));
        r.addProperty("buyer_message", p.get("buyer_message") == null ? "" : p.get("buyer_message"));
        r.addProperty("seller_state", "待审核");
        r.addProperty("admin_state", "无");
        r.addProperty("seller_message", "");
        r.addProperty("admin_message", "");
        r.addProperty("add_time", now());
        JsonArray pics = new JsonArray();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (PIC_PARAM.matcher(e.getKey()).matches()) {
                if (!server.files.containsKey(e.getValue())) throw new Fail("图片不存在");
                pics.add(e.getValue());
            }
        }
        r.add("pics", pics);
        s.getAsJsonArray("refunds").add(r);
        return r;
    }

    private JsonObject refundView(JsonObject r, boolean goodsList) {
        JsonObject v = r.deepCopy();
        v.remove("pics");
        v.addProperty("store_name", str(storeInfo(str(r, "store_id")), "store_name"));
        String goodsId = str(r, "goods_id");
        if (!goodsId.isEmpty()) v.addProperty("goods_img_360", IMG + "goods" + goodsId + ".png");
        if (goodsList) {
            JsonArray goods = new JsonArray();
            JsonObject o = find("orders", "order_id", str(r, "order_id"));
            JsonArray lines = o != null ? o.getAsJsonArray("goods") : new JsonArray();
            for (JsonElement line : lines) {
                if (!goodsId.isEmpty() && !goodsId.equals(str(line, "goods_id"))) continue;
                JsonObject g = goodsInfo(find("goods", "goods_id", str(line, "goods_id")));
                g.addProperty("goods_img_360", str(g, "goods_image_url"));
                goods.add(g);
            }
            v.add("goods_list", goods);
        }
        return v;
    }

    private JsonObject shippable(String memberId, String returnId) {
        JsonObject r = need("refunds", "refund_id", returnId, "退货记录不存在");
        if (!memberId.equals(str(r, "member_id")) || !"1".equals(str(r, "ship_state"))) throw new Fail("该退货不能发货");
        return r;
    }

    private JsonObject cartRow(String memberId, String cartId) {
        JsonObject row = find("cart", "cart_id", cartId);
        if (row == null || !memberId.equals(str(row, "member_id"))) throw new Fail("购物车中没有该商品");
        return row;
    }

    /** The image bytes of FileUploadRequest's hand-written body: from the first blank line to the line break before the next delimiter. */
    private static byte[] uploadedImage(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\n\n");
        int end = text.indexOf("\n--uploadBoundary", start);
        if (start < 0 || end < start + 2) return new byte[0];
        byte[] image = new byte[end - start - 2];
        System.arraycopy(body, start + 2, image, 0, image.length);
        return image;
    }

    /** The evaluation's pictures as one comma-separated text, the way the evaluation models read them. */
    private static String joined(JsonObject o, String key) {
        StringBuilder r = new StringBuilder();
        for (JsonElement e : o.has(key) ? o.getAsJsonArray(key) : new JsonArray()) r.append(r.length() == 0 ? "" : ",").append(e.getAsString());
        return r.toString();
    }

    private static String fileUrl(String name) {
        return "http://www.shop.example/files/" + name;
    }

    private JsonObject page(JsonArray all, Map<String, String> p, JsonObject envelope, String name) {
        int size = empty(p, "page") ? 10 : Integer.parseInt(p.get("page"));
        int cur = empty(p, "curpage") ? 1 : Integer.parseInt(p.get("curpage"));
        JsonArray r = new JsonArray();
        for (int i = (cur - 1) * size; i >= 0 && i < all.size() && i < cur * size; i++) r.add(all.get(i));
        envelope.addProperty("hasmore", cur * size < all.size());
        envelope.addProperty("page_total", (all.size() + size - 1) / size);
        return obj(name, r);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : s.getAsJsonArray(list)) {
            if (str(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject need(String list, String key, String value, String error) {
        JsonObject o = value == null ? null : find(list, key, value);
        if (o == null) throw new Fail(error);
        return o;
    }

    private static JsonObject obj(String name, Object value) {
        JsonObject o = new JsonObject();
        o.add(name, value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive(String.valueOf(value)));
        return o;
    }

    private static boolean empty(Map<String, String> p, String key) {
        return p.get(key) == null || p.get(key).trim().isEmpty();
    }

    private static boolean empty(JsonObject o, String key) {
        return str(o, key).trim().isEmpty();
    }

    private static int parseInt(String value, String error) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Fail(error);
        }
    }

    private static BigDecimal money(String value) {
        try {
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new Fail("金额不正确");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
