// Stand-in for crm's server (Shop/* and Api/getPSOrderList): answers computed from the "crm" part
// of the state. Envelope {"status":1,"msg":"","data":...}; failures have status 0 and a msg.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

class CrmApi {
    private final ShopServer server;
    private final JsonObject s;

    CrmApi(ShopServer server, JsonObject state) {
        this.server = server;
        this.s = state;
        for (String list : new String[]{"users", "goods", "cart", "orders", "loves", "feedback"}) {
            if (!s.has(list)) s.add(list, new JsonArray());
        }
    }

    JsonObject handle(String action, Map<String, String> p, byte[] body, String type) {
        switch (action) {
            case "Api/getPSOrderList": {
                JsonArray data = new JsonArray();
                for (JsonElement o : s.getAsJsonArray("orders")) {
                    if (p.get("state").equals(str(o, "state"))) data.add(order(o.getAsJsonObject()));
                }
                JsonObject r = new JsonObject();
                r.addProperty("status", 1);
                r.add("data", data);
                return r;
            }
            case "Shop/doRegist": {
                if (empty(p, "phone") || empty(p, "password")) return fail("手机号和密码不能为空");
                if (find("users", "phone", p.get("phone")) != null) return fail("该手机号已注册");
                JsonObject u = new JsonObject();
                u.addProperty("id", nextId("users", "id"));
                u.addProperty("phone", p.get("phone"));
                u.addProperty("password", p.get("password"));
                u.addProperty("address", p.get("address"));
                s.getAsJsonArray("users").add(u);
                return ok("注册成功");
            }
            case "Shop/doLogin": {
                JsonObject u = find("users", "phone", p.get("phone"));
                if (u == null || !str(u, "password").equals(p.get("password"))) return fail("手机号或密码错误");
                JsonObject user = new JsonObject();
                user.addProperty("id", u.get("id").getAsInt());
                user.addProperty("phone", str(u, "phone"));
                return ok(user);
            }
            case "Shop/getGoodsInfo": {
                JsonObject g = find("goods", "id", p.get("goodsId"));
                return g == null ? fail("商品不存在") : ok(goods(g));
            }
            case "Shop/doEditName": {
                JsonObject u = user(p);
                if (u == null) return fail("用户不存在");
                if (empty(p, "name")) return fail("名称不能为空");
                u.addProperty("name", p.get("name"));
                return ok("修改成功");
            }
            case "Shop/doOrderOne": {
                if (user(p) == null || find("goods", "id", p.get("goodsId")) == null) return fail("商品不存在");
                JsonObject row = cartRow(p);
                int num = Integer.parseInt(p.get("num"));
                if (num < 1) return fail("数量不能小于1");
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("userId", Integer.parseInt(p.get("userId")));
                    row.addProperty("goods_id", Integer.parseInt(p.get("goodsId")));
                    row.addProperty("num", 0);
                    row.addProperty("is_select", 10);
                    s.getAsJsonArray("cart").add(row);
                }
                row.addProperty("num", row.get("num").getAsInt() + num);
                return ok("已加入购物车");
            }
            case "Shop/getOrderList": {
                JsonArray all = new JsonArray();
                for (JsonElement o : s.getAsJsonArray("orders")) {
                    if (p.containsKey("userId") && !p.get("userId").equals(str(o, "userId"))) continue;
                    if (p.containsKey("type") && !p.get("type").equals(str(o, "state"))) continue;
                    all.add(order(o.getAsJsonObject()));
                }
                return ok(page(all, p.get("page")));
            }
            case "Shop/getCarGoodsList": {
                if (user(p) == null) return fail("用户不存在");
                JsonArray list = new JsonArray();
                for (JsonElement row : s.getAsJsonArray("cart")) {
                    if (p.get("userId").equals(str(row, "userId"))) list.add(cartGoods(row.getAsJsonObject()));
                }
                return ok(list);
            }
            case "Shop/doCheckCarGoods": {
                JsonObject row = cartRow(p);
                if (row == null) return fail("购物车中没有该商品");
                row.addProperty("is_select", row.get("is_select").getAsInt() == 10 ? 20 : 10);
                return ok("操作成功");
            }
            case "Shop/doAddOne":
            case "Shop/doCutOne": {
                JsonObject row = cartRow(p);
                if (row == null) return fail("购物车中没有该商品");
                int num = row.get("num").getAsInt() + (action.endsWith("AddOne") ? 1 : -1);
                if (num < 1) return fail("数量不能小于1");
                row.addProperty("num", num);
                return ok("操作成功");
            }
            case "Shop/getCarOrderData": {
                JsonObject order = carOrder(p.get("userId"));
                return order.getAsJsonArray("goods").size() == 0 ? fail("您还没有选择要结算的商品") : ok(order);
            }
            case "Shop/doOrderCar": {
                JsonObject order = carOrder(p.get("userId"));
                if (order.getAsJsonArray("goods").size() == 0) return fail("您还没有选择要结算的商品");
                if (!str(order, "num").equals(p.get("num")) || new BigDecimal(str(order, "money")).compareTo(new BigDecimal(p.get("money"))) != 0) {
                    return fail("订单金额有误");
                }
                JsonArray lines = new JsonArray();
                JsonArray cart = s.getAsJsonArray("cart");
                for (int i = cart.size() - 1; i >= 0; i--) {
                    JsonObject row = cart.get(i).getAsJsonObject();
                    if (p.get("userId").equals(str(row, "userId")) && row.get("is_select").getAsInt() == 10) {
                        JsonObject line = new JsonObject();
                        line.add("goods_id", row.get("goods_id"));
                        line.add("goods_num", row.get("num"));
                        lines.add(line);
                        cart.remove(i);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("order_num", "CRM" + (1000 + s.getAsJsonArray("orders").size() + 1));
                o.addProperty("userId", Integer.parseInt(p.get("userId")));
                o.addProperty("money", str(order, "money"));
                o.addProperty("state", 10);
                o.add("goods", lines);
                s.getAsJsonArray("orders").add(o);
                return ok(str(o, "order_num"));
            }
            case "Shop/getBuyNowData": {
                JsonObject g = find("goods", "id", p.get("goodsId"));
                if (g == null) return fail("商品不存在");
                JsonObject item = goods(g);
                item.addProperty("num", 1);
                JsonObject order = new JsonObject();
                JsonArray list = new JsonArray();
                list.add(item);
                order.add("goods", list);
                order.addProperty("num", 1);
                order.addProperty("money", str(g, "price"));
                return ok(order);
            }
            case "Shop/getHotGoodsList": {
                JsonArray list = new JsonArray();
                for (JsonElement g : s.getAsJsonArray("goods")) {
                    if (g.getAsJsonObject().has("hot") && g.getAsJsonObject().get("hot").getAsBoolean()) list.add(goods(g.getAsJsonObject()));
                }
                return ok(list);
            }
            case "Shop/doAddOrRemoveLove": {
                if (user(p) == null || find("goods", "id", p.get("goodsId")) == null) return fail("商品不存在");
                JsonArray loves = s.getAsJsonArray("loves");
                for (int i = 0; i < loves.size(); i++) {
                    if (p.get("userId").equals(str(loves.get(i), "userId")) && p.get("goodsId").equals(str(loves.get(i), "goods_id"))) {
                        loves.remove(i);
                        return ok("已取消收藏");
                    }
                }
                JsonObject love = new JsonObject();
                love.addProperty("userId", Integer.parseInt(p.get("userId")));
                love.addProperty("goods_id", Integer.parseInt(p.get("goodsId")));
                loves.add(love);
                return ok("已收藏");
            }
            case "Shop/getCommonGoodsList": {
                String keyword = p.containsKey("keyword") ? p.get("keyword") : "";
                JsonArray all = new JsonArray();
                for (JsonElement g : s.getAsJsonArray("goods")) {
                    if (str(g, "name").contains(keyword)) all.add(goods(g.getAsJsonObject()));
                }
                return ok(page(all, p.get("page")));
            }
            case "Shop/cancelOrder":
            case "Shop/ensureOrder": {
                JsonObject o = find("orders", "order_num", p.get("orderNum"));
                if (o == null || !str(o, "userId").equals(p.get("userId"))) return fail("订单不存在");
                if (action.endsWith("cancelOrder")) {
                    if (o.get("state").getAsInt() != 10) return fail("该订单不能取消");
                    s.getAsJsonArray("orders").remove(o);
                    return ok("订单已取消");
                }
                if (o.get("state").getAsInt() != 20) return fail("该订单不能确认收货");
                o.addProperty("state", 30);
                return ok("已确认收货");
            }
            case "Shop/getUserLoveList": {
                JsonArray all = new JsonArray();
                for (JsonElement love : s.getAsJsonArray("loves")) {
                    if (p.get("userId").equals(str(love, "userId"))) all.add(goods(find("goods", "id", str(love, "goods_id"))));
                }
                return ok(page(all, p.get("page")));
            }
            case "Shop/uploadAvatar": {
                byte[] picture = type == null ? new byte[0] : filePart(body, type.replaceAll(".*boundary=", ""));
                if (picture.length == 0) return fail("没有上传的图片");
                String name = "avatar" + (server.files.size() + 1) + ".png";
                server.files.put(name, picture);
                return ok("http://203.0.113.1:3741/files/" + name);
            }
            case "Shop/doFeedBack": {
                if (empty(p, "content")) return fail("请输入反馈内容");
                JsonObject f = new JsonObject();
                f.addProperty("userId", p.get("userId"));
                f.addProperty("content", p.get("content"));
                s.getAsJsonArray("feedback").add(f);
                return ok("提交成功");
            }
            default:
                return fail("未知接口 " + action);
        }
    }

    /** The content of the first multipart part other than userId: the picture. */
    private static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (int at = text.indexOf(delimiter); at >= 0; ) {
            int start = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf("\r\n" + delimiter, at + delimiter.length());
            if (start < 0 || next < start) break;
            if (!text.substring(at, start).contains("name=\"userId\"")) return Arrays.copyOfRange(body, start + 4, next);
            at = next + 2;
        }
        return new byte[0];
    }

    private JsonObject carOrder(String userId) {
        JsonArray goods = new JsonArray();
        int num = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JsonElement row : s.getAsJsonArray("cart")) {
            if (userId.equals(str(row, "userId")) && row.getAsJsonObject().get("is_select").getAsInt() == 10) {
                JsonObject g = cartGoods(row.getAsJsonObject());
                goods.add(g);
                num += g.get("num").getAsInt();
                money = money.add(new BigDecimal(str(g, "price")).multiply(new BigDecimal(g.get("num").getAsInt())));
            }
        }
        JsonObject order = new JsonObject();
        order.add("goods", goods);
        order.addProperty("num", num);
        order.addProperty("money", money.setScale(2).toPlainString());
        return order;
    }

    private JsonObject cartGoods(JsonObject row) {
        JsonObject g = goods(find("goods", "id", str(row, "goods_id")));
        g.add("num", row.get("num"));
        g.add("is_select", row.get("is_select"));
        return g;
    }

    private JsonObject order(JsonObject o) {
        JsonObject r = o.deepCopy();
        JsonArray goods = new JsonArray();
        for (JsonElement line : o.getAsJsonArray("goods")) {
            JsonObject g = goods(find("goods", "id", str(line, "goods_id")));
            g.add("goods_num", line.getAsJsonObject().get("goods_num"));
            goods.add(g);
        }
        r.add("goods", goods);
        return r;
    }

    private JsonObject goods(JsonObject g) {
        JsonObject r = new JsonObject();
        r.add("id", g.get("id"));
        r.add("goods_id", g.get("id"));
        r.add("name", g.get("name"));
        r.add("price", g.get("price"));
        r.add("specs", g.get("specs"));
        r.addProperty("big_image", "http://203.0.113.1:3741/img/crm" + str(g, "id") + ".png");
        return r;
    }

    private JsonObject user(Map<String, String> p) {
        return find("users", "id", p.get("userId"));
    }

    private JsonObject cartRow(Map<String, String> p) {
        for (JsonElement row : s.getAsJsonArray("cart")) {
            if (str(row, "userId").equals(p.get("userId")) && str(row, "goods_id").equals(p.get("goodsId"))) return row.getAsJsonObject();
        }
        return null;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : s.getAsJsonArray(list)) {
            if (str(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private int nextId(String list, String key) {
        int max = 0;
        for (JsonElement e : s.getAsJsonArray(list)) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    private static JsonArray page(JsonArray all, String page) {
        int from = (page == null ? 0 : Integer.parseInt(page) - 1) * 10;
        JsonArray r = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + 10; i++) r.add(all.get(i));
        return r;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean empty(Map<String, String> p, String key) {
        return p.get(key) == null || p.get(key).trim().isEmpty();
    }

    private static JsonObject ok(Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 1);
        r.addProperty("msg", "");
        r.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(String.valueOf(data)));
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("msg", msg);
        return r;
    }
}
