// Replacement server: app actions of users and sessions (log in, register, profile, avatar, password, bind, reset), version, feedback, parameters, upload signatures.
package cosplayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.HashUtils;

import java.util.Base64;
import java.util.Map;

import cosplayserver.AppServer.Action;
import cosplayserver.AppServer.Call;
import cosplayserver.AppServer.Fail;

import static cosplayserver.Store.i;
import static cosplayserver.Store.l;
import static cosplayserver.Store.o;
import static cosplayserver.Store.s;

class UserActions {

	static void register(Map<Integer, Action> t) {
		t.put(4, c -> { // avatar: the uploaded file's URL, or the picture itself in PhotoData
			JsonObject u = c.user();
			String url = s(c.in, "FileUrl");
			if (!s(c.in, "PhotoData").isEmpty()) {
				url = c.store.keep("avatars/" + l(u, "Uin") + "_" + c.store.newId() + ".jpg", Base64.getMimeDecoder().decode(s(c.in, "PhotoData")));
			}
			if (url.isEmpty()) throw new Fail(1, "没有头像图片");
			u.addProperty("Icon", url);
			c.out.addProperty("IconURL", url);
		});
		t.put(24, c -> c.out.add("Data", basic(c.store, account(c, l(c.in, "AccountId")), c.uin())));
		t.put(31, c -> { // version check against the version the server offers
			int isNew = c.store.versionCode > i(c.in, "Versioncode") ? 1 : 0;
			c.out.add("Data", o("IsForceUpdate", c.store.versionForced ? isNew : 0, "IsNew", isNew, "Url", c.store.versionUrl));
		});
		t.put(32, c -> {
			if (s(c.in, "Content").trim().isEmpty()) throw new Fail(1, "反馈内容为空");
			JsonObject f = o("AutoId", c.store.newId(), "Uin", c.uin(), "Email", s(c.in, "Email"), "Content", s(c.in, "Content"), "CreateTime", Store.now());
			c.store.t("feedback").add(f);
			c.out.add("AutoId", f.get("AutoId"));
		});
		t.put(35, c -> { // search users by name
			String word = s(c.in, "SearchStr").toLowerCase();
			JsonArray users = new JsonArray();
			java.util.List<JsonObject> found = c.store.where("users", u -> s(u, "NickName").toLowerCase().contains(word) || s(u, "UserName").toLowerCase().contains(word));
			for (JsonObject u : Store.page(found, c.in)) users.add(fan(c.store, u, c.uin()));
			c.out.add("Data", o("DataCount", found.size(), "Users", users));
		});
		t.put(40, c -> c.out.add("Data", basic(c.store, c.user(), c.uin())));
		t.put(41, c -> {
			JsonObject u = c.user();
			if (s(c.in, "Nickname").trim().isEmpty()) throw new Fail(1, "昵称不能为空");
			JsonObject other = c.store.findText("users", "NickName", s(c.in, "Nickname"));
			if (other != null && other != u) throw new Fail(1, "昵称已经被使用");
			u.addProperty("NickName", s(c.in, "Nickname"));
			u.addProperty("Sex", i(c.in, "Sex"));
			u.addProperty("Desc", s(c.in, "Desc"));
			c.out.addProperty("Code", 1);
			c.out.add("Data", basic(c.store, u, c.uin()));
		});
		t.put(50, c -> c.session.uin = 0);
		t.put(52, c -> { // auto login with the stored sign
			JsonObject u = findAccount(c.store, s(c.in, "UserName"));
			if (u == null || s(u, "AutoLoginSign").isEmpty() || !s(u, "AutoLoginSign").equals(s(c.in, "AutoLoginSign"))) {
				throw new Fail(1, "自动登录失败，请重新登录");
			}
			c.login(u);
		});
		t.put(53, c -> { // third-party sign-in: the platform user, made on first use
			String platformUser = i(c.in, "Type") + ":" + s(c.in, "UserId");
			JsonObject u = c.store.findText("users", "_Platform", platformUser);
			if (u == null) {
				u = newUser(c.store, "u" + c.store.newId(), "", s(c.in, "UserName"));
				u.addProperty("_Platform", platformUser);
				u.addProperty("Icon", s(c.in, "UserIcon"));
				u.addProperty("Sex", i(c.in, "Sex"));
			}
			c.login(u);
		});
		t.put(54, c -> { // change password: the old one, or a ticket of the account server that verified the user
			JsonObject u = c.session.uin != 0 ? c.store.user(c.session.uin) : null;
			AccountServer.Session ticket = c.store.accountSessions.get(s(c.in, "AccountName"));
			if (ticket != null && ticket.uin != 0) {
				u = c.store.user(ticket.uin);
			} else {
				if (u == null) u = findAccount(c.store, s(c.in, "AccountName"));
				if (u == null) throw new Fail(1, "用户不存在");
				if (!s(u, "Password").equals(s(c.in, "PasswordOld"))) throw new Fail(1, "原密码不正确");
			}
			if (!s(c.in, "PasswordNew").matches("[0-9A-Za-z]{6,12}")) throw new Fail(1, "密码长度不合法（6-12）");
			u.addProperty("Password", s(c.in, "PasswordNew"));
		});
		t.put(136, c -> { // reset password by e-mail: the mail names the reset page
			JsonObject u = c.store.findText("users", "Email", s(c.in, "Email"));
			if (u == null) throw new Fail(1, "该邮箱未注册");
			c.store.t("mails").add(o("Email", s(u, "Email"), "Url", c.store.base + "/wapcenter/User_GetPassword.aspx", "CreateTime", Store.now()));
			c.out.addProperty("Msg", "重置密码的邮件已发送到" + s(u, "Email"));
		});
		t.put(139, c -> { // bind a mobile or an e-mail (with the SMS code when one is given)
			JsonObject u = c.user();
			String tel = s(c.in, "Tel");
			if (!s(c.in, "Code").isEmpty() && !s(c.in, "Code").equals(c.store.smsCode(tel))) throw new Fail(1, "验证码不正确");
			if (!tel.isEmpty()) u.addProperty("TelPhone", tel);
			if (!s(c.in, "Email").isEmpty()) u.addProperty("Email", s(c.in, "Email"));
			c.out.addProperty("Msg", "绑定成功");
		});
		t.put(146, c -> {
			JsonObject u = findAccount(c.store, s(c.in, "UserName"));
			if (u == null) throw new Fail(1, "用户不存在");
			c.out.add("Data", o("TrueUserName", s(u, "UserName")));
		});
		t.put(147, c -> c.login(ticketUser(c, s(c.in, "Message"))));
		t.put(148, c -> { // the app side of a registration on the account server
			JsonObject u = ticketUser(c, s(c.in, "Message"));
			if (!s(c.in, "Email").isEmpty()) u.addProperty("Email", s(c.in, "Email"));
			if (!s(c.in, "TelPhone").isEmpty()) u.addProperty("TelPhone", s(c.in, "TelPhone"));
			if (!s(c.in, "NickName").isEmpty()) u.addProperty("NickName", s(c.in, "NickName"));
			c.login(u);
		});
		t.put(149, c -> c.out.add("Data", o("DataCount", c.store.t("params").size(), "Parameters", Store.arr(c.store.t("params")))));
		t.put(150, c -> c.out.add("Data", o("IsEmailUsed", c.store.findText("users", "Email", s(c.in, "Email")) == null ? 0 : 1)));
		t.put(151, c -> { // COS upload signatures, one a bucket and path
			JsonArray signs = new JsonArray();
			for (JsonElement e : Store.a(c.in, "QCloudSigns")) {
				JsonObject q = e.getAsJsonObject();
				String sign = HashUtils.md5(s(q, "BucketName") + s(q, "RemotePath") + l(q, "Expired") + c.session.id);
				c.store.cosSigns.add(s(q, "BucketName") + " " + sign);
				signs.add(o("BucketName", s(q, "BucketName"), "RemotePath", s(q, "RemotePath"), "Expired", l(q, "Expired"), "Sign", sign));
			}
			c.out.add("Data", signs);
		});
	}

	/** The user behind a ticket of the account server (its session id, bound to the user it logged in or registered). */
	static JsonObject ticketUser(Call c, String ticket) throws Fail {
		AccountServer.Session s = c.store.accountSessions.get(ticket);
		JsonObject u = s == null ? null : c.store.user(s.uin);
		if (u == null) throw new Fail(1, "登录凭证无效，请重新登录");
		return u;
	}

	static JsonObject account(Call c, long uin) throws Fail {
		JsonObject u = c.store.user(uin);
		if (u == null) throw new Fail(1, "用户不存在");
		return u;
	}

	/** An account by the name the user types: the account name (with or without the register suffix), e-mail or mobile. */
	static JsonObject findAccount(Store store, String name) {
		if (name == null || name.isEmpty()) return null;
		for (String key : new String[] {"UserName", "Email", "TelPhone"}) {
			JsonObject u = store.findText("users", key, name);
			if (u != null) return u;
		}
		return store.findText("users", "UserName", name + "cosplay");
	}

	static JsonObject newUser(Store store, String name, String password, String nickName) {
		JsonObject u = o("Uin", store.newId(), "UserName", name, "NickName", nickName, "Password", password, "Email", "", "TelPhone", "",
				"Sex", 0, "Desc", "", "Icon", "", "IsAdmin", 0, "IsEmailValid", 0,
				"CreditNum", Store.i(store.seed, "newUserCredits"), "CreditCashNum", 0, "CreateTime", Store.now());
		store.t("users").add(u);
		TopicActions.credit(store, l(u, "Uin"), 1, l(u, "CreditNum"), "注册奖励", "");
		store.notice(l(u, "Uin"), 1, "系统通知", "欢迎加入，" + nickName);
		return u;
	}

	/** A user as UserBasicInfo reads it, with counts from the store. */
	static JsonObject basic(Store st, JsonObject u, long viewer) {
		long uin = l(u, "Uin");
		JsonObject b = o("Uin", uin, "UserName", s(u, "UserName"), "NickName", s(u, "NickName"), "Icon", s(u, "Icon"),
				"Sex", i(u, "Sex"), "Desc", s(u, "Desc"), "Email", s(u, "Email"), "TelPhone", s(u, "TelPhone"),
				"IsAdmin", i(u, "IsAdmin"), "IsEmailValid", i(u, "IsEmailValid"), "CreditNum", l(u, "CreditNum"), "CreditCashNum", l(u, "CreditCashNum"),
				"SupportNum", st.where("likes", r -> l(r, "Uin") == uin).size(),
				"CollectionNum", st.where("favourites", r -> l(r, "Uin") == uin).size());
		fanCounts(st, b, uin, viewer);
		return b;
	}

	/** A user as the list rows read it (Fan, PraiserInfo). */
	static JsonObject fan(Store st, JsonObject u, long viewer) {
		long uin = l(u, "Uin");
		JsonObject f = o("Id", uin, "NickName", s(u, "NickName"), "Icon", s(u, "Icon"), "IsAdmin", i(u, "IsAdmin"));
		fanCounts(st, f, uin, viewer);
		return f;
	}

	private static void fanCounts(Store st, JsonObject out, long uin, long viewer) {
		out.addProperty("FansNum", st.where("follows", "AccountId", uin).size());
		out.addProperty("FollowNum", st.where("follows", "Uin", uin).size());
		out.addProperty("PicNum", st.where("pics", "Uin", uin).size());
		out.addProperty("IsFollow", follows(st, viewer, uin) ? 1 : 0);
	}

	/** Whether the viewer follows the user uin. */
	static boolean follows(Store st, long viewer, long uin) {
		return !st.where("follows", r -> l(r, "Uin") == viewer && l(r, "AccountId") == uin).isEmpty();
	}
}
