// Replacement server: app actions of topics (big categories, categories, topics and their files, sync, follow, buy with credits or cash), face topics, creation materials and credits.
package cosplayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nd.cosplay.app.AppConfig;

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

/**
 * Registers, in the given map, handlers keyed by app action number that answer topic, face,
 * creation-material and credit requests from the in-memory tables of Store; each handler reads its
 * request fields from c.in, writes its answer into c.out, mostly under "Data", and reports a
 * refusal by throwing Fail. Handlers share the purchases, topicFollows, categoryFollows and
 * credits tables, and needsBuying decides access by checking a topic's ConsumeType against FREE
 * and looking for a purchase row for the session's uin. Buying (80) first totals credits and cash
 * over all requested topics and checks both balances before changing anything, then deducts,
 * records purchases with credit lines and adds follows. Lists are cut by Store.page, by
 * Store.tokenPage, or by the last id sent, depending on the action.
 */
class TopicActions {
	/** Consume types of a topic: 1 free, 2 credits, 3 cash, 4 either; a purchase names 1 (credits) or 2 (cash). */
	static final int FREE = 1;

	static void register(Map<Integer, Action> t) {
		// ---- catalogue
		t.put(127, c -> {
			List<JsonObject> rows = new ArrayList<>(c.store.t("bigCategories"));
			rows.sort(Comparator.comparing((JsonObject r) -> i(r, "OrderCode")));
			JsonArray list = new JsonArray();
			for (JsonObject r : Store.page(rows, c.in)) {
				JsonObject b = Store.view(r);
				b.addProperty("TopicLastUpdateTime", topicsOfBig(c, l(r, "AutoId")).stream().map(x -> s(x, "ModifyTime")).max(String::compareTo).orElse(s(r, "ModifyTime")));
				list.add(b);
			}
			c.out.add("Data", o("DataCount", rows.size(), "Categorys", list));
		});
		t.put(131, c -> { // the categories of a big category (or one zone), each with its topics
			JsonObject big = c.store.find("bigCategories", "AutoId", l(c.in, "ParentId"));
			List<JsonObject> rows = c.store.where("categories", r -> (l(c.in, "ParentId") <= 0 || l(r, "ParentID") == l(c.in, "ParentId"))
					&& (l(c.in, "ZoneId") <= 0 || l(r, "AutoId") == l(c.in, "ZoneId")));
			JsonArray list = new JsonArray();
			for (JsonObject r : Store.page(rows, c.in)) {
				List<JsonObject> topics = c.store.where("topics", "CategoryId", l(r, "AutoId"));
				list.add(o("AutoId", l(r, "AutoId"), "CategoryCode", s(r, "CategoryCode"), "Name", s(r, "Name"), "Desc", s(r, "Desc"),
						"OrderCode", i(r, "OrderCode"), "status", 1, "BigCategoryId", l(r, "ParentID"), "DataCount", topics.size(),
						"Topics", Store.arr(topics.stream().map(x -> topic(c, x)).collect(Collectors.toList()))));
			}
			c.out.add("Data", o("DataCount", rows.size(), "BigCategoryName", s(big, "Name"), "Category", list));
		});
		t.put(74, c -> { // the topics of a category
			JsonObject category = c.store.find("categories", "AutoId", l(c.in, "CategoryId"));
			if (category == null) throw new Fail(1, "分类不存在");
			List<JsonObject> topics = ofType(c, c.store.where("topics", "CategoryId", l(category, "AutoId")));
			c.out.add("Data", o("DataCount", topics.size(), "IsFollow", followsCategory(c, l(category, "AutoId")) ? 1 : 0,
					"TypeId", l(category, "AutoId"), "TypeCode", s(category, "CategoryCode"), "TypeName", s(category, "Name"),
					"Topics", Store.arr(Store.page(topics, c.in).stream().map(x -> info(c, x)).collect(Collectors.toList()))));
		});
		t.put(133, c -> { // the topics of a category the user has still to buy
			List<JsonObject> topics = ofType(c, c.store.where("topics", x -> l(x, "CategoryId") == l(c.in, "CategoryId") && needsBuying(c, x)));
			JsonObject data = o("DataCount", topics.size());
			data.add("Topics", Store.arr(Store.tokenPage(topics, c.in, data).stream().map(x -> info(c, x)).collect(Collectors.toList())));
			c.out.add("Data", data);
		});
		t.put(141, c -> c.out.add("Data", info(c, topicOf(c, l(c.in, "TopicId")))));
		t.put(97, c -> { // a topic with its files and category (the editor's preview)
			JsonObject topic = topicOf(c, l(c.in, "TopicId"));
			c.out.add("Data", o("Topic", plain(topic), "TopicFiles", Store.arr(files(c, topic, 1, "")),
					"Category", categoryRow(c.store.find("categories", "AutoId", l(topic, "CategoryId")))));
		});
		t.put(65, c -> search(c, s(c.in, "SearchStr")));
		t.put(130, c -> search(c, s(c.in, "SearchStr")));

		// ---- sync (44: categories, category-topic links or the topics of zones; 45: the files of a topic)
		t.put(44, c -> {
			String since = s(c.in, "UpdateTime");
			int max = i(c.in, "GetNumber") <= 0 ? Integer.MAX_VALUE : i(c.in, "GetNumber");
			if (c.in.has("Zones")) {
				JsonArray zones = new JsonArray();
				for (JsonElement e : Store.a(c.in, "Zones")) {
					JsonObject zone = e.getAsJsonObject();
					List<JsonObject> topics = newer(c.store.where("topics", "CategoryId", l(zone, "ZoneId")), s(zone, "UpdateTime"), max);
					zones.add(o("ZoneId", l(zone, "ZoneId"), "Topics", Store.arr(topics.stream().map(TopicActions::plain).collect(Collectors.toList()))));
				}
				c.out.add("Data", zones);
			} else if (s(c.in, "UpdateType").equals(String.valueOf(AppConfig.updateTypeCategoryTopic))) {
				c.out.add("Data", Store.arr(newer(c.store.t("topics"), since, max).stream().map(x -> o("AutoId", l(x, "AutoId"),
						"CategoryID", l(x, "CategoryId"), "TopicID", l(x, "AutoId"), "Status", 1, "OrderCode", i(x, "OrderCode"),
						"CreateTime", s(x, "CreateTime"), "ModifyTime", s(x, "ModifyTime"))).collect(Collectors.toList())));
			} else {
				c.out.add("Data", Store.arr(newer(c.store.t("categories"), since, max).stream().map(TopicActions::categoryRow).collect(Collectors.toList())));
			}
		});
		t.put(45, c -> { // the files of a topic the user may use: free or bought
			JsonObject topic = topicOf(c, l(c.in, "TopicId"));
			if (needsBuying(c, topic)) throw new Fail(1, s(topic, "TopicName") + "需要购买");
			c.out.add("Data", Store.arr(files(c, topic, l(c.in, "SizeType"), s(c.in, "UpdateTime"))));
		});

		// ---- follow and buy
		t.put(132, c -> { // follow a category whose topics are all free or bought; else answer IsNeedBuy
			JsonObject u = c.user();
			long id = l(c.in, "CategoryId");
			if (c.store.find("categories", "AutoId", id) == null) throw new Fail(1, "分类不存在");
			c.store.t("categoryFollows").removeIf(r -> l(r, "Uin") == l(u, "Uin") && l(r, "CategoryId") == id);
			boolean needBuy = c.store.where("topics", x -> l(x, "CategoryId") == id && needsBuying(c, x)).size() > 0;
			if (i(c.in, "IsConfirm") == 1 && !needBuy) c.store.t("categoryFollows").add(o("Uin", l(u, "Uin"), "CategoryId", id));
			c.out.add("Data", o("CategoryId", id, "mIsConfirm", i(c.in, "IsConfirm"), "IsNeedBuy", needBuy ? 1 : 0));
		});
		t.put(66, c -> { // follow or leave topics: a topic still to buy is not followed
			JsonObject u = c.user();
			JsonArray answers = new JsonArray();
			for (JsonElement e : Store.a(c.in, "Attentions")) {
				JsonObject a = e.getAsJsonObject();
				JsonObject topic = topicOf(c, l(a, "TopicId"));
				boolean needBuy = needsBuying(c, topic);
				c.store.t("topicFollows").removeIf(r -> l(r, "Uin") == l(u, "Uin") && l(r, "TopicId") == l(topic, "AutoId"));
				if (i(a, "IsConfirm") == 1 && !needBuy) {
					c.store.t("topicFollows").add(o("Uin", l(u, "Uin"), "TopicId", l(topic, "AutoId")));
					SocialActions.op(c, 10, "关注", 0, null, null, 0, l(topic, "AutoId"));
				}
				answers.add(o("TopicId", l(topic, "AutoId"), "CategoryId", l(topic, "CategoryId"), "IsConfirm", i(a, "IsConfirm"),
						"IsNeedBuy", needBuy ? 1 : 0, "IsFollow", follows(c, topic) ? 1 : 0));
			}
			c.out.add("Attentions", answers);
		});
		t.put(80, c -> { // buy topics with credits (1) or cash (2) against the user's balance; a bought topic is followed
			JsonObject u = c.user();
			List<JsonObject> buys = new ArrayList<>();
			List<Boolean> byCash = new ArrayList<>();
			long credits = 0, cash = 0;
			for (JsonElement e : Store.a(c.in, "Points")) {
				JsonObject buy = e.getAsJsonObject();
				JsonObject topic = topicOf(c, l(buy, "TopicId"));
				boolean cashBuy = i(buy, "ConsumeType") == 2;
				if (needsBuying(c, topic)) {
					int type = i(topic, "ConsumeType");
					if (cashBuy ? type == 2 : type == 3) throw new Fail(1, s(topic, "TopicName") + "不支持这种付款方式");
					if (cashBuy) cash += l(topic, "CashCreditsNum"); else credits += l(topic, "CreditsNum");
				}
				buys.add(topic);
				byCash.add(cashBuy);
			}
			if (credits > l(u, "CreditNum")) throw new Fail(1, "积分不足");
			if (cash > l(u, "CreditCashNum")) throw new Fail(1, "余额不足");
			u.addProperty("CreditNum", l(u, "CreditNum") - credits);
			u.addProperty("CreditCashNum", l(u, "CreditCashNum") - cash);
			JsonArray bought = new JsonArray();
			for (int k = 0; k < buys.size(); k++) {
				JsonObject topic = buys.get(k);
				if (needsBuying(c, topic)) {
					c.store.t("purchases").add(o("Uin", l(u, "Uin"), "TopicId", l(topic, "AutoId"), "CreateTime", Store.now()));
					credit(c.store, l(u, "Uin"), byCash.get(k) ? 2 : 1, -l(topic, byCash.get(k) ? "CashCreditsNum" : "CreditsNum"),
							"购买" + s(topic, "TopicName"), s(topic, "IconSrc"));
				}
				if (!follows(c, topic)) c.store.t("topicFollows").add(o("Uin", l(u, "Uin"), "TopicId", l(topic, "AutoId")));
				bought.add(o("TopicId", l(topic, "AutoId"), "CategoryId", l(topic, "CategoryId"), "TopicName", s(topic, "TopicName")));
			}
			c.out.add("Data", o("Topics", bought, "RemainCredit", l(u, "CreditNum"), "RemainCash", l(u, "CreditCashNum")));
		});

		// ---- face topics
		t.put(62, c -> faces(c, c.store.where("faces", f -> i(c.in, "CategoryType") <= 0 || i(f, "CategoryType") == i(c.in, "CategoryType"))));
		t.put(63, c -> faces(c, c.store.where("faces", f -> (l(c.in, "CategoryId") <= 0 || l(f, "CategoryId") == l(c.in, "CategoryId"))
				&& (l(c.in, "Uin") <= 0 || l(f, "Uin") == l(c.in, "Uin")))));
		t.put(64, c -> faces(c, c.store.where("faces", f -> s(f, "FaceName").toLowerCase().contains(s(c.in, "SearchStr").toLowerCase()))));
		t.put(95, c -> stars(c, f -> true));
		t.put(137, c -> stars(c, f -> (i(c.in, "Sex") <= 0 || i(c.store.user(l(f, "Uin")), "Sex") == i(c.in, "Sex"))
				&& (i(c.in, "ZoneType") <= 0 || i(f, "ZoneType") == i(c.in, "ZoneType"))));
		t.put(96, c -> {
			if (c.store.find("faces", "Id", l(c.in, "FaceId")) == null) throw new Fail(1, "脸谱不存在");
			c.out.add("Data", Store.arr(c.store.where("faceFiles", "TopicId", l(c.in, "FaceId"))));
		});

		// ---- creation materials (83: UpdateType 1 kinds, 2 items; Token = the last id sent)
		t.put(83, c -> {
			boolean kinds = i(c.in, "UpdateType") == 1;
			int max = i(c.in, "GetNumber") <= 0 ? Integer.MAX_VALUE : i(c.in, "GetNumber");
			List<JsonObject> rows = c.store.where(kinds ? "creationKinds" : "creations", r -> Store.id(r) > l(c.in, "Token"));
			rows.sort(Comparator.comparing(Store::id));
			rows = rows.subList(0, Math.min(max, rows.size()));
			String next = rows.isEmpty() ? s(c.in, "Token") : String.valueOf(Store.id(rows.get(rows.size() - 1)));
			c.out.add("Data", o(kinds ? "Categorys" : "Topics", Store.arr(rows), "NextGetToken", next));
		});

		// ---- credits
		t.put(72, c -> {
			JsonObject u = UserActions.account(c, l(c.in, "AccountId") > 0 ? l(c.in, "AccountId") : c.uin());
			int type = i(c.in, "CreditsType") <= 0 ? 1 : i(c.in, "CreditsType");
			List<JsonObject> rows = c.store.where("credits", r -> l(r, "Uin") == l(u, "Uin") && i(r, "Type") == type);
			rows.sort(Store.newestFirst("AutoId"));
			c.out.add("Data", o("DataCount", rows.size(), "Credits", l(u, type == 1 ? "CreditNum" : "CreditCashNum"),
					"EarnCredits", rows.stream().mapToLong(r -> Math.max(0, l(r, "Num"))).sum(),
					"ConsumeCredits", rows.stream().mapToLong(r -> Math.max(0, -l(r, "Num"))).sum(),
					"Operate", Store.arr(Store.page(rows, c.in).stream().map(Store::view).collect(Collectors.toList()))));
		});
		t.put(73, c -> { // the credit mall: topics sold for credits, by category
			JsonArray types = new JsonArray();
			for (JsonObject category : c.store.t("categories")) {
				List<JsonObject> topics = c.store.where("topics", x -> l(x, "CategoryId") == l(category, "AutoId") && i(x, "ConsumeType") != FREE);
				if (topics.isEmpty()) continue;
				types.add(o("TypeId", l(category, "AutoId"), "TypeCode", i(category, "OrderCode"), "TypeName", s(category, "Name"),
						"Topics", Store.arr(topics.stream().map(x -> o("TopicId", l(x, "AutoId"), "TopicCode", s(x, "TopicCode"),
								"TopicName", s(x, "TopicName"), "CreditsNum", i(x, "CreditsNum"), "CashCreditsNum", d(x, "CashCreditsNum"),
								"OperateNum", c.store.where("purchases", "TopicId", l(x, "AutoId")).size(), "SrcPath", s(x, "IconSrc")))
								.collect(Collectors.toList()))));
			}
			JsonObject u = c.session.uin == 0 ? null : c.store.user(c.uin());
			c.out.add("Data", o("Credits", l(u, "CreditNum"), "CashCredits", l(u, "CreditCashNum"), "Types", types));
		});
		t.put(78, c -> c.out.add("Data", ranking(c, c.in)));
		t.put(93, c -> { // the credit ranks: by credits and by cash
			JsonArray ranks = new JsonArray();
			for (int type = 1; type <= 2; type++) {
				JsonObject rank = ranking(c, o("CreditsType", type, "PageSize", i(c.in, "PageSize"), "PageIndex", i(c.in, "PageIndex")));
				rank.addProperty("RankType", type);
				rank.addProperty("RankName", type == 1 ? "积分排行" : "现金排行");
				ranks.add(rank);
			}
			c.out.add("Data", o("DataCount", ranks.size(), "Rank", ranks));
		});
	}

	// ---------------------------------------------------------------- helpers

	static JsonObject topicOf(Call c, long id) throws Fail {
		JsonObject topic = c.store.find("topics", "AutoId", id);
		if (topic == null) throw new Fail(1, "素材不存在");
		return topic;
	}

	/** A topic still to be bought by the session's user (not free, not bought). */
	static boolean needsBuying(Call c, JsonObject topic) {
		return i(topic, "ConsumeType") != FREE
				&& c.store.where("purchases", r -> l(r, "Uin") == c.uin() && l(r, "TopicId") == l(topic, "AutoId")).isEmpty();
	}

	static boolean follows(Call c, JsonObject topic) {
		return !c.store.where("topicFollows", r -> l(r, "Uin") == c.uin() && l(r, "TopicId") == l(topic, "AutoId")).isEmpty();
	}

	static boolean followsCategory(Call c, long id) {
		return !c.store.where("categoryFollows", r -> l(r, "Uin") == c.uin() && l(r, "CategoryId") == id).isEmpty();
	}

	private static List<JsonObject> ofType(Call c, List<JsonObject> topics) {
		int type = i(c.in, "TopicType");
		return topics.stream().filter(x -> type <= 0 || i(x, "TopicType") == type).collect(Collectors.toList());
	}

	private static List<JsonObject> topicsOfBig(Call c, long big) {
		List<Long> ids = c.store.where("categories", "ParentID", big).stream().map(r -> l(r, "AutoId")).collect(Collectors.toList());
		return c.store.where("topics", x -> ids.contains(l(x, "CategoryId")));
	}

	/** Rows modified after since, newest first, at most max. */
	private static List<JsonObject> newer(List<JsonObject> rows, String since, int max) {
		return rows.stream().filter(r -> s(r, "ModifyTime").compareTo(since) > 0)
				.sorted(Comparator.comparing((JsonObject r) -> s(r, "ModifyTime")).reversed()).limit(max).collect(Collectors.toList());
	}

	/** The files of a topic of one size type, modified after since. */
	private static List<JsonObject> files(Call c, JsonObject topic, long sizeType, String since) {
		return c.store.where("topicFiles", f -> l(f, "TopicId") == l(topic, "AutoId") && (sizeType <= 0 || l(f, "SizeType") == sizeType)
				&& s(f, "ModifyTime").compareTo(since) > 0);
	}

	/** A topic as cosplay.jsondata.Topic reads it. */
	static JsonObject plain(JsonObject x) {
		return o("AutoId", l(x, "AutoId"), "TopicCode", s(x, "TopicCode"), "TopicName", s(x, "TopicName"), "Desc", s(x, "Desc"),
				"IconSrc", s(x, "IconSrc"), "Uin", l(x, "Uin"), "Status", 1, "Tags", x.has("Tags") ? x.get("Tags") : new JsonArray(),
				"CreateTime", s(x, "CreateTime"), "ModifyTime", s(x, "ModifyTime"));
	}

	private static JsonObject categoryRow(JsonObject r) {
		return r == null ? null : o("AutoId", l(r, "AutoId"), "CategoryCode", s(r, "CategoryCode"), "Name", s(r, "Name"), "Desc", s(r, "Desc"),
				"ParentID", l(r, "ParentID"), "IsEnabled", 1, "status", 1, "OrderCode", i(r, "OrderCode"),
				"CreateTime", s(r, "CreateTime"), "ModifyTime", s(r, "ModifyTime"));
	}

	/** A topic as TopicCategoryTopic reads it, with the user's purchase. */
	private static JsonObject topic(Call c, JsonObject x) {
		JsonObject t = plain(x);
		t.addProperty("CategoryId", l(x, "CategoryId"));
		t.addProperty("IsBuy", needsBuying(c, x) ? 0 : 1);
		t.addProperty("ConsumeType", i(x, "ConsumeType"));
		t.addProperty("CreditsNum", i(x, "CreditsNum"));
		t.addProperty("CashCreditsNum", i(x, "CashCreditsNum"));
		return t;
	}

	/** A topic as webapi TopicInfo reads it. */
	private static JsonObject info(Call c, JsonObject x) {
		return o("AutoId", l(x, "AutoId"), "TopicName", s(x, "TopicName"), "IconSrc", s(x, "IconSrc"), "Status", 1,
				"IsFollow", follows(c, x) ? 1 : 0, "IsBuy", needsBuying(c, x) ? 0 : 1, "ConsumeType", i(x, "ConsumeType"),
				"IsDefault", i(x, "IsDefault"), "CategoryId", l(x, "CategoryId"), "CreditsNum", i(x, "CreditsNum"), "CashCreditsNum", i(x, "CashCreditsNum"));
	}

	/** A topic as TopicInformation reads it (the dynamics). */
	static JsonObject information(Call c, JsonObject x) {
		JsonObject category = c.store.find("categories", "AutoId", l(x, "CategoryId"));
		return o("TopicId", l(x, "AutoId"), "TopicCode", s(x, "TopicCode"), "TopicName", s(x, "TopicName"), "Desc", s(x, "Desc"),
				"IconSrc", s(x, "IconSrc"), "CategoryId", l(x, "CategoryId"), "BigCategoryId", l(category, "ParentID"),
				"IsFollow", follows(c, x) ? 1 : 0, "TopicType", i(x, "TopicType"));
	}

	private static void search(Call c, String word) {
		List<JsonObject> topics = ofType(c, c.store.where("topics", x -> s(x, "TopicName").toLowerCase().contains(word.toLowerCase())
				|| a(x).contains(word)));
		c.out.add("Data", o("DataCount", topics.size(), "Topics", Store.arr(Store.page(topics, c.in).stream().map(x -> topic(c, x)).collect(Collectors.toList()))));
	}

	private static String a(JsonObject x) {
		return x.has("Tags") ? x.get("Tags").toString() : "";
	}

	private static void faces(Call c, List<JsonObject> rows) {
		rows = rows.stream().filter(f -> i(c.in, "FaceType") <= 0 || i(f, "FaceType") == i(c.in, "FaceType")).collect(Collectors.toList());
		c.out.add("Data", o("DataCount", rows.size(), "Faces", Store.arr(Store.page(rows, c.in).stream().map(TopicActions::face).collect(Collectors.toList()))));
	}

	private static JsonObject face(JsonObject f) {
		return o("Id", l(f, "Id"), "FaceCode", s(f, "FaceCode"), "FaceName", s(f, "FaceName"), "Desc", s(f, "Desc"), "PicPath", s(f, "PicPath"),
				"Uin", l(f, "Uin"), "CreateTime", s(f, "CreateTime"), "ModifyTime", s(f, "ModifyTime"));
	}

	/** The people who own face topics, each with theirs. */
	private static void stars(Call c, java.util.function.Predicate<JsonObject> p) {
		List<JsonObject> faces = c.store.where("faces", f -> (i(c.in, "FaceType") <= 0 || i(f, "FaceType") == i(c.in, "FaceType")) && p.test(f));
		List<Long> uins = faces.stream().map(f -> l(f, "Uin")).distinct().collect(Collectors.toList());
		JsonArray users = new JsonArray();
		for (long uin : Store.page(uins, c.in)) {
			JsonObject u = c.store.user(uin);
			users.add(o("Uin", uin, "UserName", s(u, "UserName"), "NickName", s(u, "NickName"), "Desc", s(u, "Desc"),
					"Faces", Store.arr(faces.stream().filter(f -> l(f, "Uin") == uin).map(TopicActions::face).collect(Collectors.toList()))));
		}
		c.out.add("Data", o("DataCount", uins.size(), "Users", users));
	}

	/** Users ranked by the credits (CreditsType 1) or cash (2) they earned, or spent with RevenueType 2. */
	private static JsonObject ranking(Call c, JsonObject in) {
		int type = i(in, "CreditsType") <= 0 ? 1 : i(in, "CreditsType");
		boolean spent = i(in, "RevenueType") == 2;
		List<JsonObject> points = new ArrayList<>();
		for (JsonObject u : c.store.t("users")) {
			long sum = c.store.where("credits", r -> l(r, "Uin") == l(u, "Uin") && i(r, "Type") == type)
					.stream().mapToLong(r -> spent ? Math.max(0, -l(r, "Num")) : Math.max(0, l(r, "Num"))).sum();
			points.add(o("OperateAccountId", l(u, "Uin"), "OperateAccountNickName", s(u, "NickName"), "OperateAccounticon", s(u, "Icon"),
					"OperateAccountDesc", s(u, "Desc"), "OperatePoint", sum));
		}
		points.sort(Store.newestFirst("OperatePoint"));
		return o("DataCount", points.size(), "Points", Store.arr(Store.page(points, in)));
	}

	/** A line of a user's credit history (Type 1 credits, 2 cash). */
	static void credit(Store store, long uin, int type, long num, String name, String picPath) {
		if (num == 0) return;
		store.t("credits").add(o("AutoId", store.newId(), "Uin", uin, "Type", type, "Num", num, "Name", name, "PicPath", picPath, "Time", Store.now()));
	}
}
