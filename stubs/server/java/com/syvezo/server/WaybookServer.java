// A small working replacement for the app's server, written for this project: it answers the
// app's requests from the JSON files in stubs/server/data (sign-in here is a plain stand-in:
// passwords are compared as plain text). State changes live in memory only.
package com.syvezo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Loads users, coach tickets, rescue points, road conditions and spills from the data folder at
 * start, draws a PNG for each seed spill picture and reads the camera channel ids, then serves
 * requests on a loopback HttpServer with eight threads. Each request's path segments are
 * URL-decoded and matched as "METHOD head count", where head has two segments for user and
 * coachTickets. Results become Gson JSON unless they are Raw bytes. A Fail sends its own code and
 * message, any other RuntimeException sends 400, and other exceptions send 500. Spill writes lock
 * the spills list, and user writes lock the user's object.
 */
public class WaybookServer {
	static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	static final Path DATA = Path.of("stubs/server/data");
	static final Path DEVICES = Path.of("src/main/res/raw/video_devices.json");

	/** A picture kept in memory: its bytes and MIME type. */
	record Picture(byte[] bytes, String type) {}

	record PicRef(int id) {}

	static class Spill {
		int id, area;
		String title, content, publisher;
		Date updateTime;
		List<PicRef> pics;
	}

	/** An answer other than JSON: raw bytes of a given content type. */
	record Raw(String type, byte[] bytes) {}

	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	final Map<String, JsonObject> users = new ConcurrentHashMap<>();
	final Map<Integer, Picture> pictures = new ConcurrentHashMap<>();
	final List<Spill> spills = new ArrayList<>();
	final Set<String> cameras = new HashSet<>();
	final AtomicInteger nextPicture = new AtomicInteger(1);
	JsonArray tickets, rescue, roads;
	HttpServer http;
	ExecutorService pool;

	public static WaybookServer start(int port) {
		System.setProperty("java.awt.headless", "true");
		try {
			WaybookServer s = new WaybookServer();
			s.load();
			s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			s.pool = Executors.newFixedThreadPool(8);
			s.http.setExecutor(s.pool);
			s.http.createContext("/", s::handle);
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the server: " + e, e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) {
		WaybookServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("WaybookServer on http://127.0.0.1:" + s.port() + "/");
	}

	void load() throws IOException {
		for (JsonElement u : read("users").getAsJsonArray())
			users.put(u.getAsJsonObject().get("userName").getAsString(), u.getAsJsonObject());
		tickets = read("coach_tickets").getAsJsonArray();
		rescue = read("rescue_points").getAsJsonArray();
		roads = read("road_conditions").getAsJsonArray();
		for (Spill s : GSON.fromJson(read("spills"), Spill[].class)) {
			spills.add(s);
			for (PicRef p : s.pics) // seed pictures are drawn now and kept like uploads
				pictures.put(p.id(), new Picture(Images.png(Images.snapshot("spill" + p.id())), "image/png"));
		}
		nextPicture.set(pictures.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1);
		if (Files.exists(DEVICES))
			for (JsonElement d : JsonParser.parseString(Files.readString(DEVICES)).getAsJsonArray())
				cameras.add(d.getAsJsonObject().get("channelId").getAsString());
	}

	static JsonElement read(String name) throws IOException {
		return JsonParser.parseString(Files.readString(DATA.resolve(name + ".json")));
	}

	void handle(HttpExchange x) throws IOException {
		int code = 200;
		Raw out;
		try {
			String[] raw = x.getRequestURI().getRawPath().replaceFirst("^/", "").split("/", -1);
			String[] p = new String[raw.length];
			for (int i = 0; i < raw.length; i++)
				p[i] = URLDecoder.decode(raw[i], UTF_8);
			Object r = route(x.getRequestMethod(), p, x);
			out = r instanceof Raw w ? w : new Raw("application/json; charset=utf-8", GSON.toJson(r).getBytes(UTF_8));
		} catch (Fail f) {
			code = f.code;
			out = text(f.getMessage());
		} catch (RuntimeException e) {
			code = 400;
			out = text("请求格式不正确");
		} catch (Exception e) {
			code = 500;
			out = text("服务器内部错误");
		}
		x.getResponseHeaders().set("Content-Type", out.type());
		x.sendResponseHeaders(code, out.bytes().length == 0 ? -1 : out.bytes().length);
		x.getResponseBody().write(out.bytes());
		x.close();
	}

	static Raw text(String s) {
		return new Raw("text/plain; charset=utf-8", s.getBytes(UTF_8));
	}

	Object route(String method, String[] p, HttpExchange x) throws Exception {
		boolean two = p.length > 1 && (p[0].equals("user") || p[0].equals("coachTickets"));
		switch (method + " " + (two ? p[0] + "/" + p[1] : p[0]) + " " + p.length) {
		case "GET token 1":
			return Map.of("token", UUID.randomUUID().toString());
		case "POST user/login 2": {
			JsonObject b = body(x), u = users.get(str(b, "userName"));
			if (u == null || !str(u, "password").equals(str(b, "password")))
				throw new Fail(400, "用户名或密码错误");
			return open(u);
		}
		case "GET user/avatar 3":
			user(p[2]);
			return new Raw("image/png", Images.png(Images.avatar(p[2])));
		case "GET user/verify 4": {
			if (!p[3].matches("1\\d{10}"))
				throw new Fail(400, "手机号码格式不正确");
			JsonObject u = user(p[2]);
			synchronized (u) {
				if (u.get("auth").getAsInt() == 3)
					throw new Fail(400, "该用户已被列入黑名单");
				u.addProperty("phone", p[3]);
				u.addProperty("auth", 2);
				return open(u);
			}
		}
		case "GET coachTickets/station 4": {
			Set<String> names = new LinkedHashSet<>();
			for (JsonElement e : tickets) {
				JsonObject t = e.getAsJsonObject();
				if (str(t, "from").equals(p[3]) && str(t, "to").contains(p[2]))
					names.add(str(t, "to"));
			}
			return names;
		}
		case "GET coachTickets/tickets 6":
			return tickets(p[3], p[4], p[5]);
		case "GET trafficRescue 4":
			return page(byArea(rescue, p[1]), p[2], p[3]);
		case "GET roadConditions 4":
			return page(byArea(roads, p[1]), p[2], p[3]);
		case "GET roadConditionSpills 4": {
			int area = num(p[1]);
			List<Spill> l;
			synchronized (spills) {
				l = new ArrayList<>(spills.stream().filter(s -> s.area == area).toList());
			}
			l.sort(Comparator.comparing((Spill s) -> s.updateTime).thenComparingInt(s -> s.id).reversed());
			return page(l, p[2], p[3]);
		}
		case "POST roadConditionSpills 1":
			return publish(body(x));
		case "POST pictures 1":
			return upload(x.getRequestBody().readAllBytes());
		case "GET pictures 2": {
			Picture pic = p[1].matches("\\d{1,9}") ? pictures.get(Integer.parseInt(p[1])) : null;
			if (pic != null)
				return new Raw(pic.type(), pic.bytes());
			if (cameras.contains(p[1]))
				return new Raw("image/png", Images.png(Images.snapshot(p[1])));
			throw new Fail(404, "图片不存在");
		}
		case "GET data 2", "GET data 3": {
			Path f = DATA.resolve(p[1] + ".json");
			if (!p[1].matches("\\w+") || p[1].equals("users") || !Files.exists(f))
				throw new Fail(404, "数据不存在");
			if (p.length == 2)
				return new Raw("application/json; charset=utf-8", Files.readAllBytes(f));
			JsonElement all = read(p[1]);
			if (!all.isJsonObject())
				throw new Fail(404, "数据不存在");
			JsonElement e = all.getAsJsonObject().get(p[2]);
			return e == null ? new JsonArray() : e;
		}
		default:
			throw new Fail(404, "接口不存在");
		}
	}

	List<JsonObject> tickets(String fromId, String to, String day) {
		LocalDate date;
		try {
			if (!day.matches("\\d{4}-\\d{2}-\\d{2}"))
				throw new IllegalArgumentException();
			date = LocalDate.parse(day);
		} catch (RuntimeException e) {
			throw new Fail(400, "日期格式不正确");
		}
		if (date.isBefore(LocalDate.now()))
			throw new Fail(400, "不能查询已经过去的日期");
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : tickets) {
			JsonObject s = e.getAsJsonObject();
			if (!str(s, "from").equals(fromId) || !str(s, "to").equals(to)
					|| !s.getAsJsonArray("days").contains(new JsonPrimitive(date.getDayOfWeek().getValue())))
				continue;
			JsonObject t = new JsonObject();
			for (String f : "busId startTime arriveTime vehicleType seats fullPrice mileage".split(" "))
				t.add(f.equals("seats") ? "avaliableSeatsNum" : f, s.get(f));
			l.add(t);
		}
		l.sort(Comparator.comparing(t -> str(t, "startTime")));
		return l;
	}

	Spill publish(JsonObject b) {
		Spill s = new Spill();
		s.title = str(b, "title").strip();
		s.content = str(b, "content").strip();
		if (s.title.isEmpty() || s.content.isEmpty())
			throw new Fail(400, "标题和内容不能为空");
		s.area = b.get("area").getAsInt();
		s.publisher = str(b, "publisher");
		s.pics = new ArrayList<>();
		if (b.has("picsIds") && !b.get("picsIds").isJsonNull())
			for (JsonElement e : b.getAsJsonArray("picsIds")) {
				if (!pictures.containsKey(e.getAsInt()))
					throw new Fail(400, "图片不存在");
				s.pics.add(new PicRef(e.getAsInt()));
			}
		s.updateTime = new Date();
		synchronized (spills) {
			s.id = spills.stream().mapToInt(o -> o.id).max().orElse(0) + 1;
			spills.add(s);
		}
		return s;
	}

	Map<String, Integer> upload(byte[] b) {
		String type;
		try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(b))) {
			Iterator<ImageReader> it = ImageIO.getImageReaders(in);
			ImageReader r = it.next();
			r.setInput(in);
			r.read(0);
			type = r.getOriginatingProvider().getMIMETypes()[0];
			r.dispose();
		} catch (Exception e) {
			throw new Fail(400, "图片格式不正确");
		}
		int id = nextPicture.getAndIncrement();
		pictures.put(id, new Picture(b, type));
		return Map.of("id", id);
	}

	static JsonObject body(HttpExchange x) throws IOException {
		return JsonParser.parseString(new String(x.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
	}

	JsonObject user(String name) {
		JsonObject u = users.get(name);
		if (u == null)
			throw new Fail(404, "用户不存在");
		return u;
	}

	/** The user as shown to the app: everything but the password. */
	static JsonObject open(JsonObject u) {
		JsonObject c = u.deepCopy();
		c.remove("password");
		return c;
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int num(String s) {
		if (!s.matches("\\d{1,9}"))
			throw new Fail(400, "参数格式不正确");
		return Integer.parseInt(s);
	}

	static List<JsonElement> byArea(JsonArray all, String area) {
		int a = num(area);
		List<JsonElement> l = new ArrayList<>();
		all.forEach(e -> {
			if (e.getAsJsonObject().get("area").getAsInt() == a)
				l.add(e);
		});
		return l;
	}

	static Map<String, Object> page(List<?> all, String start, String size) {
		int s = num(start), n = num(size);
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("result", all.subList(Math.min(s, all.size()), (int) Math.min((long) s + n, all.size())));
		r.put("pageParam", Map.of("start", s, "size", n, "totalNum", all.size()));
		return r;
	}
}
