// Replacement server: app actions of the shop (goods, stock, cart, addresses, orders, payment info, comments) and of recommended apps and ads.
package cosplayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import cosplayserver.AppServer.Action;
import cosplayserver.AppServer.Call;
import cosplayserver.AppServer.Fail;

import static cosplayserver.Store.d;
import static cosplayserver.Store.i;
import static cosplayserver.Store.l;
import static cosplayserver.Store.o;
import static cosplayserver.Store.s;

class ShopActions {
	/** Order states as GoodsOrderStatus names them. */
	static final int TO_PAY = 1, TO_SHIP = 2, TO_RECEIVE = 3, TO_COMMENT = 4, DONE = 5, CANCELLED = 6;

	static void register(Map<Integer, Action> t) {
		// ---- goods
		t.put(117, c -> categories(c, 0));
		t.put(98, c -> categories(c, l(c.in, "ParentId")));
		t.put(99, c -> goodsList(c, c.store.where("goods", g -> inCategory(c, g, l(c.in, "CategoryId"))),
				s(c.store.find("goodsCategories", "AutoId", l(c.in, "CategoryId")), "Name")));
		t.put(100, c -> goodsList(c, c.store.where("goods", g -> s(g, "Name").toLowerCase().contains(s(c.in, "SearchStr").toLowerCase())), ""));
		t.put(129, c -> goodsList(c, c.store.where("goods", g -> inCategory(c, g, l(c.in, "CategoryId")) && (l(c.in, "SizeType") <= 0 || l(g, "SizeType") == l(c.in, "SizeType"))),
				s(c.store.find("categories", "AutoId", l(c.in, "ZoneId")), "Name")));
		t.put(102, c -> {
			JsonObject g = goods(c, l(c.in, "GoodsId"));
			JsonObject info = goodsInfo(g);
			List<Double> prices = stockProps(g).stream().map(p -> d(p, "MarketPrice")).collect(Collectors.toList());
			info.addProperty("MaxMarketPrice", prices.stream().mapToDouble(x -> x).max().orElse(0));
			info.addProperty("Version", s(g, "Version"));
			info.add("DetailParameter", g.has("DetailParameter") ? g.get("DetailParameter") : new JsonArray());
			info.add("DescSpecPic", info.get("DescSimplePic"));
			info.addProperty("StockDataDesc", g.getAsJsonObject("_Stock").getAsJsonArray("StockData").size() + "");
			c.out.add("Data", info);
		});
		t.put(103, c -> {
			JsonObject g = goods(c, l(c.in, "GoodsId"));
			JsonObject stock = g.getAsJsonObject("_Stock").deepCopy();
			stock.addProperty("AutoId", l(g, "AutoId"));
			stock.addProperty("Version", i(g, "Version"));
			c.out.add("Data", stock);
		});
		t.put(114, c -> { // the comments on a goods
			List<JsonObject> rows = c.store.where("goodsComments", "GoodsId", l(c.in, "GoodsId"));
			rows.sort(Store.newestFirst("AutoId"));
			c.out.add("Data", o("DataCount", rows.size(), "Comments", Store.arr(Store.page(rows, c.in))));
		});
		t.put(124, c -> list(c, "ads", "Ads"));
		t.put(152, c -> list(c, "apps", "Apps"));
		t.put(153, c -> {
			JsonObject app = c.store.find("apps", "AutoId", l(c.in, "Id"));
			if (app == null) throw new Fail(1, "应用不存在");
			c.out.add("Data", app);
		});
		t.put(154, c -> list(c, "appAds", "Ads"));

		// ---- cart
		t.put(104, c -> {
			JsonObject u = c.user();
			JsonObject row = cartRow(c, o("GoodsId", l(c.in, "GoodsId"), "GoodsStockPropId", l(c.in, "GoodsStockPropId"),
					"ShopQuantity", i(c.in, "ShopQuantity"), "Version", i(c.in, "Version"), "GoodsDIY", Store.a(c.in, "GoodsDIY")));
			row.addProperty("_Uin", l(u, "Uin"));
			c.store.t("cart").add(row);
			c.out.add("Data", o("AutoId", row.get("AutoId")));
		});
		t.put(105, c -> {
			JsonObject u = c.user();
			List<JsonObject> rows = c.store.where("cart", "_Uin", l(u, "Uin"));
			rows.sort(Store.newestFirst("AutoId"));
			c.out.add("Data", o("DataCount", rows.size(), "Shopping", Store.arr(Store.page(rows, c.in).stream().map(r -> cartView(c, r)).collect(Collectors.toList()))));
		});
		t.put(115, c -> {
			JsonObject u = c.user();
			List<Long> ids = new ArrayList<>();
			for (JsonElement e : Store.a(c.in, "Ids")) ids.add(l(e.getAsJsonObject(), "Id"));
			c.store.t("cart").removeIf(r -> l(r, "_Uin") == l(u, "Uin") && (ids.contains(l(r, "AutoId"))
					|| (i(c.in, "IsDeleteInValidGoods") == 1 && i(cartView(c, r), "Status") == 0)));
		});
		t.put(134, c -> { // the DIY of a cart row or of an order's goods
			c.user();
			JsonObject row = c.store.find("cart", "AutoId", l(c.in, "Id"));
			if (row == null) {
				for (JsonObject order : c.store.where("orders", "_Uin", c.uin())) {
					for (JsonElement g : order.getAsJsonArray("Goods")) {
						if (l(g.getAsJsonObject(), "AutoId") == l(c.in, "Id")) row = g.getAsJsonObject();
					}
				}
			}
			if (row == null) throw new Fail(1, "商品不存在");
			c.out.add("Data", o("GoodsDIY", row.get("GoodsDIY")));
		});

		// ---- addresses
		t.put(109, c -> {
			JsonObject u = c.user();
			List<JsonObject> rows = c.store.where("addresses", r -> l(r, "Uin") == l(u, "Uin") && (i(c.in, "IsDefault") != 1 || i(r, "IsDefault") == 1));
			rows.sort(Comparator.comparing((JsonObject r) -> -i(r, "IsDefault")));
			c.out.add("Data", o("DataCount", rows.size(), "Contacts", Store.arr(Store.page(rows, c.in))));
		});
		t.put(110, c -> {
			JsonObject u = c.user();
			if (s(c.in, "UserName").trim().isEmpty() || s(c.in, "Phone").trim().isEmpty() || s(c.in, "Address").trim().isEmpty()) {
				throw new Fail(1, "收货人、电话和地址不能为空");
			}
			JsonObject row = l(c.in, "AutoId") > 0 ? address(c, l(c.in, "AutoId")) : null;
			if (row == null) {
				row = o("Uin", l(u, "Uin"), "AutoId", c.store.newId());
				c.store.t("addresses").add(row);
			}
			for (String k : new String[] {"UserName", "Phone", "Area", "Address"}) row.addProperty(k, s(c.in, k));
			boolean first = c.store.where("addresses", "Uin", l(u, "Uin")).size() == 1;
			row.addProperty("IsDefault", 0);
			if (i(c.in, "IsDefault") == 1 || first) makeDefault(c, row);
			c.out.add("Data", o("AutoId", row.get("AutoId")));
		});
		t.put(111, c -> {
			makeDefault(c, address(c, l(c.in, "UserContactId")));
			c.out.add("Data", o("AutoId", l(c.in, "UserContactId")));
		});
		t.put(112, c -> {
			JsonObject row = address(c, l(c.in, "Id"));
			c.store.t("addresses").remove(row);
			List<JsonObject> rest = c.store.where("addresses", "Uin", c.uin());
			if (i(row, "IsDefault") == 1 && !rest.isEmpty()) makeDefault(c, rest.get(0));
			c.out.add("Data", o("AutoId", l(row, "AutoId")));
		});

		// ---- orders
		t.put(106, c -> { // order the cart rows named
			JsonObject u = c.user();
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : Store.a(c.in, "ShoppingCartIds")) {
				JsonObject row = c.store.find("cart", "AutoId", l(e.getAsJsonObject(), "Id"));
				if (row == null || l(row, "_Uin") != l(u, "Uin")) throw new Fail(1, "购物车中没有这件商品");
				rows.add(row);
			}
			JsonObject order = order(c, rows);
			c.store.t("cart").removeAll(rows);
			c.out.add("Data", o("ShoppingOrderId", l(order, "AutoId"), "PayInfo", payInfo(c, order)));
		});
		t.put(107, c -> { // order goods at once
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : Store.a(c.in, "Goods")) rows.add(cartRow(c, e.getAsJsonObject()));
			JsonObject order = order(c, rows);
			c.out.add("Data", o("ShoppingOrderId", l(order, "AutoId"), "PayInfo", payInfo(c, order)));
		});
		t.put(108, c -> {
			JsonObject u = c.user();
			List<JsonObject> rows = c.store.where("orders", r -> l(r, "_Uin") == l(u, "Uin") && (i(c.in, "State") <= 0 || i(r, "Status") == i(c.in, "State")));
			rows.sort(Store.newestFirst("AutoId"));
			c.out.add("Data", o("DataCount", rows.size(), "Orders", Store.arr(Store.page(rows, c.in).stream().map(ShopActions::listed).collect(Collectors.toList()))));
		});
		t.put(128, c -> c.out.add("Data", Store.view(myOrder(c, l(c.in, "Id")))));
		t.put(118, c -> {
			JsonObject order = myOrder(c, l(c.in, "Id"));
			if (i(order, "Status") != TO_PAY) throw new Fail(1, "订单不是待付款状态");
			c.out.add("Data", o("PayInfo", payInfo(c, order)));
		});
		t.put(125, c -> { // payment done (after the payment app said so): the order is paid and shipped
			JsonObject order = myOrder(c, l(c.in, "Id"));
			if (i(order, "Status") != TO_PAY) throw new Fail(1, "订单不是待付款状态");
			track(order, "已付款");
			JsonObject carrier = c.store.t("carriers").get(0);
			order.addProperty("LogisticsCode", s(carrier, "Code"));
			order.addProperty("LogisticsName", s(carrier, "Name"));
			order.addProperty("LogisticsShowImage", s(carrier, "Image"));
			order.addProperty("LogisticsSerialNumer", String.valueOf(900000000L + l(order, "AutoId")));
			track(order, "已发货，" + s(carrier, "Name") + " " + s(order, "LogisticsSerialNumer"));
			order.addProperty("Status", TO_RECEIVE);
			c.store.notice(l(order, "_Uin"), 2, "订单通知", "订单" + l(order, "AutoId") + "已发货");
		});
		t.put(116, c -> {
			JsonObject order = myOrder(c, l(c.in, "Id"));
			if (i(order, "Status") != TO_PAY) throw new Fail(1, "只能取消待付款的订单");
			for (JsonElement g : order.getAsJsonArray("Goods")) {
				JsonObject prop = prop(c, g.getAsJsonObject());
				if (prop != null) prop.addProperty("StockQuantity", l(prop, "StockQuantity") + i(g.getAsJsonObject(), "ShopQuantity"));
			}
			order.addProperty("Status", CANCELLED);
			track(order, "已取消");
		});
		t.put(121, c -> {
			JsonObject order = myOrder(c, l(c.in, "Id"));
			if (i(order, "Status") != TO_RECEIVE) throw new Fail(1, "订单不是待收货状态");
			order.addProperty("Status", TO_COMMENT);
			track(order, "已签收");
		});
		t.put(113, c -> { // comment the goods of an order; once all are commented the order is done
			JsonObject u = c.user();
			for (JsonElement e : Store.a(c.in, "Comments")) {
				JsonObject in = e.getAsJsonObject();
				JsonObject order = null, goods = null;
				for (JsonObject o : c.store.where("orders", "_Uin", l(u, "Uin"))) {
					for (JsonElement g : o.getAsJsonArray("Goods")) {
						if (l(g.getAsJsonObject(), "AutoId") == l(in, "OrderGoodsId")) {
							order = o;
							goods = g.getAsJsonObject();
						}
					}
				}
				if (goods == null || i(order, "Status") != TO_COMMENT) throw new Fail(1, "这件商品不能评价");
				if (s(in, "Content").trim().isEmpty()) throw new Fail(1, "评价内容为空");
				goods.addProperty("_Commented", 1);
				c.store.t("goodsComments").add(o("AutoId", c.store.newId(), "CommentUin", l(u, "Uin"), "NickName", s(u, "NickName"), "Icon", s(u, "Icon"),
						"CreateTime", Store.now(), "ParentId", 0, "TopParentId", 0, "OrderGoodsId", l(goods, "AutoId"), "ShopQuantity", i(goods, "ShopQuantity"),
						"GoodsId", l(goods, "GoodsId"), "Content", s(in, "Content"), "Status", i(in, "Status"), "GoodsValue", s(goods, "CnValue"),
						"BuyTime", s(order, "CreateTime"), "Replies", new JsonArray()));
				final JsonObject done = order;
				boolean all = true;
				for (JsonElement g : done.getAsJsonArray("Goods")) all &= i(g.getAsJsonObject(), "_Commented") == 1;
				if (all) done.addProperty("Status", DONE);
			}
		});
		t.put(120, c -> {
			JsonObject u = c.user();
			List<JsonObject> orders = c.store.where("orders", "_Uin", l(u, "Uin"));
			c.out.add("Data", o("ShopingCardCount", c.store.where("cart", "_Uin", l(u, "Uin")).size(),
					"WillPayCount", orders.stream().filter(r -> i(r, "Status") == TO_PAY).count(),
					"WillSendCount", orders.stream().filter(r -> i(r, "Status") == TO_SHIP).count(),
					"WillReceiveCount", orders.stream().filter(r -> i(r, "Status") == TO_RECEIVE).count(),
					"WillCommentCount", orders.stream().filter(r -> i(r, "Status") == TO_COMMENT).count()));
		});
	}

	// ---------------------------------------------------------------- helpers

	private static void list(Call c, String table, String key) {
		List<JsonObject> rows = c.store.t(table);
		c.out.add("Data", o("DataCount", rows.size(), key, Store.arr(Store.page(rows, c.in))));
	}

	private static void categories(Call c, long parent) {
		List<JsonObject> rows = c.store.where("goodsCategories", "ParentId", parent);
		rows.sort(Comparator.comparing((JsonObject r) -> i(r, "OrderCode")));
		c.out.add("Data", o("DataCount", rows.size(), "Categorys", Store.arr(Store.page(rows, c.in))));
	}

	/** A goods of the category or of one of its child categories. */
	private static boolean inCategory(Call c, JsonObject g, long category) {
		JsonObject own = c.store.find("goodsCategories", "AutoId", l(g, "CategoryId"));
		return l(g, "CategoryId") == category || l(own, "ParentId") == category;
	}

	private static void goodsList(Call c, List<JsonObject> rows, String zone) {
		c.out.add("Data", o("DataCount", rows.size(), "ZoneName", zone, "Goods", Store.arr(Store.page(rows, c.in).stream().map(ShopActions::goodsInfo).collect(Collectors.toList()))));
	}

	static JsonObject goods(Call c, long id) throws Fail {
		JsonObject g = c.store.find("goods", "AutoId", id);
		if (g == null || i(g, "Status") != 1) throw new Fail(1, "商品已下架");
		return g;
	}

	private static List<JsonObject> stockProps(JsonObject g) {
		List<JsonObject> props = new ArrayList<>();
		for (JsonElement e : g.getAsJsonObject("_Stock").getAsJsonArray("GoodsStockProp")) props.add(e.getAsJsonObject());
		return props;
	}

	/** A goods as GoodsInfo reads it: the lowest prices of its stock. */
	private static JsonObject goodsInfo(JsonObject g) {
		List<JsonObject> props = stockProps(g);
		return o("AutoId", l(g, "AutoId"), "Name", s(g, "Name"), "IsDIY", i(g, "IsDIY"), "CategoryId", l(g, "CategoryId"), "SizeType", l(g, "SizeType"),
				"Desc", s(g, "Desc"), "Status", i(g, "Status"), "CreateTime", s(g, "CreateTime"), "ModifyTime", s(g, "ModifyTime"),
				"MarketPrice", props.stream().mapToDouble(p -> d(p, "MarketPrice")).min().orElse(0),
				"CostPrice", props.stream().mapToDouble(p -> d(p, "CostPrice")).min().orElse(0),
				"DescSimplePic", Store.e(java.util.Collections.singletonList(o("SrcPath", s(g, "Pic")))));
	}

	private static JsonObject prop(Call c, JsonObject row) {
		JsonObject g = c.store.find("goods", "AutoId", l(row, "GoodsId"));
		if (g == null) return null;
		long id = l(row, row.has("GoodsStockPropId") ? "GoodsStockPropId" : "StockPropId");
		return stockProps(g).stream().filter(p -> l(p, "AutoId") == id).findFirst().orElse(null);
	}

	/** A cart row (ShopGoods) from what the client sends: goods, stock, quantity, version and DIY. */
	private static JsonObject cartRow(Call c, JsonObject in) throws Fail {
		c.user();
		JsonObject g = goods(c, l(in, "GoodsId"));
		JsonObject prop = prop(c, in);
		if (prop == null) throw new Fail(1, "请选择商品规格");
		if (i(in, "Version") != i(g, "Version")) throw new Fail(1, "商品信息已更新，请重新选择");
		if (i(in, "ShopQuantity") <= 0) throw new Fail(1, "数量不正确");
		if (i(in, "ShopQuantity") > l(prop, "StockQuantity")) throw new Fail(1, "库存不足");
		return o("AutoId", c.store.newId(), "GoodsId", l(g, "AutoId"), "GoodsName", s(g, "Name"), "GoodsPic", s(g, "Pic"),
				"StockPropId", l(prop, "AutoId"), "Value", s(prop, "Value"), "CnValue", cnValue(g, s(prop, "Value")),
				"ShopQuantity", i(in, "ShopQuantity"), "CostPrice", d(prop, "CostPrice"), "MarketPrice", d(prop, "MarketPrice"),
				"GoodsDIY", in.has("GoodsDIY") ? Store.a(in, "GoodsDIY") : new JsonArray(), "IsDiy", i(g, "IsDIY"), "Version", i(g, "Version"));
	}

	/** "1=11;2=21" as the option names and values: "图案:;尺码:S". */
	private static String cnValue(JsonObject g, String value) {
		JsonObject stock = g.getAsJsonObject("_Stock");
		StringBuilder sb = new StringBuilder();
		for (String pair : value.split(";")) {
			String[] kv = pair.split("=");
			for (JsonElement opt : stock.getAsJsonArray("StockData")) {
				if (s(opt.getAsJsonObject(), "AutoId").equals(kv[0])) sb.append(sb.length() > 0 ? ";" : "").append(s(opt.getAsJsonObject(), "Name"));
			}
			for (JsonElement v : stock.getAsJsonArray("GoodsDynamicPropValue")) {
				if (kv.length > 1 && s(v.getAsJsonObject(), "AutoId").equals(kv[1])) sb.append(":").append(s(v.getAsJsonObject(), "Value"));
			}
		}
		return sb.toString();
	}

	/** A cart row with the goods' state now: Status 0 once the goods left the shop, changed or ran out. */
	private static JsonObject cartView(Call c, JsonObject row) {
		JsonObject v = Store.view(row);
		JsonObject g = c.store.find("goods", "AutoId", l(row, "GoodsId"));
		JsonObject prop = prop(c, row);
		boolean valid = g != null && i(g, "Status") == 1 && i(g, "Version") == i(row, "Version") && prop != null && l(prop, "StockQuantity") >= i(row, "ShopQuantity");
		v.addProperty("GoodsStatus", g == null ? 0 : i(g, "Status"));
		v.addProperty("Status", valid ? 1 : 0);
		return v;
	}

	/** A new order of the rows, to the address named, at the total the client computed (checked here). */
	private static JsonObject order(Call c, List<JsonObject> rows) throws Fail {
		JsonObject u = c.user();
		if (rows.isEmpty()) throw new Fail(1, "没有要结算的商品");
		JsonObject address = address(c, l(c.in, "UserContactId"));
		double total = 0;
		for (JsonObject row : rows) {
			JsonObject prop = prop(c, row);
			if (i(cartView(c, row), "Status") == 0) throw new Fail(1, s(row, "GoodsName") + "已失效");
			total += d(prop, "MarketPrice") * i(row, "ShopQuantity");
		}
		if (Math.abs(total - Double.parseDouble(s(c.in, "TotalPrice").replace(',', '.'))) > 0.01) throw new Fail(1, "订单金额有误");
		JsonArray goods = new JsonArray();
		for (JsonObject row : rows) {
			JsonObject prop = prop(c, row);
			prop.addProperty("StockQuantity", l(prop, "StockQuantity") - i(row, "ShopQuantity"));
			JsonObject line = Store.view(row);
			line.addProperty("AutoId", c.store.newId());
			goods.add(line);
		}
		JsonObject order = o("AutoId", c.store.newId(), "_Uin", l(u, "Uin"), "TotalPrice", Math.round(total * 100) / 100.0,
				"UserName", s(address, "UserName"), "UserPhone", s(address, "Phone"), "UserAddress", s(address, "Area") + s(address, "Address"),
				"CreateTime", Store.now(), "Status", TO_PAY, "IsPayInfoVerify", 0, "LogisticsSerialNumer", "", "LogisticsCode", "",
				"LogisticsName", "", "LogisticsShowImage", "", "Goods", goods, "_Track", new JsonArray());
		track(order, "已下单");
		c.store.t("orders").add(order);
		return order;
	}

	/** An order as the orders list reads it (ShoppingOrder.setSelected averages): a goods' MarketPrice is its line's total. */
	private static JsonObject listed(JsonObject order) {
		JsonObject v = Store.view(order);
		for (JsonElement g : v.getAsJsonArray("Goods")) {
			JsonObject line = g.getAsJsonObject();
			line.addProperty("MarketPrice", Math.round(d(line, "MarketPrice") * i(line, "ShopQuantity") * 100) / 100.0);
		}
		return v;
	}

	/** The order as the payment app takes it (Alipay's order text). */
	private static String payInfo(Call c, JsonObject order) {
		// The text holds only the trade number, subject, body, fee and notify URL, with no
		// partner, seller_id, sign or sign_type fields, unlike the order string that Alipay's
		// mobile SDK takes and checks before paying.
		return String.format("out_trade_no=\"%d\"&subject=\"%s\"&body=\"%s\"&total_fee=\"%.2f\"&notify_url=\"%s\"",
				l(order, "AutoId"), "Cosplay订单" + l(order, "AutoId"), order.getAsJsonArray("Goods").size() + "件商品",
				d(order, "TotalPrice"), c.store.base + "/api");
	}

	private static void track(JsonObject order, String event) {
		order.getAsJsonArray("_Track").add(Store.now() + " " + event);
	}

	private static JsonObject myOrder(Call c, long id) throws Fail {
		JsonObject order = c.store.find("orders", "AutoId", id);
		if (order == null || l(order, "_Uin") != l(c.user(), "Uin")) throw new Fail(1, "订单不存在");
		return order;
	}

	private static JsonObject address(Call c, long id) throws Fail {
		JsonObject row = c.store.find("addresses", "AutoId", id);
		if (row == null || l(row, "Uin") != l(c.user(), "Uin")) throw new Fail(1, "收货地址不存在");
		return row;
	}

	private static void makeDefault(Call c, JsonObject row) {
		for (JsonObject r : c.store.where("addresses", "Uin", l(row, "Uin"))) r.addProperty("IsDefault", r == row ? 1 : 0);
	}
}
