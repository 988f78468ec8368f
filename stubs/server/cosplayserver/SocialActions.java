// Replacement server: app actions of the social feed (albums, pictures, artworks, likes, favourites, comments, follows, events, categories, ranks, dynamics, notices, uploads).
package cosplayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import cosplayserver.AppServer.Action;
import cosplayserver.AppServer.Call;
import cosplayserver.AppServer.Fail;

import static cosplayserver.Store.i;
import static cosplayserver.Store.l;
import static cosplayserver.Store.o;
import static cosplayserver.Store.s;

class SocialActions {
	/** Item types of likes, favourites and comments (17-23): 2 picture, 3 artwork; 92 and 157 send these minus one. */
	static final int PIC = 2, ART = 3;

	static void register(Map<Integer, Action> t) {
		// ---- publishing
		t.put(5, c -> { // a new album (the set a publish puts its pictures in)
			JsonObject album = o("ID", c.store.newId(), "Uin", l(c.user(), "Uin"), "Name", s(c.in, "Name"), "Desc", s(c.in, "Desc"), "CreateTime", Store.now());
			c.store.t("albums").add(album);
			c.out.add("ID", album.get("ID"));
			c.out.add("Data", album);
		});
		t.put(6, c -> { // a published picture
			JsonObject u = c.user();
			String url = stored(c, "PicData", "FileUrl", "pics/");
			JsonObject category = c.store.findText("categories", "CategoryCode", s(c.in, "CategoryCode"));
			JsonObject topic = c.store.findText("topics", "TopicCode", s(c.in, "TopicCode"));
			JsonObject activity = c.store.find("activities", "Id", l(c.in, "ActivityId"));
			JsonObject pic = o("AlbumPicAutoID", c.store.newId(), "AlbumID", l(c.in, "AlbumID"), "AlbumPicName", s(c.in, "AlbumPicName"),
					"Desc", s(c.in, "Desc"), "PicPath", url, "PicWidth", i(c.in, "PicWidth"), "PicHeight", i(c.in, "PicHeight"),
					"CategoryID", l(category, "AutoId"), "BigCategoryID", l(category, "ParentID"), "TopicID", l(topic, "AutoId"),
					"ActivityID", l(activity, "Id"), "ActivityName", s(activity, "Name"), "SizeType", l(c.in, "SizeType"),
					"Uin", l(u, "Uin"), "Status", 1, "ViewCount", 0, "_ArtworkIds", Store.a(c.in, "ArtWorkId"), "CreateTime", Store.now(), "ModifyTime", Store.now());
			c.store.t("pics").add(pic);
			op(c, activity != null ? 8 : 2, activity != null ? "活动" : "发布", 0, pic, null, 0, 0);
			c.out.add("Data", o("AlbumPicId", pic.get("AlbumPicAutoID"), "PicURL", url));
		});
		t.put(57, c -> { // an artwork file
			JsonObject u = c.user();
			String url = stored(c, "PicData", "FileUrl", "artworks/");
			JsonObject art = o("Id", c.store.newId(), "ArtworkName", s(c.in, "ArtworkName"), "Desc", s(c.in, "Desc"), "PicPath", url,
					"PicWidth", i(c.in, "PicWidth"), "PicHeight", i(c.in, "PicHeight"), "Uin", l(u, "Uin"), "Status", 1, "ViewCount", 0,
					"_LocalFileName", s(c.in, "LocalFileName"), "_Files", new JsonArray(), "CreateTime", Store.now(), "ModifyTime", Store.now());
			c.store.t("artworks").add(art);
			op(c, 2, "发布", 0, null, art, 0, 0);
			c.out.add("ArtworkId", art.get("Id"));
		});
		t.put(58, c -> { // a file of an artwork (its theme files), with its name and description
			JsonObject art = mine(c, c.store.find("artworks", "Id", l(c.in, "ArtworkId")));
			String url = stored(c, "PicData", "FileUrl", "artworks/" + l(art, "Id") + "/");
			art.getAsJsonArray("_Files").add(o("LocalFileName", s(c.in, "LocalFileName"), "FileUrl", url));
			if (!s(c.in, "Name").isEmpty()) art.addProperty("ArtworkName", s(c.in, "Name"));
			if (!s(c.in, "Desc").isEmpty()) art.addProperty("Desc", s(c.in, "Desc"));
			c.out.add("ArtworkId", art.get("Id"));
		});
		t.put(126, c -> { // a picture sent in the request itself
			c.user();
			String url = c.store.keep("uploads/" + c.store.newId() + "." + (s(c.in, "FileExt").isEmpty() ? "jpg" : s(c.in, "FileExt").replace(".", "")),
					Base64.getMimeDecoder().decode(s(c.in, "PicData")));
			c.out.add("Data", o("PicURL", url));
		});
		t.put(43, c -> { // a user-made topic, sent for audit
			JsonObject u = c.user();
			long id = c.store.newId();
			String icon = s(c.in, "Src").isEmpty() ? "" : c.store.keep("usertopics/" + id + "/" + s(c.in, "LocalFileName"), Base64.getMimeDecoder().decode(s(c.in, "Src")));
			c.store.t("userTopics").add(o("TopicId", id, "_Uin", l(u, "Uin"), "TopicCode", s(c.in, "Code"), "TopicName", s(c.in, "Name"),
					"Desc", s(c.in, "Desc"), "IconSrc", icon, "IsPass", 0, "Status", 0, "CosplayNum", 0, "DownloadNum", 0,
					"_Files", new JsonArray(), "CreateTime", Store.now(), "ModifyTime", Store.now()));
			c.out.addProperty("TopicId", id);
		});
		t.put(46, c -> {
			JsonObject topic = c.store.find("userTopics", "TopicId", l(c.in, "TopicId"));
			if (topic == null || l(topic, "_Uin") != l(c.user(), "Uin")) throw new Fail(1, "素材不存在");
			String url = c.store.keep("usertopics/" + l(topic, "TopicId") + "/" + s(c.in, "LocalFileName"), Base64.getMimeDecoder().decode(s(c.in, "Src")));
			topic.getAsJsonArray("_Files").add(o("LocalFileName", s(c.in, "LocalFileName"), "FileUrl", url));
		});
		t.put(49, c -> {
			List<JsonObject> rows = c.store.where("userTopics", r -> l(r, "_Uin") == l(c.in, "AccountId"));
			rows.sort(Store.newestFirst("TopicId"));
			c.out.add("Data", o("DataCount", rows.size(), "Topics", Store.arr(Store.page(rows, c.in).stream().map(Store::view).collect(Collectors.toList()))));
		});
		t.put(92, c -> { // delete one's own picture (Type 1) or artwork (2)
			boolean pic = i(c.in, "Type") + 1 == PIC;
			JsonObject row = mine(c, c.store.find(pic ? "pics" : "artworks", pic ? "AlbumPicAutoID" : "Id", l(c.in, "Id")));
			c.store.t(pic ? "pics" : "artworks").remove(row);
		});

		// ---- feeds
		t.put(9, c -> c.out.add("Data", pics(c, sorted(c, c.store.t("pics"), i(c.in, "Type")), true)));
		t.put(12, c -> { // the event's list pages by page number, sent as Token (1 its first page)
			c.in.addProperty("PageIndex", i(c.in, "Token"));
			c.out.add("Data", pics(c, sorted(c, c.store.where("pics", "ActivityID", l(c.in, "ActivityId")), i(c.in, "Type")), false));
		});
		t.put(15, c -> c.out.add("Data", pics(c, sorted(c, c.store.where("pics", "CategoryID", l(c.in, "CategoryId")), i(c.in, "Type")), true)));
		t.put(16, c -> {
			JsonObject row = c.store.find("pics", "AlbumPicAutoID", l(c.in, "AlbumPicId"));
			if (row == null) throw new Fail(1, "图片已被删除");
			List<JsonObject> one = new ArrayList<>();
			one.add(row);
			c.out.add("Data", pics(c, one, false));
		});
		t.put(26, c -> c.out.add("Data", pics(c, sorted(c, c.store.where("pics", "Uin", l(c.in, "AccountId")), 1), false)));
		t.put(88, c -> { // pictures and artworks of a topic
			JsonObject data = pics(c, sorted(c, c.store.where("pics", "TopicID", l(c.in, "TopicId")), 2), false);
			JsonObject arts = arts(c, sorted(c, artsOfTopic(c, l(c.in, "TopicId")), 2), false);
			data.add("ArtWork", arts.get("ArtWork"));
			c.out.add("Data", data);
		});
		t.put(7, c -> { // the ranks, each with its first pictures
			JsonArray ranks = new JsonArray();
			for (JsonObject rank : c.store.t("ranks")) {
				JsonObject in = o("PageSize", i(c.in, "PageSize"), "PageIndex", 1);
				ranks.add(rank(c, rank, in));
			}
			c.out.add("Data", ranks);
		});
		t.put(8, c -> c.out.add("Data", rank(c, rankOf(c, l(c.in, "RankingId")), c.in)));
		t.put(155, c -> {
			JsonObject rank = rankOf(c, l(c.in, "RankingId"));
			c.out.add("Data", pics(c, sorted(c, c.store.t("pics"), i(rank, "Type")), true));
		});
		t.put(59, c -> c.out.add("Data", arts(c, sorted(c, c.store.t("artworks"), 1), true)));
		t.put(87, c -> c.out.add("Data", arts(c, sorted(c, artsOfTopic(c, l(c.in, "TopicId")), 2), false)));
		t.put(89, c -> c.out.add("Data", arts(c, sorted(c, c.store.where("artworks", "Uin", l(c.in, "AccountId")), 1), false)));
		t.put(94, c -> {
			JsonObject data = arts(c, sorted(c, c.store.t("artworks"), 2), false);
			data.addProperty("Id", "1");
			data.addProperty("Name", "作品排行");
			data.addProperty("Desc", "");
			data.addProperty("CreateTime", Store.now());
			c.out.add("Data", data);
		});
		t.put(39, c -> { // an artwork with the pictures made with it
			JsonObject art = c.store.find("artworks", "Id", l(c.in, "ArtworkId"));
			if (art == null) throw new Fail(1, "作品已被删除");
			JsonObject data = art(c, art);
			List<JsonObject> used = sorted(c, c.store.where("pics", p -> artworkIds(p).contains(l(art, "Id"))), 1);
			data.addProperty("DataCount", used.size());
			data.add("Pics", Store.arr(Store.page(used, c.in).stream().map(p -> pic(c, p)).collect(Collectors.toList())));
			c.out.add("Data", data);
		});
		t.put(86, c -> { // a picture with its artworks
			JsonObject row = c.store.find("pics", "AlbumPicAutoID", l(c.in, "AlbumPicId"));
			if (row == null) throw new Fail(1, "图片已被删除");
			JsonObject data = pic(c, row);
			List<JsonObject> arts = c.store.where("artworks", a -> artworkIds(row).contains(l(a, "Id")));
			data.addProperty("DataCount", arts.size());
			data.add("Arts", Store.arr(arts.stream().map(a -> art(c, a)).collect(Collectors.toList())));
			c.out.add("Data", data);
		});

		// ---- likes, favourites, comments, views
		t.put(17, c -> mark(c, "likes", 4, "赞"));
		t.put(18, c -> mark(c, "favourites", 6, "收藏"));
		t.put(19, c -> {
			JsonObject u = c.user();
			JsonObject item = item(c, i(c.in, "Type"), l(c.in, "Id"));
			if (s(c.in, "Content").trim().isEmpty()) throw new Fail(1, "评论内容为空");
			JsonObject parent = c.store.find("comments", "AutoId", l(c.in, "CommentId"));
			JsonObject comment = o("AutoId", c.store.newId(), "Type", i(c.in, "Type"), "Id", l(c.in, "Id"), "Uin", l(u, "Uin"),
					"Content", s(c.in, "Content"), "ParentId", l(parent, "AutoId"), "CommentedId", l(parent, "Uin"), "CreatTime", Store.now());
			c.store.t("comments").add(comment);
			op(c, 5, "评论", l(item, "Uin"), i(c.in, "Type") == PIC ? item : null, i(c.in, "Type") == ART ? item : null, 0, 0);
			c.out.add("CommentId", comment.get("AutoId"));
			c.out.add("Data", comment(c, comment));
		});
		t.put(21, c -> {
			item(c, i(c.in, "Type"), l(c.in, "Id"));
			List<JsonObject> likes = likesOf(c, "likes", i(c.in, "Type"), l(c.in, "Id"));
			JsonArray users = new JsonArray();
			for (JsonObject like : Store.page(likes, c.in)) users.add(UserActions.fan(c.store, c.store.user(l(like, "Uin")), c.uin()));
			c.out.add("Data", o("DataCount", likes.size(), "Users", users));
		});
		t.put(22, c -> {
			List<JsonObject> comments = c.store.where("comments", r -> i(r, "Type") == i(c.in, "Type") && l(r, "Id") == l(c.in, "Id"));
			comments.sort(Store.newestFirst("AutoId"));
			c.out.add("Data", o("DataCount", comments.size(),
					"Comment", Store.arr(Store.page(comments, c.in).stream().map(r -> comment(c, r)).collect(Collectors.toList()))));
		});
		t.put(157, c -> {
			JsonObject item = item(c, i(c.in, "Type") + 1, l(c.in, "Id"));
			item.addProperty("ViewCount", l(item, "ViewCount") + 1);
		});
		t.put(23, c -> { // favourites of a user, one entry a favourite (the client groups them by day)
			boolean pic = i(c.in, "Type") == PIC;
			List<JsonObject> favs = c.store.where("favourites", r -> l(r, "Uin") == l(c.in, "AccountId") && i(r, "Type") == i(c.in, "Type"));
			favs.sort(Comparator.comparing((JsonObject r) -> s(r, "CreateTime")).reversed());
			JsonArray list = new JsonArray();
			for (JsonObject fav : Store.page(favs, c.in)) {
				JsonObject row = item(c, i(fav, "Type"), l(fav, "Id"));
				JsonArray one = new JsonArray();
				one.add(pic ? pic(c, row) : art(c, row));
				list.add(o("CollectionTime", s(fav, "CreateTime"), "Pics", one));
			}
			c.out.add("Data", o("DataCount", favs.size(), "Collections", list));
		});

		// ---- people
		t.put(20, c -> {
			JsonObject u = c.user();
			long other = l(c.in, "AccountId");
			if (other == l(u, "Uin")) throw new Fail(1, "不能关注自己");
			UserActions.account(c, other);
			List<JsonObject> old = c.store.where("follows", r -> l(r, "Uin") == l(u, "Uin") && l(r, "AccountId") == other);
			c.store.t("follows").removeAll(old);
			if (i(c.in, "IsConfirm") == 1) {
				c.store.t("follows").add(o("Uin", l(u, "Uin"), "AccountId", other, "CreateTime", Store.now()));
				op(c, 3, "关注了", other, null, null, other, 0);
			}
		});
		t.put(28, c -> c.out.add("Data", users(c, c.store.where("follows", "Uin", l(c.in, "AccountId")), "AccountId")));
		t.put(29, c -> c.out.add("Data", users(c, c.store.where("follows", "AccountId", l(c.in, "AccountId")), "Uin")));
		t.put(30, c -> { // the people whose pictures the user liked
			List<JsonObject> owners = new ArrayList<>();
			for (JsonObject like : c.store.where("likes", r -> l(r, "Uin") == l(c.in, "AccountId") && i(r, "Type") == PIC)) {
				JsonObject pic = c.store.find("pics", "AlbumPicAutoID", l(like, "Id"));
				if (pic != null && owners.stream().noneMatch(r -> l(r, "Uin") == l(pic, "Uin"))) owners.add(o("Uin", l(pic, "Uin")));
			}
			c.out.add("Data", users(c, owners, "Uin"));
		});

		// ---- events and categories
		t.put(10, c -> {
			List<JsonObject> rows = new ArrayList<>(c.store.t("activities"));
			String field = s(c.in, "Field").isEmpty() ? "Id" : s(c.in, "Field").replace("AutoId", "Id");
			rows.sort(Comparator.comparing((JsonObject r) -> l(r, field)));
			if (i(c.in, "Order") != 0) java.util.Collections.reverse(rows);
			c.out.add("Data", o("DataCount", rows.size(), "Activitys", Store.arr(Store.page(rows, c.in).stream().map(r -> activity(c, r)).collect(Collectors.toList()))));
		});
		t.put(11, c -> {
			JsonObject a = c.store.find("activities", "Id", l(c.in, "ActivityId"));
			if (a == null) throw new Fail(1, "活动不存在");
			c.out.add("Data", activity(c, a));
		});
		t.put(13, c -> {
			List<JsonObject> rows = c.store.where("categories", r -> l(c.in, "ParentId") <= 0 || l(r, "ParentID") == l(c.in, "ParentId"));
			c.out.add("Data", o("DataCount", rows.size(), "Category", Store.arr(Store.page(rows, c.in).stream().map(r -> category(c, r)).collect(Collectors.toList()))));
		});
		t.put(33, c -> {
			String word = s(c.in, "SearchStr").toLowerCase();
			List<JsonObject> rows = c.store.where("categories", r -> s(r, "Name").toLowerCase().contains(word));
			c.out.add("Data", o("DataCount", rows.size(), "Category", Store.arr(Store.page(rows, c.in).stream().map(r -> category(c, r)).collect(Collectors.toList()))));
		});
		t.put(14, c -> {
			JsonObject row = c.store.find("categories", "AutoId", l(c.in, "CategoryId"));
			if (row == null) throw new Fail(1, "分类不存在");
			JsonObject data = category(c, row);
			data.addProperty("BigCategoryID", l(row, "ParentID"));
			data.addProperty("IsFollow", TopicActions.followsCategory(c, l(row, "AutoId")) ? 1 : 0);
			c.out.add("Data", data);
		});
		t.put(135, c -> {
			List<JsonObject> rows = c.store.where("hotWords", r -> i(c.in, "Type") <= 0 || i(r, "Type") == i(c.in, "Type"));
			c.out.add("Data", o("DataCount", rows.size(), "HotSearchs", Store.arr(Store.page(rows, c.in))));
		});

		// ---- dynamics and notices
		t.put(36, c -> { // Type 1: what the people one follows did; Type 2: what others did to one's works and to oneself
			long me = l(c.user(), "Uin");
			boolean mine = i(c.in, "Type") == 2;
			List<Long> followed = c.store.where("follows", "Uin", me).stream().map(r -> l(r, "AccountId")).collect(Collectors.toList());
			String before = s(c.in, "UpdateTime");
			List<JsonObject> ops = c.store.where("ops", r -> (mine ? l(r, "Target") == me && l(r, "Uin") != me : followed.contains(l(r, "Uin")))
					&& (before.isEmpty() || s(r, "Time").compareTo(before) < 0));
			ops.sort(Store.newestFirst("Seq"));
			JsonObject u = c.user();
			String lastRead = s(u, "_NewsReadTime");
			if (mine && before.isEmpty()) u.addProperty("_NewsReadTime", Store.now());
			JsonArray list = new JsonArray();
			for (JsonObject op : ops.subList(0, Math.min(ops.size(), i(c.in, "PageSize") <= 0 ? 20 : i(c.in, "PageSize")))) {
				list.add(operate(c, op, mine));
			}
			c.out.add("Data", o("LastNewsReadTime", lastRead, "DataCount", ops.size(), "Operate", list));
		});
		t.put(144, c -> {
			JsonObject u = c.user();
			List<JsonObject> rows = c.store.where("notices", r -> l(r, "_Uin") == l(u, "Uin") || l(r, "_Uin") == 0);
			rows.sort(Store.newestFirst("AutoId"));
			String lastRead = s(u, "_NoticeReadTime");
			u.addProperty("_NoticeReadTime", Store.now());
			c.out.add("Data", o("DataCount", rows.size(), "LastNoticeReadTme", lastRead,
					"Notices", Store.arr(Store.page(rows, c.in).stream().map(Store::view).collect(Collectors.toList()))));
		});
		t.put(145, c -> {
			JsonObject u = c.user();
			long me = l(u, "Uin");
			boolean news = !c.store.where("ops", r -> l(r, "Target") == me && l(r, "Uin") != me && s(r, "Time").compareTo(s(u, "_NewsReadTime")) > 0).isEmpty();
			boolean notice = !c.store.where("notices", r -> (l(r, "_Uin") == me || l(r, "_Uin") == 0) && s(r, "CreateTime").compareTo(s(u, "_NoticeReadTime")) > 0).isEmpty();
			c.out.add("Data", o("HasUnreadNews", news ? 1 : 0, "HasUnreadNotice", notice ? 1 : 0));
		});
	}

	// ---------------------------------------------------------------- helpers

	/** A file the request carries (base64 in dataKey) or names (an uploaded file's URL in urlKey). */
	private static String stored(Call c, String dataKey, String urlKey, String dir) throws Fail {
		if (!s(c.in, dataKey).isEmpty() && s(c.in, urlKey).isEmpty()) {
			return c.store.keep(dir + c.store.newId() + ".jpg", Base64.getMimeDecoder().decode(s(c.in, dataKey)));
		}
		if (s(c.in, urlKey).isEmpty()) throw new Fail(1, "没有上传的文件");
		return s(c.in, urlKey);
	}

	private static JsonObject mine(Call c, JsonObject row) throws Fail {
		if (row == null) throw new Fail(1, "内容不存在");
		if (l(row, "Uin") != l(c.user(), "Uin")) throw new Fail(1, "只能操作自己的内容");
		return row;
	}

	/** The picture (type 2) or artwork (type 3) an action is about. */
	static JsonObject item(Call c, int type, long id) throws Fail {
		JsonObject row = type == ART ? c.store.find("artworks", "Id", id) : c.store.find("pics", "AlbumPicAutoID", id);
		if (row == null) throw new Fail(1, "内容不存在");
		return row;
	}

	/** Like (17) or favourite (18): IsConfirm 1 sets, 0 clears. */
	private static void mark(Call c, String table, int opCode, String verb) throws Fail {
		JsonObject u = c.user();
		int type = i(c.in, "Type");
		JsonObject item = item(c, type, l(c.in, "Id"));
		List<JsonObject> old = c.store.where(table, r -> i(r, "Type") == type && l(r, "Id") == l(c.in, "Id") && l(r, "Uin") == l(u, "Uin"));
		c.store.t(table).removeAll(old);
		if (i(c.in, "IsConfirm") == 1) {
			c.store.t(table).add(o("Type", type, "Id", l(c.in, "Id"), "Uin", l(u, "Uin"), "CreateTime", Store.now()));
			op(c, opCode, verb, l(item, "Uin"), type == PIC ? item : null, type == ART ? item : null, 0, 0);
		}
	}

	private static List<JsonObject> likesOf(Call c, String table, int type, long id) {
		List<JsonObject> rows = c.store.where(table, r -> i(r, "Type") == type && l(r, "Id") == id);
		rows.sort(Comparator.comparing((JsonObject r) -> s(r, "CreateTime")).reversed());
		return rows;
	}

	/** Records what a user did, for the dynamics (36) and the unread flag (145). */
	static void op(Call c, int code, String verb, long target, JsonObject pic, JsonObject art, long toUin, long topicId) throws Fail {
		c.store.t("ops").add(o("Seq", c.store.newId(), "Uin", l(c.user(), "Uin"), "Code", code, "Name", verb, "Time", Store.now(), "Target", target,
				"Pic", l(pic, "AlbumPicAutoID"), "Art", l(art, "Id"), "ToUin", toUin, "Topic", topicId));
	}

	private static JsonObject operate(Call c, JsonObject op, boolean mine) {
		JsonObject u = c.store.user(l(op, "Uin"));
		JsonArray pics = new JsonArray(), arts = new JsonArray(), to = new JsonArray(), topics = new JsonArray();
		JsonObject pic = c.store.find("pics", "AlbumPicAutoID", l(op, "Pic"));
		if (pic != null) pics.add(pic(c, pic));
		JsonObject art = c.store.find("artworks", "Id", l(op, "Art"));
		if (art != null) arts.add(art(c, art));
		JsonObject other = c.store.user(l(op, "ToUin"));
		if (other != null && !mine) to.add(o("Uin", l(other, "Uin"), "NickName", s(other, "NickName"), "IconPath", s(other, "Icon")));
		JsonObject topic = c.store.find("topics", "AutoId", l(op, "Topic"));
		if (topic != null) topics.add(TopicActions.information(c, topic));
		return o("OperateAccountId", l(u, "Uin"), "OperateCode", i(op, "Code"), "OperateName", s(op, "Name"), "OperateNickName", s(u, "NickName"),
				"OperateIcon", s(u, "Icon"), "OperateTime", s(op, "Time"), "Pics", pics, "ArtWork", arts, "ToOpers", to, "Topics", topics);
	}

	/** Type 2 sorts by likes (hot), any other type by time (new). */
	static List<JsonObject> sorted(Call c, List<JsonObject> rows, int type) {
		List<JsonObject> copy = new ArrayList<>(rows);
		copy.sort(Comparator.comparing((JsonObject r) -> s(r, "CreateTime")).thenComparing(Store::id).reversed());
		if (type == 2) {
			copy.sort(Comparator.comparing((JsonObject r) -> -c.store.where("likes", k -> l(k, "Id") == Store.id(r)
					&& i(k, "Type") == (r.has("AlbumPicAutoID") ? PIC : ART)).size()));
		}
		return copy;
	}

	/** A page of pictures as PicsJsonData: DataCount, NextGetToken, Pics. */
	static JsonObject pics(Call c, List<JsonObject> rows, boolean token) {
		JsonObject data = o("DataCount", rows.size());
		List<JsonObject> page = token ? Store.tokenPage(rows, c.in, data) : Store.page(rows, c.in);
		data.add("Pics", Store.arr(page.stream().map(p -> pic(c, p)).collect(Collectors.toList())));
		return data;
	}

	static JsonObject arts(Call c, List<JsonObject> rows, boolean token) {
		JsonObject data = o("DataCount", rows.size());
		List<JsonObject> page = token ? Store.tokenPage(rows, c.in, data) : Store.page(rows, c.in);
		data.add("ArtWork", Store.arr(page.stream().map(a -> art(c, a)).collect(Collectors.toList())));
		return data;
	}

	private static List<JsonObject> artsOfTopic(Call c, long topicId) {
		List<Long> ids = c.store.where("pics", "TopicID", topicId).stream().flatMap(p -> artworkIds(p).stream()).collect(Collectors.toList());
		return c.store.where("artworks", a -> ids.contains(l(a, "Id")));
	}

	/** The artworks a picture was made with, kept as the app sends them (ArtWorkId: a JSON list in a string, e.g. "[10039]"). */
	private static List<Long> artworkIds(JsonObject pic) {
		List<Long> ids = new ArrayList<>();
		for (JsonElement e : Store.a(pic, "_ArtworkIds")) ids.add(e.getAsLong());
		return ids;
	}

	/** A picture as AlbumPicInfo reads it, with the viewer's marks and PraiseNum likers and CommentNum comments. */
	static JsonObject pic(Call c, JsonObject row) {
		JsonObject p = Store.view(row);
		counts(c, p, PIC, l(row, "AlbumPicAutoID"), l(row, "Uin"));
		JsonObject topic = c.store.find("topics", "AutoId", l(row, "TopicID"));
		p.addProperty("IsNeedBuy", topic != null && TopicActions.needsBuying(c, topic) ? 1 : 0);
		p.addProperty("FacePath", s(c.store.user(l(row, "Uin")), "Icon"));
		return p;
	}

	/** An artwork as ArtworkInfo reads it. */
	static JsonObject art(Call c, JsonObject row) {
		JsonObject a = Store.view(row);
		counts(c, a, ART, l(row, "Id"), l(row, "Uin"));
		a.addProperty("UserPicPath", s(c.store.user(l(row, "Uin")), "Icon"));
		a.add("Faces", new JsonArray());
		return a;
	}

	private static void counts(Call c, JsonObject out, int type, long id, long owner) {
		List<JsonObject> likes = likesOf(c, "likes", type, id);
		List<JsonObject> comments = c.store.where("comments", r -> i(r, "Type") == type && l(r, "Id") == id);
		comments.sort(Store.newestFirst("AutoId"));
		String today = Store.now().substring(0, 10);
		out.addProperty("Uname", s(c.store.user(owner), "NickName"));
		out.addProperty("AllPraiseNum", likes.size());
		out.addProperty("AllCommentNum", comments.size());
		out.addProperty("DayPraiseNum", likes.stream().filter(r -> s(r, "CreateTime").startsWith(today)).count());
		out.addProperty("DayCommentNum", comments.stream().filter(r -> s(r, "CreatTime").startsWith(today)).count());
		out.addProperty("IsSupport", likes.stream().anyMatch(r -> l(r, "Uin") == c.uin()) ? 1 : 0);
		out.addProperty("IsCollection", likesOf(c, "favourites", type, id).stream().anyMatch(r -> l(r, "Uin") == c.uin()) ? 1 : 0);
		out.addProperty("IsFollow", UserActions.follows(c.store, c.uin(), owner) ? 1 : 0);
		JsonArray likers = new JsonArray();
		for (JsonObject like : likes.subList(0, Math.min(likes.size(), i(c.in, "PraiseNum")))) {
			JsonObject u = c.store.user(l(like, "Uin"));
			likers.add(o("Uin", l(u, "Uin"), "NickName", s(u, "NickName"), "IconPath", s(u, "Icon"), "CreatTime", s(like, "CreateTime")));
		}
		out.add("PraiseInfoList", likers);
		out.add("CommentInfoList", Store.arr(comments.subList(0, Math.min(comments.size(), i(c.in, "CommentNum"))).stream()
				.map(r -> comment(c, r)).collect(Collectors.toList())));
	}

	private static JsonObject comment(Call c, JsonObject r) {
		JsonObject u = c.store.user(l(r, "Uin"));
		return o("AutoId", l(r, "AutoId"), "ParentId", l(r, "ParentId"), "CommentedId", l(r, "CommentedId"),
				"CommentedNickName", s(c.store.user(l(r, "CommentedId")), "NickName"), "Uin", l(r, "Uin"), "Uname", s(u, "NickName"),
				"IconPath", s(u, "Icon"), "Content", s(r, "Content"), "CreatTime", s(r, "CreatTime"));
	}

	/** The users a list of relation rows points at (key: the field holding the user id), as FanUsersJsonData. */
	private static JsonObject users(Call c, List<JsonObject> rows, String key) {
		JsonArray users = new JsonArray();
		for (JsonObject r : Store.page(rows, c.in)) {
			JsonObject u = c.store.user(l(r, key));
			if (u != null) users.add(UserActions.fan(c.store, u, c.uin()));
		}
		return o("DataCount", rows.size(), "Users", users);
	}

	private static JsonObject rankOf(Call c, long id) throws Fail {
		JsonObject rank = c.store.find("ranks", "Id", id);
		if (rank == null) throw new Fail(1, "榜单不存在");
		return rank;
	}

	/** A rank (Rank / RankAlbumList): its own fields and a page of its pictures, Type 2 ordering by likes. */
	private static JsonObject rank(Call c, JsonObject rank, JsonObject in) {
		List<JsonObject> rows = sorted(c, c.store.t("pics"), i(rank, "Type"));
		JsonObject data = Store.view(rank);
		data.addProperty("Id", s(rank, "Id"));
		data.addProperty("DataCount", rows.size());
		data.add("Pics", Store.arr(Store.page(rows, in).stream().map(p -> pic(c, p)).collect(Collectors.toList())));
		return data;
	}

	/** An event as Activity reads it: joined people and days left from the store and the clock. */
	static JsonObject activity(Call c, JsonObject row) {
		JsonObject a = Store.view(row);
		a.addProperty("Id", s(row, "Id"));
		a.addProperty("JoinNum", String.valueOf(c.store.where("pics", "ActivityID", l(row, "Id")).stream().map(p -> l(p, "Uin")).distinct().count()));
		long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(s(row, "EndTime").substring(0, 10)));
		a.addProperty("ResidueDays", String.valueOf(Math.max(0, days)));
		a.addProperty("IsEnd", days < 0 ? "1" : "0");
		return a;
	}

	/** A category as ActivityCategory reads it, with its newest pictures. */
	static JsonObject category(Call c, JsonObject row) {
		List<JsonObject> rows = sorted(c, c.store.where("pics", "CategoryID", l(row, "AutoId")), 1);
		JsonObject in = o("PageSize", 6, "PageIndex", 1);
		return o("Id", s(row, "AutoId"), "Code", s(row, "CategoryCode"), "Name", s(row, "Name"), "Desc", s(row, "Desc"), "IconPath", s(row, "IconPath"),
				"JoinNum", String.valueOf(rows.stream().map(p -> l(p, "Uin")).distinct().count()), "CreateTime", s(row, "CreateTime"),
				"DataCount", rows.size(), "Pics", Store.arr(Store.page(rows, in).stream().map(p -> pic(c, p)).collect(Collectors.toList())));
	}
}
