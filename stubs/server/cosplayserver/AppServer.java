// Replacement server: the app protocol as https.ApiClient frames it (64-byte request header, 32-byte reply header, plain/gzip/3DES bodies, the key exchange of action 1).
package cosplayserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.cosplay.common.utils.DesEdeCrypto;
import com.nd.cosplay.common.utils.GzipUtil;
import com.nd.cosplay.common.utils.HexUtils;
import com.nd.cosplay.common.utils.UuidUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.File;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import static cosplayserver.Store.o;
import static cosplayserver.Store.s;

public class AppServer {

	/** One action: reads c.in, writes c.out; a Fail ends it with its code. */
	interface Action {
		void run(Call c) throws Exception;
	}

	/** A refused request: the reply header carries code, the body Result/Msg carry the text. */
	static class Fail extends Exception {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** A session of the app protocol: the header token names it. */
	static class Session {
		String id;
		byte[] key;
		long uin;
	}

	/** One request being answered. */
	static class Call {
		final Store store;
		final Session session;
		final JsonObject in;
		final JsonObject out = new JsonObject();
		final AppServer server;

		Call(AppServer server, Session session, JsonObject in) {
			this.server = server;
			this.store = server.store;
			this.session = session;
			this.in = in;
		}

		/** The logged-in user, or code 21 (not logged in). */
		JsonObject user() throws Fail {
			JsonObject u = session.uin == 0 ? null : store.user(session.uin);
			if (u == null) throw new Fail(21, "请先登录");
			return u;
		}

		long uin() {
			return session.uin;
		}

		/** Logs the session in as that user under a new session id, and puts the login fields in the reply. */
		void login(JsonObject user) {
			Session s = server.newSession(session.key);
			s.uin = Store.l(user, "Uin");
			if (!user.has("AutoLoginSign")) user.addProperty("AutoLoginSign", UuidUtil.generateUuid());
			for (String k : new String[] {"Uin", "UserName", "NickName", "AutoLoginSign"}) out.add(k, user.get(k));
			out.addProperty("IconUrl", s(user, "Icon"));
			out.addProperty("SessionId", s.id);
		}
	}

	final Store store;
	final Map<Integer, Action> actions = new HashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	private final PrivateKey privateKey;

	AppServer(Store store) throws Exception {
		this.store = store;
		byte[] der = Base64.getMimeDecoder().decode(Files.readAllBytes(new File(Store.DIR, "app_rsa_private_pkcs8.b64").toPath()));
		privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
		actions.put(1, this::deviceLogin);
		UserActions.register(actions);
		SocialActions.register(actions);
		TopicActions.register(actions);
		ShopActions.register(actions);
	}

	Session newSession(byte[] key) {
		Session s = new Session();
		s.id = UuidUtil.generateUuid();
		s.key = key;
		sessions.put(s.id, s);
		return s;
	}

	/** Action 1: the device session; Sign is the RSA encryption of the session 3DES key's 24 bytes (ApiClient.login). */
	private void deviceLogin(Call c) throws Exception {
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, privateKey);
		byte[] sign = HexUtils.hexStringToBytes(s(c.in, "Sign"));
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		for (int at = 0; at + 128 <= sign.length; at += 128) {
			plain.write(rsa.doFinal(sign, at, 128));
		}
		Session s = newSession(plain.toByteArray());
		s.uin = c.session == null ? 0 : c.session.uin;
		c.out.addProperty("SessionId", s.id);
		c.out.addProperty("ServerTime", Store.now());
	}

	/** Answers one packet of the app protocol. */
	byte[] handle(byte[] packet) {
		int tokenEnd = 0;
		while (tokenEnd < 32 && packet[tokenEnd] != 0) tokenEnd++;
		String token = new String(packet, 0, tokenEnd, StandardCharsets.UTF_8);
		byte enc = packet[33];
		short action = HexUtils.bytesToShort(new byte[] {packet[34], packet[35]});
		byte[] body = new byte[packet.length - 64];
		System.arraycopy(packet, 64, body, 0, body.length);
		synchronized (store) {
			Session session = sessions.get(token);
			if (session == null && action != 1 && action != 83) { // 83 (creation materials) reads no user
				return reply((byte) 0, action, 2, null, o("ResultCode", 2, "Result", "会话已失效，请重新登录"));
			}
			int code = 0;
			JsonObject out;
			try {
				Action a = actions.get((int) action);
				if (a == null) throw new Fail(1, "未知的操作：" + action);
				String text = new String(decode(enc, body, session), StandardCharsets.UTF_8).trim();
				Call c = new Call(this, session, text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
				a.run(c);
				out = c.out;
			} catch (Fail f) {
				code = f.code;
				out = new JsonObject();
				out.addProperty("Result", f.getMessage());
				out.addProperty("Msg", f.getMessage());
			} catch (Exception ex) {
				ex.printStackTrace();
				code = 1;
				out = new JsonObject();
				out.addProperty("Result", "服务器错误：" + ex);
				out.addProperty("Msg", "服务器错误：" + ex);
			}
			if (code != 0) System.out.println("cosplay server: action " + action + " answered " + code + " " + s(out, "Result"));
			out.addProperty("ResultCode", code);
			if (code != 0 || !out.has("Code")) out.addProperty("Code", code);
			if (!out.has("Result")) out.addProperty("Result", "成功");
			if (!out.has("Msg")) out.addProperty("Msg", "成功");
			return reply(enc, action, code, session == null ? null : session.key, out);
		}
	}

	/** The request body as RequestPacket.encode made it (type 3 as 3DES of the gzip text, so it is decrypted first). */
	private static byte[] decode(byte enc, byte[] body, Session session) throws Exception {
		if (enc == 2 || enc == 3) body = DesEdeCrypto.decrypt(session.key, DesEdeCrypto.firstEightBytes(session.key), body);
		if (enc == 1 || enc == 3) body = GzipUtil.gzipDecompress(body);
		return body;
	}

	/** The reply in the request's encoding (type 3 as gzip of the 3DES text, the order ResponsePacket reads it). */
	private static byte[] reply(byte enc, short action, int code, byte[] key, JsonObject out) {
		try {
			byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
			if (enc >= 2 && key == null) enc = 0;
			if (enc >= 2) body = DesEdeCrypto.encrypt(key, DesEdeCrypto.firstEightBytes(key), body);
			if (enc == 1 || enc == 3) body = GzipUtil.gzipCompress(body);
			byte[] packet = new byte[32 + body.length];
			packet[0] = enc;
			System.arraycopy(HexUtils.shortToBytes(action), 0, packet, 1, 2);
			System.arraycopy(HexUtils.shortToBytes((short) code), 0, packet, 3, 2);
			System.arraycopy(body, 0, packet, 32, body.length);
			return packet;
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}
}
