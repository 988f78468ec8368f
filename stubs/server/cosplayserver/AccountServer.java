// Replacement server: the account protocol as request.RequestFactory frames it (17-byte header, length-prefixed DES fields, salted MD5 signature).
package cosplayserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.common.utils.ByteUtils;
import com.nd.cosplay.common.utils.DesMd5Codec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import static cosplayserver.Store.o;
import static cosplayserver.Store.s;

public class AccountServer {
	/** Commands the client sends (15001 also for VerifyCodeRequest, 15002 for LoginRequest2). */
	static final int CLIENT_REGISTER = 15001, LOGIN = 15002, CAPTCHA = 15003, REGISTER = 15005, MOBILE_REGISTER = 15006,
			SMS_CODE = 15007, SMS_VERIFY = 15008, REFRESH_CAPTCHA = 13003;

	/** A session of the account protocol: the header user name carries its id, its token is the DES key. */
	static class Session {
		String id;
		String token;
		String captcha;
		long uin;
	}

	/** The packet being read: length-prefixed fields after the header. */
	private static class Packet {
		final byte[] data;
		int pos = 17;
		final StringBuilder signed = new StringBuilder();

		Packet(byte[] data) {
			this.data = data;
		}

		int number() {
			int v = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8;
			pos += 2;
			return v;
		}

		/** A number field the client formats into the signature (the sex of the profile requests, the device type of the log-in). */
		int signedNumber() {
			int v = number();
			signed.append(v);
			return v;
		}

		/** The next field as sent (it takes part in the signature that way). */
		String field() {
			int len = number();
			String v = new String(data, pos, len, StandardCharsets.UTF_8);
			pos += len;
			signed.append(v);
			return v;
		}
	}

	private final Store store;
	private final SecureRandom random = new SecureRandom();

	AccountServer(Store store) {
		this.store = store;
	}

	byte[] handle(byte[] data) {
		synchronized (store) {
			try {
				return answer(data);
			} catch (RuntimeException ex) {
				ex.printStackTrace();
				return error(10003);
			}
		}
	}

	private byte[] answer(byte[] data) {
		if (data.length < 17 + 32) return error(20004);
		Packet p = new Packet(data);
		int command = ByteUtils.bytesToInt(new byte[] {data[0], data[1]});
		long timestamp = ByteUtils.bytesToLong(new byte[] {data[2], data[3], data[4], data[5]});
		int nameStart = 6;
		while (nameStart < 14 && data[nameStart] == 0) nameStart++;
		String userName = new String(data, nameStart, 14 - nameStart, StandardCharsets.UTF_8);
		int type = ByteUtils.bytesToInt(new byte[] {data[14], data[15]});
		int version = data[16];
		if (type != AppConfig.getAccountSiteFlag() && type != AppConfig.getAccountSiteFlagRegister()) return error(20082);

		boolean opening = command == CLIENT_REGISTER;
		Session session = opening ? null : store.accountSessions.get(userName);
		if (!opening && session == null) return error(20005);
		String key = opening ? AppConfig.getAccountDesKey() : session.token;

		String[] f;
		switch (command) {
			case CLIENT_REGISTER: case CAPTCHA:
				f = new String[] {p.field()};
				break;
			case REFRESH_CAPTCHA:
				f = new String[0];
				break;
			case SMS_CODE:
				f = new String[] {p.field(), p.field()};
				break;
			case SMS_VERIFY:
				f = new String[] {p.field(), String.valueOf(p.number()), p.field(), p.field()};
				break;
			case LOGIN:
				f = new String[] {p.field(), p.field(), p.field(), String.valueOf(p.signedNumber())};
				break;
			case REGISTER: case MOBILE_REGISTER:
				f = new String[] {p.field(), String.valueOf(p.number()), p.field(), p.field(), p.field(), p.field(), p.field(),
						p.field(), p.field(), String.valueOf(p.signedNumber()), p.field()};
				break;
			default:
				return error(10001);
		}
		String expected = DesMd5Codec.md5Digest(String.format("%d%d%s%d%d%s", command, timestamp, userName, type, version, p.signed + key),
				StandardCharsets.UTF_8).toLowerCase();
		if (p.pos + 32 > data.length || !expected.equals(new String(data, p.pos, 32, StandardCharsets.UTF_8))) return error(20006);

		switch (command) {
			case CLIENT_REGISTER: {
				Session s = new Session();
				s.id = code(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
				s.token = code(8, "abcdefghijkmnpqrstuvwxyz23456789");
				store.accountSessions.put(s.id, s);
				return ok(20184, s.id, DesMd5Codec.encryptDes(s.token, key), "初始化成功", "");
			}
			case CAPTCHA: case REFRESH_CAPTCHA:
				session.captcha = code(4, "0123456789");
				return ok(20182, session.id, "验证码加载成功", Store.captcha(session.captcha));
			case SMS_CODE: {
				String mobile = dec(f[1], key);
				if (!mobile.matches("1\\d{10}")) return error(20093);
				return ok(20186, session.id, DesMd5Codec.encryptDes(sendSms(mobile, null), key));
			}
			case SMS_VERIFY:
				return smsVerify(session, dec(f[2], key), dec(f[3], key));
			case LOGIN: { // name and captcha plain, password DES
				if (!checkCaptcha(session, f[2])) return error(20054);
				JsonObject user = UserActions.findAccount(store, f[0]);
				if (user == null) return error(20001);
				if (!s(user, "Password").equals(dec(f[1], key))) return error(20042);
				session.uin = Store.l(user, "Uin");
				return ok(20080, session.id, "登录成功", "", DesMd5Codec.encryptDes(session.id, key));
			}
			default:
				return register(command, session, key, f);
		}
	}

	/** 15005 (account and password) registers at once; 15006 (mobile) first sends an SMS code that 15008 checks. */
	private byte[] register(int command, Session session, String key, String[] f) {
		String name = dec(f[2], key).toLowerCase();
		String password = dec(f[3], key);
		JsonObject profile = JsonParser.parseString(dec(f[8], key)).getAsJsonObject();
		if (!checkCaptcha(session, dec(f[10], key))) return error(20054);
		if (password.length() < 6 || password.length() > 16) return error(20051);
		if (!password.matches("[0-9A-Za-z]+")) return error(20053);
		if (UserActions.findAccount(store, name) != null) return error(20090);
		if (command == MOBILE_REGISTER) {
			if (!name.matches("1\\d{10}")) return error(20093);
			return ok(20186, session.id, sendSms(name, password), "");
		}
		if (name.length() < 4) return error(20091);
		JsonObject user = UserActions.newUser(store, name, password, s(profile, "nickName").isEmpty() ? name : s(profile, "nickName"));
		session.uin = Store.l(user, "Uin");
		return ok(20080, session.id, "注册成功", "", DesMd5Codec.encryptDes(session.id, key));
	}

	/** 15008: the SMS code of a mobile (either field may carry the number); else a log-in with account and password. */
	private byte[] smsVerify(Session session, String code, String phone) {
		for (String[] pair : new String[][] {{phone, code}, {code, phone}}) {
			JsonObject sent = store.smsCodes.get(pair[0]);
			if (sent != null && s(sent, "Code").equals(pair[1])) {
				store.smsCodes.remove(pair[0]);
				JsonObject user = UserActions.findAccount(store, pair[0]);
				if (user == null) {
					user = UserActions.newUser(store, pair[0], s(sent, "Password"), pair[0]);
					user.addProperty("TelPhone", pair[0]);
				}
				session.uin = Store.l(user, "Uin");
				return ok(20080, session.id, "验证成功", DesMd5Codec.encryptDes(session.id, session.token));
			}
		}
		JsonObject user = UserActions.findAccount(store, code);
		if (user == null && (store.smsCodes.containsKey(code) || store.smsCodes.containsKey(phone))) return ok(20054, session.id, "手机验证码错误。");
		if (user == null) return error(20001);
		if (!s(user, "Password").equals(phone)) return error(20042);
		session.uin = Store.l(user, "Uin");
		return ok(20080, session.id, "登录成功", DesMd5Codec.encryptDes(session.id, session.token));
	}

	private String sendSms(String mobile, String password) {
		JsonObject old = store.smsCodes.get(mobile);
		String code = code(6, "0123456789");
		store.smsCodes.put(mobile, o("Code", code, "Password", password != null ? password : old != null ? s(old, "Password") : ""));
		// The code is only printed to the server's console and no text message goes out, though
		// the reply tells the client it was sent to the mobile.
		System.out.println("cosplay server: SMS code for " + mobile + " is " + code);
		return "验证码已发送到" + mobile;
	}

	private boolean checkCaptcha(Session session, String given) {
		if (session.captcha == null) return true;
		boolean right = session.captcha.equals(given);
		session.captcha = null;
		return right;
	}

	private static String dec(String field, String key) {
		return field.isEmpty() ? "" : DesMd5Codec.decryptDes(field, key);
	}

	private String code(int length, String alphabet) {
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < length; k++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
		return sb.toString();
	}

	/** A reply: result 0, server time, code, the 8-byte session id, then length-prefixed fields (String or byte[]). */
	private static byte[] ok(int code, String sessionId, Object... fields) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		out.write(0);
		out.write(ByteUtils.longToBytes(java.time.Instant.now().getEpochSecond(), 4), 0, 4);
		out.write(ByteUtils.intToBytes(code, 2), 0, 2);
		byte[] id = sessionId.getBytes(StandardCharsets.UTF_8);
		out.write(id, 0, 8);
		for (Object field : fields) {
			byte[] b = field instanceof byte[] ? (byte[]) field : field.toString().getBytes(StandardCharsets.UTF_8);
			out.write(ByteUtils.intToBytes(b.length, 2), 0, 2);
			out.write(b, 0, b.length);
		}
		return out.toByteArray();
	}

	/** A failure: result 12001 and the error code. */
	private static byte[] error(int code) {
		byte[] out = new byte[4];
		System.arraycopy(ByteUtils.intToBytes(12001, 2), 0, out, 0, 2);
		System.arraycopy(ByteUtils.intToBytes(code, 2), 0, out, 2, 2);
		return out;
	}
}
