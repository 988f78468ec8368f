// Replacement server: the in-memory store of both servers, seeded from seed.json, with the JSON helpers the handlers share.
package cosplayserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.nd.cosplay.common.utils.HashUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Store {
	/** Where the seed and the key live: stubs/server of the working copy. */
	static final File DIR = new File("stubs/server");

	final String base;
	final Map<String, List<JsonObject>> tables = new HashMap<>();
	/** Files served under /files/, by path. */
	final Map<String, byte[]> files = new ConcurrentHashMap<>();
	/** Sessions of the account server, by id; the app server's 147 and 148 take their ids as tickets. */
	final Map<String, AccountServer.Session> accountSessions = new HashMap<>();
	/** COS upload signatures given out (action 151), as "bucket sign". */
	final java.util.Set<String> cosSigns = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
	/** SMS codes sent, by mobile number: {Code, Password}. */
	final Map<String, JsonObject> smsCodes = new HashMap<>();
	JsonObject seed;
	long nextId = 10000;
	/** The version the server offers (checkVersion) and whether it is forced; a test may raise it to offer an update. */
	public int versionCode;
	public boolean versionForced;
	public String versionUrl;

	Store(String base) throws Exception {
		this.base = base;
		seed = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "cosplayserver/seed.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		String time = s(seed, "time");
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
			for (JsonElement seeded : e.getValue().getAsJsonArray()) {
				JsonObject row = seeded.getAsJsonObject().deepCopy();
				if (!row.has("CreateTime")) row.addProperty("CreateTime", time);
				if (!row.has("ModifyTime")) row.addProperty("ModifyTime", time);
				t(e.getKey()).add(row);
			}
		}
		JsonObject v = seed.getAsJsonObject("version");
		versionCode = i(v, "code");
		versionForced = i(v, "forced") == 1;
		byte[] apk = apk();
		versionUrl = keep(s(v, "file"), apk);
		makeFiles(apk);
	}

	// ---------------------------------------------------------------- seeded files

	/** Placeholder pictures made here: every "Color" row gets its images, every topic its file set; every app the update package. */
	private void makeFiles(byte[] apk) throws Exception {
		for (String table : new String[] {"bigCategories", "categories", "activities", "apps", "ads", "appAds", "goods", "pics", "users"}) {
			for (JsonObject row : t(table)) {
				if (!row.has("Images")) continue;
				for (Map.Entry<String, JsonElement> img : row.remove("Images").getAsJsonObject().entrySet()) {
					String path = table + "/" + id(row) + "_" + img.getKey() + ".png";
					row.addProperty(img.getKey(), keep(path, png(s(row, "Color"), 240, 240)));
				}
				row.remove("Color");
			}
		}
		for (JsonObject app : t("apps")) {
			app.addProperty("Url", keep("apps/" + l(app, "AutoId") + ".apk", apk));
		}
		for (JsonObject goods : t("goods")) {
			for (JsonElement option : goods.getAsJsonObject("_Stock").getAsJsonArray("StockData")) {
				if (i(option.getAsJsonObject(), "IsDIY") == 1) {
					option.getAsJsonObject().addProperty("MaskImage", keep("goods/" + l(goods, "AutoId") + "_mask.png", png("FFFFFF", 120, 120)));
					for (JsonElement value : goods.getAsJsonObject("_Stock").getAsJsonArray("GoodsDynamicPropValue")) {
						if (l(value.getAsJsonObject(), "DynPropId") == l(option.getAsJsonObject(), "AutoId")) {
							value.getAsJsonObject().addProperty("ExtendValue", keep("goods/" + l(goods, "AutoId") + "_background.png", png("26C6DA", 240, 240)));
						}
					}
				}
			}
		}
		for (JsonObject topic : t("topics")) {
			String code = s(topic, "TopicCode");
			String dir = "topics/" + code + "/";
			topic.addProperty("IconSrc", keep(dir + code + "_icon.png", png(s(topic, "Color"), 120, 120)));
			addTopicFile(topic, dir, code + ".jpg", jpg(s(topic, "Color"), 480, 640));
			addTopicFile(topic, dir, code + ".json", s(seed, "topicJson").replace("${code}", code).getBytes(StandardCharsets.UTF_8));
			topic.remove("Color");
		}
		for (JsonObject face : t("faces")) {
			face.addProperty("PicPath", keep("faces/" + s(face, "FaceCode") + ".png", png(s(face, "Color"), 240, 320)));
			// the four files of a face as the face library checks them (FileUtils.hasAllFaceFiles) and the editor reads them
			String code = s(face, "FaceCode");
			String json = "{\"facetypename\":\"yuan\",\"facesex\":" + (l(face, "Uin") == 1002 ? 2 : 1)
					+ ",\"facelocaleyeleftx\":0.35,\"facelocaleyelefty\":0.4,\"faceeyedist\":0.3,\"mouthMidx\":0.5,\"mouthMidy\":0.75}";
			addFaceFile(face, code + "_json.json", json.getBytes(StandardCharsets.UTF_8));
			addFaceFile(face, code + "_face.jpg", jpg(s(face, "Color"), 240, 320));
			addFaceFile(face, code + "_small.jpg", jpg(s(face, "Color"), 60, 80));
			addFaceFile(face, code + "_mask.jpg", jpg("FFFFFF", 240, 320));
			face.remove("Color");
		}
		t("creations").forEach(this::creationFiles);
	}

	/** One more creation material offered (a test adds one between two starts), its files made as the seeded ones'. */
	public synchronized void addCreation(JsonObject item) {
		item.addProperty("CreateTime", now());
		item.addProperty("ModifyTime", now());
		t("creations").add(item);
		creationFiles(item);
	}

	private void creationFiles(JsonObject item) {
		String path = "creations/" + s(item, "TopicCode") + ".png";
		byte[] data = png(s(item, "Color"), 160, 160);
		item.addProperty("IconSrc", keep(path, data));
		JsonArray list = new JsonArray();
		list.add(o("AutoId", newId(), "FileUrl", url(path), "IconCheckSum", HashUtils.md5Hex(data), "Status", 1,
				"CreateTime", s(item, "CreateTime"), "ModifyTime", s(item, "ModifyTime")));
		// the config beside the picture (scales), which the editor reads (CreationConfig)
		byte[] config = s(seed, "creationJson").getBytes(StandardCharsets.UTF_8);
		String configPath = "creations/" + s(item, "TopicCode") + ".json";
		list.add(o("AutoId", newId(), "FileUrl", keep(configPath, config), "IconCheckSum", HashUtils.md5Hex(config), "Status", 1,
				"CreateTime", s(item, "CreateTime"), "ModifyTime", s(item, "ModifyTime")));
		item.add("Files", list);
		item.remove("Color");
	}

	private void addFaceFile(JsonObject face, String name, byte[] data) {
		t("faceFiles").add(o("AutoId", newId(), "TopicId", l(face, "Id"), "FilePath", "face/" + name, "FileUrl", keep("faces/" + name, data),
				"IconCheckSum", HashUtils.md5Hex(data), "Status", 1, "IsDel", 0, "CreateTime", s(face, "CreateTime"), "ModifyTime", s(face, "ModifyTime")));
	}

	private void addTopicFile(JsonObject topic, String dir, String name, byte[] data) {
		t("topicFiles").add(o("AutoId", newId(), "TopicId", l(topic, "AutoId"), "FilePath", s(topic, "TopicCode") + "/" + name,
				"FileUrl", keep(dir + name, data), "IconCheckSum", HashUtils.md5Hex(data), "SizeType", 1, "IsDel", 0, "Status", 1,
				"CreateTime", s(topic, "CreateTime"), "ModifyTime", s(topic, "ModifyTime")));
	}

	static byte[] png(String rgb, int w, int h) {
		return image(rgb, w, h, "png", BufferedImage.TYPE_INT_ARGB);
	}

	static byte[] jpg(String rgb, int w, int h) {
		return image(rgb, w, h, "jpg", BufferedImage.TYPE_INT_RGB);
	}

	private static byte[] image(String rgb, int w, int h, String format, int type) {
		BufferedImage img = new BufferedImage(w, h, type);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(Integer.parseInt(rgb == null ? "808080" : rgb, 16)));
		g.fillRect(0, 0, w, h);
		g.dispose();
		return encode(img, format);
	}

	/** A captcha picture: the code drawn as text. */
	static byte[] captcha(String code) {
		BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 120, 40);
		g.setColor(Color.DARK_GRAY);
		g.drawString(code, 30, 26);
		g.dispose();
		return encode(img, "png");
	}

	private static byte[] encode(BufferedImage img, String format) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, format, out);
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
		return out.toByteArray();
	}

	/** The update package: a zip holding its version. */
	private byte[] apk() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(String.valueOf(versionCode).getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return out.toByteArray();
	}

	/** The SMS code last sent to a mobile number (what the phone would show). */
	public synchronized String smsCode(String mobile) {
		return smsCodes.containsKey(mobile) ? s(smsCodes.get(mobile), "Code") : null;
	}

	// ---------------------------------------------------------------- tables

	List<JsonObject> t(String name) {
		List<JsonObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The id of a row: its first key. */
	static long id(JsonObject row) {
		return row.entrySet().iterator().next().getValue().getAsLong();
	}

	JsonObject find(String table, String key, long value) {
		for (JsonObject row : t(table)) {
			if (l(row, key) == value) return row;
		}
		return null;
	}

	JsonObject findText(String table, String key, String value) {
		for (JsonObject row : t(table)) {
			if (value != null && value.equalsIgnoreCase(s(row, key))) return row;
		}
		return null;
	}

	List<JsonObject> where(String table, Predicate<JsonObject> p) {
		return t(table).stream().filter(p).collect(Collectors.toList());
	}

	List<JsonObject> where(String table, String key, long value) {
		return where(table, r -> l(r, key) == value);
	}

	long newId() {
		return ++nextId;
	}

	JsonObject user(long uin) {
		return find("users", "Uin", uin);
	}

	/** A notice to one user, as action 144 lists it and 145 counts it. */
	void notice(long uin, int type, String typeDesc, String content) {
		t("notices").add(o("AutoId", newId(), "_Uin", uin, "Type", type, "TypeDesc", typeDesc, "TypeImg", "",
				"Content", content, "JumpTo", "", "CreateTime", now(), "ModifyTime", now()));
	}

	String url(String path) {
		return base + "/files/" + path;
	}

	/** Keeps a file to serve under /files/ (seeded or sent to the server) and returns its URL. */
	String keep(String path, byte[] data) {
		files.put(path, data);
		return url(path);
	}

	// ---------------------------------------------------------------- JSON helpers

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			o.add((String) kv[k], e(kv[k + 1]));
		}
		return o;
	}

	static JsonElement e(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			for (Object x : (Collection<?>) v) a.add(e(x));
			return a;
		}
		return new JsonPrimitive(v.toString());
	}

	static long l(JsonObject o, String k) {
		JsonElement v = o == null ? null : o.get(k);
		if (v == null || v.isJsonNull() || !v.isJsonPrimitive()) return 0;
		try {
			return v.getAsLong();
		} catch (NumberFormatException ex) {
			try {
				return (long) Double.parseDouble(v.getAsString());
			} catch (NumberFormatException ex2) {
				return 0;
			}
		}
	}

	static int i(JsonObject o, String k) {
		return (int) l(o, k);
	}

	static double d(JsonObject o, String k) {
		JsonElement v = o == null ? null : o.get(k);
		try {
			return v == null || v.isJsonNull() ? 0 : Double.parseDouble(v.getAsString());
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	static String s(JsonObject o, String k) {
		JsonElement v = o == null ? null : o.get(k);
		if (v == null || v.isJsonNull()) return "";
		return v.isJsonPrimitive() ? v.getAsString() : v.toString();
	}

	/** An array field that may also come as JSON text. */
	static JsonArray a(JsonObject o, String k) {
		JsonElement v = o == null ? null : o.get(k);
		if (v == null || v.isJsonNull()) return new JsonArray();
		if (v.isJsonPrimitive()) v = JsonParser.parseString(v.getAsString());
		return v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
	}

	/** A copy without the store's own fields (those starting with "_") and the given keys. */
	static JsonObject view(JsonObject row, String... drop) {
		JsonObject copy = new JsonObject();
		for (Map.Entry<String, JsonElement> e : row.entrySet()) {
			if (!e.getKey().startsWith("_")) copy.add(e.getKey(), e.getValue().deepCopy());
		}
		for (String k : drop) copy.remove(k);
		return copy;
	}

	static JsonArray arr(Collection<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject r : rows) a.add(r);
		return a;
	}

	/** Page pageIndex (from 1) of pageSize rows. */
	static <T> List<T> page(List<T> rows, JsonObject in) {
		int size = i(in, "PageSize") <= 0 ? 20 : i(in, "PageSize");
		int index = Math.max(1, i(in, "PageIndex"));
		int from = Math.min(rows.size(), (index - 1) * size);
		return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** Token paging: the token is the count of rows already sent ("" = none); next is put in out. */
	static <T> List<T> tokenPage(List<T> rows, JsonObject in, JsonObject out) {
		int size = i(in, "PageSize") <= 0 ? 20 : i(in, "PageSize");
		int from = Math.min(rows.size(), i(in, "Token"));
		int to = Math.min(rows.size(), from + size);
		out.addProperty("NextGetToken", String.valueOf(to));
		return new ArrayList<>(rows.subList(from, to));
	}

	static Comparator<JsonObject> newestFirst(String key) {
		return (a, b) -> Long.compare(l(b, key), l(a, key));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
