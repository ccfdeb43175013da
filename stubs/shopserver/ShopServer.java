/*
 * Stand-in for the shop's HTTP backend (the API under AppUtils.baseUrl), which can't be had.
 * A small working server on the JDK's com.sun.net.httpserver, loopback only: the catalogue comes
 * from seed.txt next to this class; users, addresses, carts, orders, works, collections and
 * coupons live in memory and are computed from what the app sends. It also serves the images its
 * replies name: /img/<name>.png (an upload under that name, else a plain one-shape placeholder),
 * /cart/getimg?workid=&skuid=, the help pictures /page/<name>.png and the product page /shop/coverpage. Every path takes GET query and POST form parameters.
 * Start: java -cp <classes> shopserver.ShopServer [port]; point the app at it with
 * -Dcaseonly.baseUrl=<base URL> -Dcaseonly.imageHost=<base URL>.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ShopServer {
    public final HttpServer server;
    public final String baseUrl;

    private final Map<String, List<Map<String, Object>>> seed = new HashMap<>();
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    private final List<Map<String, Object>> carts = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> works = new ArrayList<>();
    private final List<Map<String, Object>> collections = new ArrayList<>();
    private final List<Map<String, Object>> coupons = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long lastId = 10000;

    private ShopServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        readSeed();
        for (Map<String, Object> u : all("user")) {
            u.put("IsOAuth", "0");
            u.put("CTime", now());
            users.add(u);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "shopserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server on the loopback port (0 = a free one); its address is in baseUrl. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** The back office ships an order: status 4, the carrier's code and a tracking line (PostTime stays the order's time). */
    @SuppressWarnings("unchecked")
    public synchronized void ship(String primaryId, String logisticsCode) {
        Map<String, Object> o = orderOf(Collections.singletonMap("primaryId", primaryId));
        primary(o).put("Status", "4");
        ((Map<String, Object>) o.get("Logistics")).put("LogisticsCode", logisticsCode);
        track(o, "已发货");
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            String b = host == null ? baseUrl : "http://" + host;
            if (path.startsWith("/img/") || path.startsWith("/page/") || path.startsWith("/shop/coverpage") || path.equalsIgnoreCase("/cart/getimg")) {
                byte[] img = image(path, p);
                send(ex, 200, (img[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", img);
                return;
            }
            Map<String, Object> reply;
            int code = 200;
            try {
                Object value = answer(path, p, b);
                if (value == null) {
                    code = 404;
                    reply = envelope("0", "未知接口 " + path, "");
                } else {
                    reply = envelope("1", "", value);
                }
            } catch (IllegalArgumentException refused) {
                reply = envelope("0", refused.getMessage(), "");
            }
            send(ex, code, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    json(envelope("0", "服务器错误", "")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> envelope(String status, String error, Object value) {
        return m("Status", status, "ErrorSimple", error, "ErrorDetailed", error, "Value", value);
    }

    // ---------------------------------------------------------------- API

    /** The Value of a path's reply, or null for an unknown path; a refusal throws IllegalArgumentException. */
    private synchronized Object answer(String path, Map<String, String> p, String b) {
        switch (path) {
            // ---- users
            case "/User/Login": {
                Map<String, Object> u = find(users, "Mail", v(p, "LoginName").toLowerCase());
                need(u != null, "该邮箱尚未注册");
                need(u.get("Pwd") != null && u.get("Pwd").equals(v(p, "Pwd")), "密码错误");
                return user(u, b);
            }
            case "/User/Register": {
                String mail = (v(p, "Mail").isEmpty() ? v(p, "LoginName") : v(p, "Mail")).toLowerCase();
                need(mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "请填写正确的邮箱");
                need(!v(p, "Pwd").isEmpty(), "请填写密码");
                need(find(users, "Mail", mail) == null, "该邮箱已注册");
                return user(newUser(mail, v(p, "Pwd"), v(p, "NickName"), "0"), b);
            }
            case "/User/UserOAuth": {
                need(!v(p, "openId").isEmpty(), "授权登录失败");
                Map<String, Object> u = find(users, "OpenId", v(p, "openId"));
                if (u == null) {
                    u = newUser("", null, v(p, "nickname"), "1");
                    u.put("OpenId", v(p, "openId"));
                }
                return user(u, b);
            }
            case "/User/ForgotPassword":
                need(find(users, "Mail", v(p, "email").toLowerCase()) != null, "该邮箱尚未注册");
                return "";
            case "/User/ChangePassword": {
                Map<String, Object> u = userOf(p, "userid");
                need(Objects.equals(u.get("Pwd"), v(p, "oldpwd")), "原密码错误");
                need(!v(p, "newpwd").isEmpty(), "请填写新密码");
                u.put("Pwd", v(p, "newpwd"));
                return "";
            }
            case "/User/ChangeNickname": {
                Map<String, Object> u = userOf(p, "userid");
                // one path for both edits: a request without a nickname (the introduction screen's) keeps it
                need(!p.containsKey("nickname") || !v(p, "nickname").isEmpty(), "昵称不能为空");
                u.put("Nickname", p.containsKey("nickname") ? v(p, "nickname") : u.get("Nickname"));
                u.put("Description", v(p, "description"));
                return "";
            }
            case "/User/Head": {
                Map<String, Object> u = userOf(p, "UserId");
                uploads.put("head" + u.get("UserId"), picture(v(p, "FileCode")));
                return "";
            }
            case "/User/Feed":
                need(!v(p, "contents").isEmpty(), "请填写反馈内容");
                feedback.add(m("Contents", v(p, "contents"), "Contact", v(p, "contact"),
                        "UserVersion", v(p, "userVersion"), "UserId", v(p, "userid"), "Time", now()));
                return "";

            // ---- catalogue
            case "/Goods/Tabs": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> t : all("tab")) {
                    List<Object> names = new ArrayList<>();
                    for (Map<String, Object> g : goodsOfTab(s(t, "TabsId"))) {
                        names.add(g.get("Title"));
                    }
                    out.add(m("TabsId", t.get("TabsId"), "Name", t.get("Name"), "Val", t.get("Val"),
                            "TabsImgUrl", img(b, "tab" + t.get("TabsId")), "List", names));
                }
                return out;
            }
            case "/Goods/Goods": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> g : all("goods")) {
                    out.add(goods(g, b));
                }
                return m("List", out);
            }
            case "/Goods/Color": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : all("color")) {
                    String id = s(c, "ColorId");
                    out.add(m("ColorFile", "color" + id, "ColorFileUrl", img(b, "color" + id + "_" + s(c, "ColorVal").substring(1)),
                            "ColorVal", c.get("ColorVal"), "DelimitId", "1", "File", "color" + id + ".png", "IsLoad", "1",
                            "Name", c.get("Name"), "PropertyId", id, "Sno", id));
                }
                return out;
            }
            case "/Style/List": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> st : all("style")) {
                    String id = s(st, "StyleId");
                    // StyleLoader reads the page width, height and cell list all under the blank key;
                    // one key holds one value, so it carries the (square) page size, that of the page's
                    // placeholder images (the contour is cut by page units).
                    out.add(m("StyleId", id, "ContourUrl", img(b, "contour" + id), "ProductUrl", img(b, "product" + id),
                            "OverlayOutUrl", img(b, "overlay" + id), "", 200, "IsTemplate", Integer.parseInt(s(st, "IsTemplate")),
                            "GoodsList", Arrays.asList(s(st, "GoodsList").split(","))));
                }
                return m("List", out);
            }
            case "/Goods/GoodsSearch": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> g : goodsOfTab(v(p, "tabId"))) {
                    List<Object> covers = new ArrayList<>();
                    for (Map<String, Object> k : where(all("sku"), "GoodsId", s(g, "GoodsId"))) {
                        String id = s(k, "SkuId");
                        covers.add(m("CoverFileUrl", img(b, "cover" + id), "MaskFileUrl", img(b, "mask" + g.get("GoodsId")),
                                "ImgFileUrl", img(b, "case" + id), "Margin", 2, "Price", k.get("Price"), "Name", skuName(k),
                                "", Arrays.asList(m("ImgFileUrl", img(b, "case" + id + "_1")), m("ImgFileUrl", img(b, "case" + id + "_2"))),
                                "BuildId", k.get("BuildId"), "ColorId", k.get("ColorId"), "Dpi", 300));
                    }
                    Map<String, Object> item = goods(g, b);
                    item.put("", covers);
                    out.add(item);
                }
                return page(out, num(v(p, "pageIndex"), 1), num(v(p, "pageSize"), 20));
            }
            case "/Goods/Subject": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> su : all("subject")) {
                    String id = s(su, "SubjectId");
                    out.add(m("ImgFileUrl", img(b, "subject" + id), "MiniFileUrl", img(b, "subject" + id + "_mini"),
                            "Name", su.get("Name"), "SubjectId", id));
                }
                return out;
            }
            case "/Sys/Logistics": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : all("logistics")) {
                    Map<String, Object> item = new LinkedHashMap<>(c);
                    item.put("Url", img(b, "logistics" + c.get("ConfigId")));
                    out.add(item);
                }
                return out;
            }

            // ---- store designs and collections
            case "/Shop/Search": {
                List<Map<String, Object>> ds = designsOfTab(v(p, "tabId"));
                if (!v(p, "subjectId").isEmpty()) {
                    ds.removeIf(d -> !v(p, "subjectId").equals(d.get("SubjectId")));
                }
                if ("collection".equals(v(p, "orderBy"))) {
                    ds.sort(Comparator.comparingLong(d -> -collected(s(d, "DesignId"))));
                }
                return page(designs(ds, null, b), num(v(p, "pageIndex"), 1), 10);
            }
            case "/Goods/SubjectRecommend": {
                List<Map<String, Object>> ds = designsOfTab(v(p, "tabId"));
                ds.removeIf(d -> !"1".equals(d.get("Recommend")));
                return page(designs(ds, null, b), num(v(p, "pageIndex"), 1), 10);
            }
            case "/Shop/User":
                return page(designs(where(all("design"), "UserId", v(p, "userId")), null, b), num(v(p, "pageIndex"), 1), 10);
            case "/Shop/CollectionByUser": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : where(collections, "UserId", v(p, "userid"))) {
                    out.add(designs(Collections.singletonList(design(s(c, "DesignId"))), s(c, "SkuId"), b).get(0));
                }
                Collections.reverse(out);
                return page(out, num(v(p, "pageIndex"), 1), 10);
            }
            case "/Shop/Detailed":
                return detail(design(v(p, "designId")), v(p, "skuid"), b);
            case "/Shop/CollectionExist":
                return collection(p) != null ? "True" : "False";
            case "/Shop/AddCollection": {
                Map<String, Object> u = userOf(p, "userId");
                Map<String, Object> d = design(v(p, "designId"));
                need(collection(p) == null, "已经收藏过了");
                String sku = find(all("sku"), "SkuId", v(p, "skuId")) != null ? v(p, "skuId") : s(d, "DefaultSkuId");
                collections.add(m("UserId", u.get("UserId"), "DesignId", d.get("DesignId"), "SkuId", sku));
                return "";
            }
            case "/Shop/DeleteByDesign":
                need(collections.remove(collection(p)), "尚未收藏");
                return "";

            // ---- works (the user's own designs)
            case "/Works/Add": {
                Map<String, Object> u = userOf(p, "userId");
                List<Map<String, Object>> ks = where(all("sku"), "GoodsId", v(p, "goodsid"));
                need(!ks.isEmpty(), "商品不存在");
                Map<String, Object> k = ks.get(0);
                for (Map<String, Object> c : ks) {
                    if (v(p, "color").equals(c.get("ColorId")) && v(p, "build").equals(c.get("BuildId"))) {
                        k = c;
                    }
                }
                String id = id();
                works.add(m("WorksId", id, "UserId", u.get("UserId"), "SkuId", k.get("SkuId"), "GoodsId", k.get("GoodsId"),
                        "Title", goodsOf(k).get("Title") + " 我的设计", "Serial", "W" + id, "Uploaded", false));
                List<Object> source = new ArrayList<>();
                for (int i = 1; i <= Math.max(1, num(v(p, "userImgNum"), 1)); i++) {
                    source.add(m("SaveId", id + "-" + i));
                }
                return m("Source", source, "WorksId", id, "SkuId", k.get("SkuId"));
            }
            case "/Works/Upload": {
                Map<String, Object> w = find(works, "WorksId", v(p, "saveId").replaceFirst("-.*", ""));
                need(w != null, "作品不存在");
                uploads.put("works" + w.get("WorksId"), picture(v(p, "base64")));
                w.put("Uploaded", true);
                return "";
            }
            case "/Works/List": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> w : where(works, "UserId", v(p, "uid"))) {
                    if (Boolean.TRUE.equals(w.get("Uploaded"))) {
                        out.add(0, m("WorksId", w.get("WorksId"), "SkuId", w.get("SkuId"),
                                "TempImg", Collections.singletonList(m("ImgFile640bgUrl", img(b, "works" + w.get("WorksId"))))));
                    }
                }
                return page(out, num(v(p, "pageIndex"), 1), num(v(p, "pageSize"), 10));
            }
            case "/Works/Get": {
                Map<String, Object> w = worksOf(p);
                Map<String, Object> k = find(all("sku"), "SkuId", v(p, "skuid"));
                k = k != null ? k : find(all("sku"), "SkuId", s(w, "SkuId"));
                Map<String, Object> g = goodsOf(k);
                Map<String, Object> t = find(all("tab"), "TabsId", s(g, "TabsId"));
                return m("WorksId", w.get("WorksId"), "Title", w.get("Title"), "Serial", w.get("Serial"), "UserId", w.get("UserId"),
                        "Color", colorName(k), "SkuId", k.get("SkuId"), "GoodsId", k.get("GoodsId"),
                        "Sku", m("Name", skuName(k), "Price", k.get("Price"), "Weight", k.get("Weight")),
                        "Tabs", m("Name", t == null ? "" : t.get("Name")), "Goods", m("Title", g.get("Title")),
                        "TempImg", Collections.singletonList(m("ImgFile640bgUrl", img(b, "works" + w.get("WorksId")))),
                        "SkuImg", Collections.singletonList(m("Types", 2, "ImgFileUrl", img(b, "case" + k.get("SkuId")))));
            }
            case "/Works/Delete": {
                Map<String, Object> w = worksOf(p);
                works.remove(w);
                uploads.remove("works" + w.get("WorksId"));
                return "";
            }

            // ---- addresses
            case "/Address/List":
                return where(addresses, "UserId", v(p, "userid"));
            case "/Address/Add": {
                Map<String, Object> u = userOf(p, "userid");
                Map<String, Object> a = m("UserId", u.get("UserId"), "Address2", "", "Telephone", "",
                        "IsDefault", where(addresses, "UserId", s(u, "UserId")).isEmpty() ? "1" : "0");
                fillAddress(a, p);
                a.put("AddressId", id());
                addresses.add(a);
                return a.get("AddressId");
            }
            case "/Address/Edit": {
                Map<String, Object> a = addressOf(p);
                need(a.get("UserId").equals(v(p, "userid")), "地址不存在");
                fillAddress(a, p);
                return "";
            }
            case "/Address/Delete": {
                Map<String, Object> a = addressOf(p);
                addresses.remove(a);
                List<Map<String, Object>> rest = where(addresses, "UserId", s(a, "UserId"));
                if ("1".equals(a.get("IsDefault")) && !rest.isEmpty()) {
                    rest.get(0).put("IsDefault", "1");
                }
                return "";
            }
            case "/Address/IsDefault": {
                Map<String, Object> a = addressOf(p);
                for (Map<String, Object> o : where(addresses, "UserId", s(a, "UserId"))) {
                    o.put("IsDefault", o == a ? "1" : "0");
                }
                return "";
            }

            // ---- cart
            case "/Cart/List": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : where(carts, "UserId", v(p, "userid"))) {
                    out.add(cartItem(c, b));
                }
                return out;
            }
            case "/Cart/Add": {
                Map<String, Object> u = userOf(p, "userid");
                need(find(all("sku"), "SkuId", v(p, "SkuId")) != null, "商品不存在");
                int n = num(v(p, "num"), 0);
                need(n > 0, "数量不正确");
                for (Map<String, Object> c : where(carts, "UserId", s(u, "UserId"))) {
                    if (c.get("SkuId").equals(v(p, "SkuId")) && c.get("WorksId").equals(v(p, "worksId"))) {
                        c.put("Num", (Integer) c.get("Num") + n);
                        return c.get("CartId");
                    }
                }
                String id = id();
                carts.add(m("CartId", id, "UserId", u.get("UserId"), "SkuId", v(p, "SkuId"), "WorksId", v(p, "worksId"), "Num", n));
                return id;
            }
            case "/Cart/Edit": {
                Map<String, Object> c = cartOf(p);
                int n = num(v(p, "num"), 0);
                need(n > 0, "数量不正确");
                c.put("Num", n);
                return "";
            }
            case "/Cart/Delete":
                carts.remove(cartOf(p));
                return "";

            // ---- coupons
            case "/Order/CouponByUser": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : where(coupons, "UserId", v(p, "UserId"))) {
                    if (!Boolean.TRUE.equals(c.get("Used"))) {
                        out.add(m("Consumption", c.get("Consumption"), "Reduction", c.get("Reduction"), "CreatedTime", c.get("CreatedTime"),
                                "CouponCode", c.get("CouponCode"), "EndTime", c.get("EndTime"), "Title", c.get("Title"),
                                "AppImgFileUrl", img(b, "coupon" + c.get("CouponCode"))));
                    }
                }
                return out;
            }
            case "/Order/DoCoupon": {
                Map<String, Object> u = userOf(p, "userid");
                Map<String, Object> c = find(all("coupon"), "CouponCode", v(p, "coupon").toUpperCase());
                need(c != null, "优惠码无效");
                need(s(c, "EndTime").compareTo(now()) > 0, "优惠码已过期");
                need(heldCoupon(s(u, "UserId"), s(c, "CouponCode")) == null, "您已领取过该优惠券");
                Map<String, Object> held = new LinkedHashMap<>(c);
                held.put("UserId", u.get("UserId"));
                held.put("CreatedTime", now());
                coupons.add(held);
                return "";
            }

            // ---- orders and payment
            case "/Order/Create":
                return m("Primary", createOrder(p).get("Primary"));
            case "/Order/PageList": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : where(orders, "UserId", v(p, "userId"))) {
                    String st = s(primary(o), "Status");
                    if (s(o, "Hidden").equals(v(p, "isHide").equals("1") ? "1" : "0")
                            && (!"1".equals(v(p, "isUnComplete")) || Arrays.asList("1", "2", "3", "4", "8").contains(st))) {
                        out.add(0, m("Primary", o.get("Primary"), "Logistics", o.get("Logistics"), "Detailed", o.get("Detailed")));
                    }
                }
                return page(out, num(v(p, "pageIndex"), 1), num(v(p, "pageSize"), 10));
            }
            case "/Order/DoClose": {
                Map<String, Object> o = orderOf(p);
                need("1".equals(primary(o).get("Status")), "该订单无法取消");
                primary(o).put("Status", "7");
                track(o, "订单已取消");
                Map<String, Object> c = heldCoupon(s(o, "UserId"), s(primary(o), "CouponId"));
                if (c != null) {
                    c.put("Used", false);
                }
                return "";
            }
            case "/Order/OrderHide":
                orderOf(p).put("Hidden", "1");
                return "";
            case "/Pay/app_key": {
                Map<String, Object> pr = payable(p);
                String order = "out_trade_no=\"" + pr.get("Serial") + "\"&subject=\"订单" + pr.get("Serial") + "\"&total_fee=\""
                        + pr.get("PayMoney") + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
                return order + "&sign=\"" + md5(order) + "\"&sign_type=\"MD5\"";
            }
            case "/Pay/PayWeiXin": {
                Map<String, Object> pr = payable(p);
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                String nonce = md5(pr.get("Serial") + time).substring(0, 16);
                String prepay = "wx" + pr.get("Serial");
                return m("appid", "stub", "package", "Sign=WXPay", "noncestr", nonce, "partnerid", "stub", "prepayid", prepay,
                        "sign", md5("stub" + nonce + prepay + time), "timestamp", time);
            }
            default:
                return null;
        }
    }

    private Map<String, Object> createOrder(Map<String, String> p) {
        Map<String, Object> u = userOf(p, "userId");
        String uid = s(u, "UserId");
        Map<String, Object> a = find(addresses, "AddressId", v(p, "addressId"));
        need(a != null && uid.equals(a.get("UserId")), "请选择收货地址");
        Map<String, Object> conf = find(all("logistics"), "ConfigId", v(p, "logisticsConfgId"));
        need(conf != null, "请选择配送方式");

        List<Object> lines = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO;
        int weight = 0;
        int count = 0;
        List<Map<String, Object>> bought = new ArrayList<>();
        if (!v(p, "worksId").isEmpty() && !v(p, "skuId").isEmpty()) {
            need(find(all("sku"), "SkuId", v(p, "skuId")) != null, "商品不存在");
            bought.add(m("SkuId", v(p, "skuId"), "WorksId", v(p, "worksId"), "Num", 1));
        } else {
            for (String id : v(p, "cartList").split("[|,]")) {
                Map<String, Object> c = find(carts, "CartId", id.trim());
                if (c != null && uid.equals(c.get("UserId"))) {
                    bought.add(c);
                }
            }
        }
        need(!bought.isEmpty(), "没有要结算的商品");
        for (Map<String, Object> c : bought) {
            Map<String, Object> k = find(all("sku"), "SkuId", s(c, "SkuId"));
            int n = (Integer) c.get("Num");
            BigDecimal unit = unitPrice(k, s(c, "WorksId"));
            goods = goods.add(unit.multiply(BigDecimal.valueOf(n)));
            weight += num(s(k, "Weight"), 0) * n;
            count += n;
            lines.add(m("SkuId", k.get("SkuId"), "WorksId", c.get("WorksId"), "Title", itemTitle(k, s(c, "WorksId")),
                    "Price", money(unit), "Num", n));
        }

        int capped = num(s(conf, "CappedWeight"), 0);
        need(capped <= 0 || weight <= capped, "超出该配送方式的重量上限");
        BigDecimal freight = dec(s(conf, "FirstPrice"));

        BigDecimal reduction = BigDecimal.ZERO;
        String code = v(p, "couponId");
        Map<String, Object> coupon = null;
        if (!code.isEmpty()) {
            coupon = heldCoupon(uid, code.toUpperCase());
            need(coupon != null && !Boolean.TRUE.equals(coupon.get("Used")), "优惠券不可用");
            need(s(coupon, "EndTime").compareTo(now()) > 0, "优惠券已过期");
            need(goods.compareTo(dec(s(coupon, "Consumption"))) >= 0, "未达到优惠券的使用金额");
            reduction = dec(s(coupon, "Reduction"));
            coupon.put("Used", true);
        }
        BigDecimal pay = goods.add(freight).subtract(reduction).max(BigDecimal.ZERO);
        carts.removeAll(bought);

        String id = id();
        Date at = new Date();
        String time = now(at);
        Map<String, Object> primary = m("Postage", money(freight), "OrderMoney", money(goods), "CouponId", coupon == null ? "" : coupon.get("CouponCode"),
                "Reduction", money(reduction), "PrimaryId", id, "Serial", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                "PaymentCode", "", "CurrencyId", "1", "PayCurrencyId", v(p, "payCurrencyId"), "ExchangeRate", "1", "PayMoney", money(pay),
                "PayPostage", money(freight), "Status", "1", "Num", count, "ModeId", conf.get("ConfigId"),
                "PostTime", "/Date(" + at.getTime() + ")/", "PayTime", "",
                "OrderTime", time, "UserRemark", v(p, "userRemark"), "OrdersSources", v(p, "ordersSources"));
        Map<String, Object> logistics = m("Name", a.get("Name"), "Area", a.get("Area"), "City", a.get("City"), "Villages", a.get("Villages"),
                "Address1", a.get("Address1"), "Address2", a.get("Address2"), "Phone", a.get("Phone"),
                "LogisticsName", conf.get("Title"), "LogisticsCode", "", "LogisticsMsgJson", new ArrayList<>());
        Map<String, Object> o = m("UserId", uid, "Hidden", "0", "Primary", primary, "Logistics", logistics, "Detailed", lines);
        track(o, "订单已提交，等待付款");
        orders.add(o);
        return o;
    }

    // ---------------------------------------------------------------- records

    private Map<String, Object> user(Map<String, Object> u, String b) {
        String id = s(u, "UserId");
        return m("IsOAuth", u.get("IsOAuth"), "UserId", id, "Nickname", u.get("Nickname"), "Mail", u.get("Mail"),
                "Description", u.get("Description"), "IsState", "1", "IsDesigner", u.get("IsDesigner"), "IsGuest", "0",
                "CTime", u.get("CTime"), "HeadUrl", img(b, "head" + id), "HeadMiniUrl", img(b, "head" + id),
                "BackFileUrl", img(b, "back" + id), "IsLoad", "1");
    }

    private Map<String, Object> newUser(String mail, String pwd, String nickname, String oauth) {
        String id = id();
        String nick = !nickname.isEmpty() ? nickname : mail.isEmpty() ? "用户" + id : mail.substring(0, mail.indexOf('@'));
        Map<String, Object> u = m("UserId", id, "Mail", mail, "Pwd", pwd, "Nickname", nick, "Description", "",
                "IsDesigner", "0", "IsOAuth", oauth, "CTime", now());
        users.add(u);
        return u;
    }

    private Map<String, Object> goods(Map<String, Object> g, String b) {
        return m("GoodsId", g.get("GoodsId"), "Description", g.get("Description"), "Title", g.get("Title"),
                "ShowFileUrl", img(b, "goods" + g.get("GoodsId")));
    }

    private List<Map<String, Object>> goodsOfTab(String tabId) {
        Map<String, Object> t = find(all("tab"), "TabsId", tabId);
        return t == null || "all".equals(t.get("Val")) ? all("goods") : where(all("goods"), "TabsId", tabId);
    }

    private Map<String, Object> goodsOf(Map<String, Object> sku) {
        return find(all("goods"), "GoodsId", s(sku, "GoodsId"));
    }

    private Object colorName(Map<String, Object> k) {
        return find(all("color"), "ColorId", s(k, "ColorId")).get("Name");
    }

    private String skuName(Map<String, Object> k) {
        return goodsOf(k).get("Title") + " " + colorName(k) + " "
                + find(all("build"), "BuildId", s(k, "BuildId")).get("Name");
    }

    /** Designs whose default SKU's goods is in the tab, newest first. */
    private List<Map<String, Object>> designsOfTab(String tabId) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> gs = goodsOfTab(tabId);
        for (Map<String, Object> d : all("design")) {
            if (gs.contains(goodsOf(find(all("sku"), "SkuId", s(d, "DefaultSkuId"))))) {
                out.add(0, d);
            }
        }
        return out;
    }

    private Map<String, Object> design(String id) {
        Map<String, Object> d = find(all("design"), "DesignId", id);
        need(d != null, "该设计不存在");
        return d;
    }

    private long collected(String designId) {
        return where(collections, "DesignId", designId).size();
    }

    private List<Object> designs(List<Map<String, Object>> ds, String collectSku, String b) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : ds) {
            String id = s(d, "DesignId");
            Map<String, Object> k = find(all("sku"), "SkuId", collectSku != null ? collectSku : s(d, "DefaultSkuId"));
            Map<String, Object> u = find(users, "UserId", s(d, "UserId"));
            out.add(m("DesignId", id, "DefaultSkuId", d.get("DefaultSkuId"), "CollectionSkuId", collectSku == null ? "" : collectSku,
                    "Title", d.get("Title"), "DesignUrl", img(b, "design" + id), "UserId", d.get("UserId"),
                    "Price", money(dec(s(k, "Price")).add(dec(s(d, "DesignPrice")))), "GoodsPrice", k.get("Price"),
                    "DesignPrice", d.get("DesignPrice"), "SourceMini", img(b, "design" + id + "_mini"),
                    "Nickname", u == null ? "" : u.get("Nickname"), "HeadUrl", img(b, "head" + d.get("UserId")),
                    "SourceImgList", Arrays.asList(img(b, "design" + id), img(b, "design" + id + "_" + k.get("SkuId")))));
        }
        return out;
    }

    private Map<String, Object> detail(Map<String, Object> d, String skuId, String b) {
        String id = s(d, "DesignId");
        Map<String, Object> k = find(all("sku"), "SkuId", skuId);
        k = k != null ? k : find(all("sku"), "SkuId", s(d, "DefaultSkuId"));
        Map<String, Object> g = goodsOf(k);
        // the colours of the shown goods and build (one price), the shown SKU first; the design's own
        // price comes on top of Price (the app adds AppSkuList Price, Design Price and DesignPrice)
        List<Object> skus = new ArrayList<>();
        for (Map<String, Object> o : where(where(all("sku"), "GoodsId", s(g, "GoodsId")), "BuildId", s(k, "BuildId"))) {
            skus.add(o == k ? 0 : skus.size(), m("Price", o.get("Price"), "ColorId", o.get("ColorId"), "SkuId", o.get("SkuId"),
                    "BuildId", o.get("BuildId")));
        }
        // the case types of the shown model, the shown one first
        List<Object> goodsList = new ArrayList<>();
        for (Map<String, Object> o : where(all("goods"), "TabsId", s(g, "TabsId"))) {
            goodsList.add(o == g ? 0 : goodsList.size(), m("Title", o.get("Title"), "DefaultSkuId",
                    o == g ? k.get("SkuId") : where(all("sku"), "GoodsId", s(o, "GoodsId")).get(0).get("SkuId"), "GoodsId", o.get("GoodsId")));
        }
        // the design on each phone model (tab), on the shown goods where the tab holds it
        List<Object> tabs = new ArrayList<>();
        for (Map<String, Object> t : all("tab")) {
            List<Map<String, Object>> gs = goodsOfTab(s(t, "TabsId"));
            if (!gs.isEmpty()) {
                Map<String, Object> tg = gs.contains(g) ? g : gs.get(0);
                tabs.add(m("DesignGoods", m("TabsId", t.get("TabsId"), "DesignId", id, "GoodsId", tg.get("GoodsId"),
                        "DefaultSkuId", tg == g ? k.get("SkuId") : where(all("sku"), "GoodsId", s(tg, "GoodsId")).get(0).get("SkuId"))));
            }
        }
        Map<String, Object> u = find(users, "UserId", s(d, "UserId"));
        String shown = img(b, "design" + id + "_" + k.get("SkuId"));
        return m("Link", m("ImgFile640bgUrl", shown),
                "SkuImg", Arrays.asList(m("Types", "2", "ImgFileUrl", shown), m("Types", "2", "ImgFileUrl", img(b, "case" + k.get("SkuId")))),
                "Design", m("DesignId", id, "DefaultSkuId", d.get("DefaultSkuId"), "Price", "0.00",
                        "DesignPrice", d.get("DesignPrice"), "Title", d.get("Title")),
                "AppSkuList", skus, "User", m("Description", u == null ? "" : u.get("Description")),
                "GoodsList", goodsList, "TabsList", tabs);
    }

    private Map<String, Object> collection(Map<String, String> p) {
        for (Map<String, Object> c : where(collections, "UserId", v(p, "userId"))) {
            if (c.get("DesignId").equals(v(p, "designId"))) {
                return c;
            }
        }
        return null;
    }

    /** One piece's price: the SKU's, plus the design's when worksId names a store design. */
    private BigDecimal unitPrice(Map<String, Object> k, String worksId) {
        Map<String, Object> d = find(works, "WorksId", worksId) == null ? find(all("design"), "DesignId", worksId) : null;
        return dec(s(k, "Price")).add(d == null ? BigDecimal.ZERO : dec(s(d, "DesignPrice")));
    }

    private String itemTitle(Map<String, Object> k, String worksId) {
        Map<String, Object> w = find(works, "WorksId", worksId);
        Map<String, Object> d = find(all("design"), "DesignId", worksId);
        String sku = goodsOf(k).get("Title") + " " + find(all("build"), "BuildId", s(k, "BuildId")).get("Name");
        return (w != null ? s(w, "Title") : d != null ? s(d, "Title") + " " + sku : sku) + "|" + colorName(k);
    }

    private Map<String, Object> cartItem(Map<String, Object> c, String b) {
        Map<String, Object> k = find(all("sku"), "SkuId", s(c, "SkuId"));
        String wid = s(c, "WorksId");
        Map<String, Object> d = find(works, "WorksId", wid) == null ? find(all("design"), "DesignId", wid) : null;
        String image = find(works, "WorksId", wid) != null ? img(b, "works" + wid) : d != null ? img(b, "design" + wid) : img(b, "case" + k.get("SkuId"));
        return m("CartId", c.get("CartId"), "ColorId", k.get("ColorId"), "DesignId", d == null ? "0" : d.get("DesignId"),
                "DesignPrice", d == null ? "0.00" : d.get("DesignPrice"), "GoodsId", k.get("GoodsId"), "GoodsPrice", k.get("Price"),
                "Num", c.get("Num"), "Price", k.get("Price"), "UserId", c.get("UserId"), "WorksId", wid,
                "Weight", k.get("Weight"), "SkuId", k.get("SkuId"), "ImgList", Collections.singletonList(image));
    }

    private void fillAddress(Map<String, Object> a, Map<String, String> p) {
        need(!v(p, "Name").isEmpty() && !v(p, "phone").isEmpty() && !v(p, "address1").isEmpty(), "请填写完整的收货信息");
        a.put("Name", v(p, "Name"));
        a.put("Phone", v(p, "phone"));
        a.put("Address1", v(p, "address1"));
        a.put("ZipCode", v(p, "zipCode"));
        a.put("Area", v(p, "area"));
        a.put("City", v(p, "city"));
        a.put("Villages", v(p, "villages"));
        a.put("CountryId", v(p, "countryId"));
    }

    private Map<String, Object> heldCoupon(String userId, String code) {
        for (Map<String, Object> c : where(coupons, "UserId", userId)) {
            if (c.get("CouponCode").equals(code)) {
                return c;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> primary(Map<String, Object> order) {
        return (Map<String, Object>) order.get("Primary");
    }

    @SuppressWarnings("unchecked")
    private static void track(Map<String, Object> order, String line) {
        Map<String, Object> l = (Map<String, Object>) order.get("Logistics");
        ((List<Object>) l.get("LogisticsMsgJson")).add(m("context", line, "time", now()));
    }

    private Map<String, Object> payable(Map<String, String> p) {
        Map<String, Object> pr = primary(orderOf(p));
        need("1".equals(pr.get("Status")), "该订单不能支付");
        return pr;
    }

    private Map<String, Object> userOf(Map<String, String> p, String key) {
        return found(find(users, "UserId", v(p, key)), "请先登录");
    }

    private Map<String, Object> worksOf(Map<String, String> p) {
        return found(find(works, "WorksId", v(p, "worksId")), "作品不存在");
    }

    private Map<String, Object> addressOf(Map<String, String> p) {
        return found(find(addresses, "AddressId", v(p, "addressId")), "地址不存在");
    }

    private Map<String, Object> cartOf(Map<String, String> p) {
        return found(find(carts, "CartId", v(p, "CartId")), "购物车中没有该商品");
    }

    private Map<String, Object> orderOf(Map<String, String> p) {
        for (Map<String, Object> o : orders) {
            if (primary(o).get("PrimaryId").equals(v(p, "primaryId"))) {
                return o;
            }
        }
        throw new IllegalArgumentException("订单不存在");
    }

    // ---------------------------------------------------------------- images

    /** An upload stored under the image's name (head, works), else a placeholder drawn for the name. */
    private synchronized byte[] image(String path, Map<String, String> p) throws IOException {
        boolean cart = !path.startsWith("/img/");
        String name = cart ? "cart" + v(p, "workid") + "_" + v(p, "skuid") : path.substring(5).replaceFirst("\\.png$", "");
        byte[] up = uploads.get(cart ? "works" + v(p, "workid") : name);
        return up != null ? up : placeholder(name);
    }

    /** One solid shape: a disc for heads and colour swatches, else a full rectangle; a trailing _rrggbb gives its colour. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(name.matches(".*_[0-9a-fA-F]{6}") ? new Color(Integer.parseInt(name.substring(name.length() - 6), 16))
                : Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f));
        if (name.startsWith("head") || name.startsWith("color")) {
            g.fillOval(0, 0, 200, 200);
        } else if (name.startsWith("overlay") || name.startsWith("cover")) {
            // a case's frame, laid over the design: open in the middle
            g.setStroke(new BasicStroke(16));
            g.drawRect(8, 8, 184, 184);
        } else {
            g.fillRect(0, 0, 200, 200);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Base64 text (line breaks allowed) of a PNG or JPEG picture. */
    private static byte[] picture(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            if (ImageIO.read(new ByteArrayInputStream(bytes)) != null) {
                return bytes;
            }
        } catch (IOException | IllegalArgumentException ignored) {
            // refused below
        }
        throw new IllegalArgumentException("图片无效");
    }

    private static String img(String base, String name) {
        return base + "/img/" + name + ".png";
    }

    // ---------------------------------------------------------------- helpers

    private void readSeed() throws IOException {
        Map<String, String[]> heads = new HashMap<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                ShopServer.class.getResourceAsStream("seed.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                if (f[0].startsWith("@")) {
                    heads.put(f[0].substring(1), f);
                    continue;
                }
                String[] h = heads.get(f[0]);
                Map<String, Object> rec = new LinkedHashMap<>();
                for (int i = 1; i < h.length; i++) {
                    rec.put(h[i], i < f.length ? f[i].trim() : "");
                }
                seed.computeIfAbsent(f[0], k -> new ArrayList<>()).add(rec);
            }
        }
    }

    private List<Map<String, Object>> all(String kind) {
        return seed.getOrDefault(kind, Collections.emptyList());
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> r : list) {
            if (String.valueOf(r.get(key)).equals(value)) {
                return r;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> list, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : list) {
            if (String.valueOf(r.get(key)).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    private static Map<String, Object> found(Map<String, Object> r, String refusal) {
        need(r != null, refusal);
        return r;
    }

    private static void need(boolean ok, String refusal) {
        if (!ok) {
            throw new IllegalArgumentException(refusal);
        }
    }

    private static Map<String, Object> page(List<Object> all, int index, int size) {
        size = Math.max(1, size);
        int n = all.size();
        int from = Math.min(n, (Math.max(1, index) - 1) * size);
        return m("List", new ArrayList<>(all.subList(from, Math.min(n, from + size))),
                "PageModel", m("PageIndex", index, "PageSize", size, "PageCount", (n + size - 1) / size, "Count", n));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static String v(Map<String, String> p, String key) {
        return p.getOrDefault(key, "").trim();
    }

    private static String s(Map<String, Object> r, String key) {
        return r == null || r.get(key) == null ? "" : String.valueOf(r.get(key));
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String id() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return now(new Date());
    }

    private static String now(Date at) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String json(Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (o instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object x : (List<?>) o) {
                sb.append(sb.length() > 1 ? "," : "").append(json(x));
            }
            return sb.append(']').toString();
        }
        if (o instanceof Number || o instanceof Boolean) {
            return String.valueOf(o);
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : String.valueOf(o).toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
