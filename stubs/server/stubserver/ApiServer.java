/*
 * Stand-in for the app's API server (http://api.appraiser.example:8080/, and for BaseServer
 * http://api.app.example/ and http://news.host.example:8080/pic_news/, and the image hosts), which
 * these machines cannot reach: JDK HttpServer + Gson on 127.0.0.1, reached through the JVM proxy
 * settings, routed by the path's endpoint suffix whatever the host or prefix. The data comes
 * from stubs/server/seed.json (read from the project root) and lives in memory, so sessions, users,
 * comments and deletions last while it runs; every answer is computed from it and the request.
 * Envelope {"code":100000,"msg":"","data":...}; failures another code and "msg", 110003 = unknown
 * session. Users/checkTreasureAction answers a bare "0"/"1", licence/statusAction the raw object
 * GetAttesInfo reads, home/versionAction its fields at the top level.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Runs one HTTP server whose handle method merges query, form body and an optional "json"
 * parameter into one string map, picks the route whose key ends the path, checks the session, and
 * sends back the route's answer. The routes share db, which they read through list and byId and
 * change in place through removeWhere, the sessions object or direct appends, so a login, new user
 * or deletion shows up in later answers. Each route builds its reply from ok, fail, page or a raw
 * JsonElement or String. start must run before any request is served.
 */
public class ApiServer {
	/**
	 * These codes go in the envelope's code field; the HTTP status stays 200 for every routed
	 * path, and only an unmatched path gets 404.
	 */
	private static final int OK = 100000;
	private static final int WRONG_PASSWORD = 100001;
	private static final int BAD_REQUEST = 100002;
	private static final int NOT_FOUND = 100004;
	private static final int NO_SESSION = 110003;
	private static final int PAGE_SIZE = 10;

	private final HttpServer server;
	/**
	 * The parsed seed document is the only store: tables are arrays of objects with a numeric
	 * "id", and "sessions" maps each sid to a user id.
	 */
	private final JsonObject db;
	/**
	 * Keys are endpoint suffixes matched against the end of the request path in handle, so any
	 * host or path prefix reaches them.
	 */
	private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();

	private ApiServer(int port) throws IOException {
		// The path is relative, so the process must run from the project root; a missing file
		// surfaces from start as UncheckedIOException.
		db = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		// true selects appraised treasures (appraiser_id not 0), false those still waiting.
		routes.put("home/checkedAction", p -> treasureList(p, true));
		routes.put("home/checkingAction", p -> treasureList(p, false));
		routes.put("home/hotsAction", p -> ok(db.get("banners")));
		routes.put("home/contentsAction", this::contents);
		routes.put("home/versionAction", this::version);
		routes.put("Users/loginAction", this::login);
		routes.put("Users/wxAuth", this::wxAuth);
		routes.put("Users/checkMobileAction", this::checkMobile);
		routes.put("Users/userInfoAction", this::userInfo);
		routes.put("Users/getUserById", this::userById);
		routes.put("Users/checkTreasureAction", this::checkTreasure);
		routes.put("Users/appraisalTreasureCount", this::appraisalCount);
		routes.put("users/systemNoticeDelAction", this::deleteNotices);
		routes.put("Users/deleteFootPrintsAction", this::deleteFootprints);
		routes.put("Material/addCommentAction", this::addComment);
		routes.put("licence/statusAction", this::licenceStatus);
		routes.put("contents/deleteCollectionsAction", this::deleteCollections);
		// A backlog of 0 lets the JDK choose its default queue length.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// One context at "/" receives every path; dispatch happens in handle, not in HttpServer.
		server.createContext("/", this::handle);
	}

	/** port 0 = any free port; binds 127.0.0.1. */
	public static ApiServer start(int port) {
		try {
			ApiServer s = new ApiServer(port);
			s.server.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		// With port 0 this reports the port the system actually bound.
		return server.getAddress().getPort();
	}

	public static void main(String[] args) {
		// Without arguments it listens on 8080; a non-numeric first argument throws
		// NumberFormatException.
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("API stand-in on 127.0.0.1:" + s.port());
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		int status = 200;
		String type = "application/json; charset=UTF-8";
		byte[] body;
		String lower = path.toLowerCase();
		// Image paths are answered before any parameters are read; the test ignores case, and .jpg
		// paths also get PNG bytes.
		if (lower.endsWith(".png") || lower.endsWith(".jpg")) {
			type = "image/png";
			// The colour comes from the path's hash, so the same path always yields the same
			// image.
			body = png(path.hashCode());
		} else {
			Map<String, String> p = new HashMap<>();
			// The query is parsed before the body, so a body value replaces a query value with the
			// same name.
			parseForm(ex.getRequestURI().getRawQuery(), p);
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			// BaseServer.sendRequest sends its parameters as one JSON object in "json"
			if (p.containsKey("json")) {
				// Keys inside "json" override the form values; each value is turned into its
				// string form, so a number 3 arrives as "3".
				for (Map.Entry<String, JsonElement> e : JsonParser.parseString(p.get("json")).getAsJsonObject().entrySet()) {
					p.put(e.getKey(), e.getValue().getAsString());
				}
			}
			Function<Map<String, String>, Object> route = null;
			for (Map.Entry<String, Function<Map<String, String>, Object>> r : routes.entrySet()) {
				// The leading "/" makes the key match a whole path segment:
				// "/api/home/checkedAction" matches, "/xhome/checkedAction" does not; matching is
				// case-sensitive.
				if (path.endsWith("/" + r.getKey())) {
					route = r.getValue();
				}
			}
			Object answer;
			if (route == null) {
				status = 404;
				answer = fail(NOT_FOUND, "接口不存在: " + path);
			} else if (hasSid(p) && !db.getAsJsonObject("sessions").has(p.get("sid"))) {
				answer = fail(NO_SESSION, "登录已失效，请重新登录");
			} else {
				answer = route.apply(p);
			}
			// Only checkTreasure returns a String; JSON objects and arrays go out as their
			// toString text.
			if (answer instanceof String) {
				type = "text/plain; charset=UTF-8";
			}
			body = answer.toString().getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * A pair without "=" or with an empty name is skipped and a repeated name keeps its last
	 * value, so "a=1&b&=2&a=3" gives only a=3; an empty body yields nothing.
	 */
	private static void parseForm(String s, Map<String, String> into) {
		if (s == null) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** A small solid PNG whose colour follows the path, so different images look different. */
	private static byte[] png(int seed) {
		BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				// Only the low 24 bits are used as RGB, so seed 0x12345678 paints 0x345678.
				img.setRGB(x, y, seed & 0xffffff);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- envelope and data helpers

	private static JsonObject ok(JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", OK);
		o.addProperty("msg", "");
		// When data is null, Gson stores JsonNull, so the reply carries "data":null.
		o.add("data", data);
		return o;
	}

	/**
	 * Failure envelopes have no data key at all.
	 */
	private static JsonObject fail(int code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		return o;
	}

	private static boolean hasSid(Map<String, String> p) {
		String sid = p.get("sid");
		// The literal text "null" counts as no session, just like a missing or empty sid.
		return sid != null && !sid.isEmpty() && !sid.equals("null");
	}

	/** The user of the request's session, or null when it carries none. */
	private JsonObject sessionUser(Map<String, String> p) {
		// This relies on handle having already rejected unknown sids; a session whose user id is
		// missing from users also gives null, which callers treat as not logged in.
		return hasSid(p) ? byId("users", db.getAsJsonObject("sessions").get(p.get("sid")).getAsLong()) : null;
	}

	/**
	 * Results are the stored objects in table order, so changing one changes db.
	 */
	private List<JsonObject> list(String table, Predicate<JsonObject> filter) {
		List<JsonObject> res = new ArrayList<>();
		for (JsonElement e : db.getAsJsonArray(table)) {
			if (filter.test(e.getAsJsonObject())) {
				res.add(e.getAsJsonObject());
			}
		}
		return res;
	}

	private JsonObject byId(String table, long id) {
		// If ids repeat, the first match in table order wins.
		List<JsonObject> l = list(table, o -> o.get("id").getAsLong() == id);
		return l.isEmpty() ? null : l.get(0);
	}

	private static long num(JsonObject o, String key) {
		return o.get(key).getAsLong();
	}

	private static String str(JsonObject o, String key) {
		return o.get(key).getAsString();
	}

	private static long lng(Map<String, String> p, String key) {
		// A missing parameter reaches parseLong as null and throws NumberFormatException.
		return Long.parseLong(p.get(key));
	}

	/**
	 * "3,5" gives [3, 5]; spaces are not trimmed and an empty string throws NumberFormatException.
	 */
	private static List<Long> ids(String s) {
		List<Long> res = new ArrayList<>();
		for (String part : s.split(",")) {
			res.add(Long.parseLong(part));
		}
		return res;
	}

	/**
	 * One more than the largest id, for example ids 1 and 4 give 5; an empty table gives 1.
	 */
	private long nextId(String table) {
		long max = 0;
		for (JsonObject o : list(table, o -> true)) {
			max = Math.max(max, num(o, "id"));
		}
		return max + 1;
	}

	/**
	 * The table is rebuilt and replaced, so kept rows keep their order.
	 */
	private int removeWhere(String table, Predicate<JsonObject> filter) {
		JsonArray kept = new JsonArray();
		int removed = 0;
		for (JsonElement e : db.getAsJsonArray(table)) {
			if (filter.test(e.getAsJsonObject())) {
				removed++;
			} else {
				kept.add(e);
			}
		}
		db.add(table, kept);
		return removed;
	}

	/**
	 * Page of 10 (1-based). nextPage is the next page number, or -1 after the last page; asking for
	 * a page below 1 gives an empty list.
	 */
	private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
		// With 23 items, page 2 takes items 10 to 19 with nextPage 3, and page 3 takes items 20 to
		// 22 with nextPage -1 because 30 is not below 23.
		long page = lng(p, "page");
		JsonArray items = new JsonArray();
		long from = (page - 1) * PAGE_SIZE;
		for (long i = from; page > 0 && i < all.size() && i < from + PAGE_SIZE; i++) {
			items.add(all.get((int) i));
		}
		JsonObject d = new JsonObject();
		d.addProperty("nextPage", page > 0 && from + PAGE_SIZE < all.size() ? page + 1 : -1);
		d.add("list", items);
		return ok(d);
	}

	private static List<JsonObject> newestFirst(List<JsonObject> l) {
		// Works on a copy so the table order stays untouched; "newest" simply means last in the
		// table.
		List<JsonObject> res = new ArrayList<>(l);
		Collections.reverse(res);
		return res;
	}

	private static String now() {
		// Formatted in the JVM's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---------------------------------------------------------------- users and sessions

	/** UserInfo as login, Users/wxAuth and the app's current user read it. */
	private JsonObject userJson(JsonObject u, String sid) {
		long id = num(u, "id");
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		// A key missing from the stored user comes out as JSON null.
		for (String k : new String[] { "mobile", "nickname", "avatar", "newLevelTitle" }) {
			o.add(k, u.get(k));
		}
		o.addProperty("user_type", num(u, "user_type"));
		o.addProperty("user_level", num(u, "user_level"));
		for (String k : new String[] { "newType", "newLevel", "newExp", "newNextExp" }) {
			// These go out as strings: the numbers stored by wxAuth become, for example, "0" and
			// "20".
			o.addProperty(k, str(u, k));
		}
		// These counts are computed from the tables on each call, not stored on the user.
		o.addProperty("treasure_number", list("treasures", t -> num(t, "user_id") == id).size());
		o.addProperty("treasure_record_number", appraisedBy(id).size());
		o.addProperty("foot_number", list("footprints", f -> num(f, "user_id") == id).size());
		o.addProperty("session_id", sid);
		// Both tokens are derived from the sid each time and are not stored.
		o.addProperty("image_token", "up-" + sid);
		o.addProperty("message_token", "im-" + id + "-" + sid);
		return o;
	}

	private String newSession(JsonObject u) {
		// Each login adds a new sid, and sids issued earlier stay valid in sessions.
		String sid = UUID.randomUUID().toString().replace("-", "");
		db.getAsJsonObject("sessions").addProperty(sid, num(u, "id"));
		return sid;
	}

	private Object login(Map<String, String> p) {
		String mobile = p.get("mobile");
		// An empty mobile matches nobody, so users created by wxAuth with mobile "" cannot log in
		// here.
		List<JsonObject> found = list("users", u -> !mobile.isEmpty() && str(u, "mobile").equals(mobile));
		if (found.isEmpty()) {
			return fail(NOT_FOUND, "该手机号未注册");
		}
		JsonObject u = found.get(0);
		if (!str(u, "password").equals(p.get("password"))) {
			return fail(WRONG_PASSWORD, "密码错误");
		}
		return ok(userJson(u, newSession(u)));
	}

	/** Finds the user by wx_uid, registering a new ordinary user on the first visit. */
	private Object wxAuth(Map<String, String> p) {
		String wxUid = p.get("wx_uid");
		if (wxUid.isEmpty()) {
			return fail(BAD_REQUEST, "缺少微信授权信息");
		}
		List<JsonObject> found = list("users", u -> str(u, "wx_uid").equals(wxUid));
		JsonObject u;
		if (found.isEmpty()) {
			u = new JsonObject();
			// Every key userJson and userById read is filled, including empty description, qq and
			// email.
			u.addProperty("id", nextId("users"));
			u.addProperty("mobile", "");
			u.addProperty("nickname", p.get("wx_nickname"));
			u.addProperty("avatar", p.get("wx_avatar"));
			u.addProperty("user_type", 0);
			u.addProperty("user_level", 0);
			u.addProperty("newType", 0);
			u.addProperty("newLevel", 1);
			u.addProperty("newExp", 0);
			u.addProperty("newNextExp", 20);
			u.addProperty("newLevelTitle", "一级藏友");
			for (String k : new String[] { "description", "qq", "email" }) {
				u.addProperty(k, "");
			}
			u.addProperty("is_famous_expert", "0");
			u.addProperty("isSystem", "0");
			u.addProperty("wx_uid", wxUid);
			db.getAsJsonArray("users").add(u);
		} else {
			u = found.get(0);
		}
		// Both new and returning WeChat users get a fresh session.
		return ok(userJson(u, newSession(u)));
	}

	private Object checkMobile(Map<String, String> p) {
		String mobile = p.get("mobile");
		// The empty check comes first, because "" would otherwise match WeChat-only users and
		// answer "1".
		if (mobile.isEmpty()) {
			return fail(BAD_REQUEST, "请输入手机号");
		}
		return ok(new JsonPrimitive(list("users", u -> str(u, "mobile").equals(mobile)).isEmpty() ? "0" : "1"));
	}

	/** The current user's profile as NewMyFragment reads it (getUserInfoLPresenter). */
	private Object userInfo(Map<String, String> p) {
		JsonObject u = sessionUser(p);
		if (u == null) {
			return fail(NO_SESSION, "请先登录");
		}
		JsonObject o = userJson(u, p.get("sid"));
		JsonArray likes = new JsonArray();
		// Each collection is resolved to its treasure; the like's image is that treasure's whole
		// "images" value.
		for (JsonObject c : list("collections", c -> num(c, "user_id") == num(u, "id"))) {
			JsonObject t = byId("treasures", num(c, "treasure_id"));
			JsonObject like = new JsonObject();
			like.addProperty("treasure_id", num(t, "id"));
			like.add("image", t.get("images"));
			likes.add(like);
		}
		o.add("likes", likes);
		return ok(o);
	}

	/** The public profile GetUserDetailByIdModel reads (every key present). */
	private Object userById(Map<String, String> p) {
		JsonObject u = byId("users", lng(p, "user_id"));
		if (u == null) {
			return fail(NOT_FOUND, "用户不存在");
		}
		JsonObject o = new JsonObject();
		// Numeric fields are sent as text here, so user_level 0 becomes "0".
		o.addProperty("currentLevel", str(u, "user_level"));
		o.add("currentLevelName", u.get("newLevelTitle"));
		o.addProperty("user_id", num(u, "id"));
		for (String k : new String[] { "is_famous_expert", "nickname", "mobile", "isSystem", "description", "qq",
				"email", "newLevelTitle" }) {
			o.add(k, u.get(k));
		}
		// authLevel comes from newLevel and authType from user_type.
		o.addProperty("authLevel", str(u, "newLevel"));
		o.addProperty("authType", str(u, "user_type"));
		o.add("authImage", u.get("avatar"));
		o.addProperty("newType", str(u, "newType"));
		o.addProperty("newLevel", str(u, "newLevel"));
		return ok(o);
	}

	// ---------------------------------------------------------------- treasures

	/** Ids of the treasures the user has appraised: as their appraiser or with an opinion (record). */
	private List<Long> appraisedBy(long userId) {
		List<Long> res = new ArrayList<>();
		// A treasure is counted once even when the user left several records on it.
		for (JsonObject t : list("treasures", t -> true)) {
			long tid = num(t, "id");
			if (num(t, "appraiser_id") == userId
					|| !list("records", r -> num(r, "treasure_id") == tid && num(r, "user_id") == userId).isEmpty()) {
				res.add(tid);
			}
		}
		return res;
	}

	/** A record or a comment as bean.CommentEntity. */
	private JsonObject commentEntity(JsonObject c) {
		JsonObject u = byId("users", num(c, "user_id"));
		// Records may lack to_user_id; 0 then leaves to_user_name empty.
		long to = c.has("to_user_id") ? num(c, "to_user_id") : 0;
		JsonObject o = new JsonObject();
		o.addProperty("id", num(c, "id"));
		o.addProperty("user_id", num(u, "id"));
		o.add("authName", u.get("nickname"));
		o.add("authImage", u.get("avatar"));
		o.add("content", c.get("content"));
		o.add("insert_time", c.get("insert_time"));
		o.addProperty("to_user_id", to);
		o.addProperty("to_user_name", to == 0 ? "" : str(byId("users", to), "nickname"));
		o.addProperty("authLevel", str(u, "newLevel"));
		o.addProperty("newType", str(u, "newType"));
		o.addProperty("newLevel", str(u, "newLevel"));
		return o;
	}

	/** A treasure as ResponseNewHome.HomeItem. */
	private JsonObject homeItem(JsonObject t) {
		long tid = num(t, "id");
		JsonObject owner = byId("users", num(t, "user_id"));
		JsonObject o = new JsonObject();
		// This shape carries its ids as strings.
		o.addProperty("treasure_id", String.valueOf(tid));
		o.addProperty("user_id", String.valueOf(num(owner, "id")));
		o.add("user_name", owner.get("nickname"));
		o.add("avatar", owner.get("avatar"));
		o.add("images", t.get("images"));
		o.add("treasure_description", t.get("description"));
		o.add("insert_time", t.get("insert_time"));
		long aid = num(t, "appraiser_id");
		// appraiser_id 0 marks a treasure that has no appraisal yet, sent with appraiser null;
		// treasureList uses the same test to tell checked from checking.
		if (aid == 0) {
			o.add("appraiser", JsonNull.INSTANCE);
		} else {
			JsonObject a = byId("users", aid);
			JsonObject ap = new JsonObject();
			ap.addProperty("user_id", String.valueOf(aid));
			ap.add("nickname", a.get("nickname"));
			ap.add("avatar", a.get("avatar"));
			ap.add("content", t.get("result"));
			ap.add("price", t.get("price"));
			o.add("appraiser", ap);
		}
		JsonArray records = new JsonArray();
		for (JsonObject r : list("records", r -> num(r, "treasure_id") == tid)) {
			records.add(commentEntity(r));
		}
		o.add("records", records);
		JsonArray comments = new JsonArray();
		for (JsonObject c : list("comments", c -> num(c, "treasure_id") == tid)) {
			comments.add(commentEntity(c));
		}
		o.add("comments", comments);
		return o;
	}

	/** home/checkedAction (appraised) and home/checkingAction (being appraised): newest first, classify_id 0 = all. */
	private Object treasureList(Map<String, String> p, boolean checked) {
		long kind = lng(p, "classify_id");
		List<JsonObject> items = new ArrayList<>();
		// A treasure passes when its appraised state equals checked and its classify_id equals
		// kind, unless kind is 0.
		for (JsonObject t : newestFirst(list("treasures", t -> (num(t, "appraiser_id") != 0) == checked
				&& (kind == 0 || num(t, "classify_id") == kind)))) {
			items.add(homeItem(t));
		}
		return page(items, p);
	}

	/** The bare "1" when the user already appraised the treasure tid, else "0". */
	private Object checkTreasure(Map<String, String> p) {
		// The answer is a bare string without an envelope, which handle sends as text/plain.
		return appraisedBy(lng(p, "user_id")).contains(lng(p, "tid")) ? "1" : "0";
	}

	private Object appraisalCount(Map<String, String> p) {
		JsonObject d = new JsonObject();
		// This is the same count userJson sends as treasure_record_number.
		d.addProperty("count", appraisedBy(lng(p, "user_id")).size());
		return ok(d);
	}

	private Object addComment(Map<String, String> p) {
		JsonObject u = sessionUser(p);
		if (u == null) {
			return fail(NO_SESSION, "请先登录");
		}
		JsonObject c = new JsonObject();
		c.addProperty("id", nextId("comments"));
		c.addProperty("treasure_id", lng(p, "treasure_id"));
		c.addProperty("user_id", num(u, "id"));
		// to_user_id must be sent; 0 means the comment replies to nobody.
		c.addProperty("to_user_id", lng(p, "to_user_id"));
		c.addProperty("content", p.get("comment"));
		c.addProperty("insert_time", now());
		// Appended last, so homeItem lists it after older comments.
		db.getAsJsonArray("comments").add(c);
		return ok(null);
	}

	// ---------------------------------------------------------------- 发现, notices, 我的

	/** type -1 = all 知识学堂 (3..6), -2 = all 新闻公告 (7..9), else that type; newest first. */
	private Object contents(Map<String, String> p) {
		long type = lng(p, "type");
		// type -1 keeps types 3 to 6, -2 keeps 7 to 9, and 5 keeps only type 5.
		return page(newestFirst(list("articles", a -> {
			long ty = num(a, "type");
			return type == -1 ? ty >= 3 && ty <= 6 : type == -2 ? ty >= 7 && ty <= 9 : ty == type;
		})), p);
	}

	private Object version(Map<String, String> p) {
		// Works on a copy so the stored version object never gains code and msg.
		JsonObject o = db.getAsJsonObject("version").deepCopy();
		o.addProperty("code", OK);
		o.addProperty("msg", "");
		return o;
	}

	private Object deleteNotices(Map<String, String> p) {
		List<Long> ids = ids(p.get("ids"));
		// There is no session or owner check here; any notice whose id is listed is removed.
		int n = removeWhere("notices", o -> ids.contains(num(o, "id")));
		return n == 0 ? fail(NOT_FOUND, "通知不存在") : ok(null);
	}

	private Object deleteFootprints(Map<String, String> p) {
		JsonObject u = sessionUser(p);
		if (u == null) {
			return fail(NO_SESSION, "请先登录");
		}
		List<Long> ids = ids(p.get("ids"));
		// Only the session user's own footprints can match, so another user's ids count as not
		// found.
		int n = removeWhere("footprints", f -> num(f, "user_id") == num(u, "id") && ids.contains(num(f, "id")));
		return n == 0 ? fail(NOT_FOUND, "足迹不存在") : ok(null);
	}

	/** Removes the session user's collections of the treasures in typeids; data = how many were removed. */
	private Object deleteCollections(Map<String, String> p) {
		JsonObject u = sessionUser(p);
		if (u == null) {
			return fail(NO_SESSION, "请先登录");
		}
		List<Long> ids = ids(p.get("typeids"));
		// typeids holds treasure ids, not collection ids.
		int n = removeWhere("collections", c -> num(c, "user_id") == num(u, "id") && ids.contains(num(c, "treasure_id")));
		if (n == 0) {
			return fail(NOT_FOUND, "收藏不存在");
		}
		// data is the removed count as a string, for example "2".
		return ok(new JsonPrimitive(String.valueOf(n)));
	}

	/** Raw body for GetAttesInfo: [] without any application, else {"p":{"status":..},"c":{"status":..}}. */
	private Object licenceStatus(Map<String, String> p) {
		long userId = lng(p, "user_id");
		List<JsonObject> lic = list("licences", l -> num(l, "user_id") == userId);
		if (lic.isEmpty()) {
			return new JsonArray();
		}
		JsonObject o = new JsonObject();
		for (JsonObject l : lic) {
			JsonObject s = new JsonObject();
			s.add("status", l.get("status"));
			// Each licence is keyed by its type, so a second licence of the same type replaces the
			// first.
			o.add(str(l, "type"), s);
		}
		return o;
	}
}
