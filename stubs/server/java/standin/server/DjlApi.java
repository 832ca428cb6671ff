// Stand-in for djl's mobile API (index.php?act=..&op=..): answers computed from the "djl" part of
// the state. Envelope {"code":200,"datas":...}; errors {"code":400,"datas":{"error":"..."}}.
package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;

class DjlApi {
    private final ShopServer server;
    private final JsonObject s;

    DjlApi(ShopServer server, JsonObject state) {
        this.server = server;
        this.s = state;
    }

    String captchaText(String codekey) {
        return "";
    }

    JsonObject handle(String call, Map<String, String> p, byte[] body, String type) {
        return null;
    }
}
