// A stand-in for the app's deals backend, used by the tests and the start class: it serves the
// app's JSON from stubs/server/deals.json, and a small PNG for any image path. The JVM's proxy
// setting points every host the app names at it, so it reads only the path and the query.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves canned JSON from the deals.json resource and one generated 400x300 PNG from a local HTTP
 * server; start() builds these under its lock on the first call only, and every call resets the
 * proxy properties. Each request goes through handle, which asks answer for JSON by path and
 * parsed query. If answer gives null, handle sends the PNG for image extensions and a 404
 * otherwise, and it reports any thrown exception as a 500. Paged lists come from page, and item
 * discounts from priced: a now_price of 30 over an origin_price of 40 gives 75 tenths, so "7.5".
 */
public class DealsServer {
	private static int port;
	private static JSONObject data;
	private static byte[] png;

	/** Starts the server once, points the JVM's HTTP proxy at it and returns its port. */
	public static synchronized int start() throws Exception {
		if (port == 0) {
			try (InputStream in = DealsServer.class.getResourceAsStream("/deals.json")) {
				data = new JSONObject(new String(in.readAllBytes(), UTF_8));
			}
			BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
			int[] pixels = new int[400 * 300];
			Arrays.fill(pixels, 0xF48FB1);
			image.setRGB(0, 0, 400, 300, pixels, 0, 400);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ImageIO.write(image, "png", bos);
			png = bos.toByteArray();
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", DealsServer::handle);
			server.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "deals-server");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			port = server.getAddress().getPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			JSONObject answer = answer(path, query(ex.getRequestURI().getRawQuery()));
			if (answer != null) {
				send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(UTF_8));
			} else if (path.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif)")) {
				send(ex, 200, "image/png", png);
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
		} finally {
			ex.close();
		}
	}

	/** The JSON for a path and its query, or null when nothing answers it. */
	private static JSONObject answer(String path, Map<String, String> q) throws Exception {
		switch (path) {
		case "/newapps/show/api/index.php":
			String model = String.valueOf(q.get("model"));
			JSONArray home = data.getJSONArray("home");
			if (model.equals("index")) {
				JSONArray list = new JSONArray();
				for (int i = 0; i < home.length(); i++) {
					JSONObject h = home.getJSONObject(i);
					list.put(new JSONObject().put("pic", h.getString("pic")).put("pid", h.getString("pid")));
				}
				return page(list, q.get("page"), 6, "data");
			} else if (model.equals("index_data")) {
				for (int i = 0; i < home.length(); i++) {
					JSONObject h = home.getJSONObject(i);
					if (h.getString("pid").equals(q.get("pid"))) {
						JSONArray ids = h.getJSONArray("odata");
						JSONArray odata = new JSONArray();
						for (int j = 0; j < ids.length(); j++) {
							String id = ids.getString(j);
							String pic = data.getJSONObject("cats").getJSONObject(id).getString("pic");
							odata.put(new JSONObject().put("pic", pic).put("num_iid", id));
						}
						return new JSONObject().put("pic", h.getString("pic")).put("odata", odata);
					}
				}
			} else if (model.equals("shishang_list")) {
				return page(data.getJSONArray("shishang"), q.get("page"), 5, "list");
			} else if (model.equals("shop_list")) {
				return page(data.getJSONArray("shops"), q.get("page"), 4, "list");
			} else if (model.equals("cate")) {
				return data.getJSONArray("cate").optJSONObject(Integer.parseInt(q.get("cid")));
			}
			return null;
		case "/items/dbck.php":
			JSONObject cat = data.getJSONObject("cats").optJSONObject(q.getOrDefault("id", ""));
			JSONArray products = new JSONArray();
			for (int i = 0; cat != null && i < cat.getJSONArray("items").length(); i++) {
				products.put(priced(cat.getJSONArray("items").getJSONObject(i)));
			}
			return new JSONObject().put("data", products);
		case "/zkb/api/ad.php":
			return new JSONObject().put("data", data.getJSONArray("ads"));
		case "/yunying/spzt.php":
			return data.getJSONObject("banner");
		case "/jkjby/view/demo/api/show.php":
			JSONArray items = data.getJSONArray("jkj").optJSONArray(Integer.parseInt(q.get("cid")));
			JSONArray list = new JSONArray();
			for (int i = 0; items != null && i < items.length(); i++) {
				list.put(priced(data.getJSONObject("jkj_default"), items.getJSONObject(i)));
			}
			return new JSONObject().put("list", list);
		}
		return null;
	}

	/** One page of all: an empty or missing page is page 1; is_end is "0" while more pages follow. */
	private static JSONObject page(JSONArray all, String page, int size, String key) throws Exception {
		int n = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
		int from = Math.max(n - 1, 0) * size;
		int to = Math.min(from + size, all.length());
		JSONArray list = new JSONArray();
		for (int i = from; i < to; i++) {
			list.put(all.get(i));
		}
		return new JSONObject().put("is_end", to < all.length() ? "0" : "1").put(key, list);
	}

	/** A new item holding the keys of parts in turn, with its discount (tenths of the price kept, e.g. "4.5"). */
	private static JSONObject priced(JSONObject... parts) throws Exception {
		JSONObject o = new JSONObject();
		for (JSONObject part : parts) {
			for (Iterator<String> it = part.keys(); it.hasNext();) {
				String k = it.next();
				o.put(k, part.get(k));
			}
		}
		long tenths = Math.round(Double.parseDouble(o.getString("now_price")) * 100
				/ Double.parseDouble(o.getString("origin_price")));
		return o.put("discount", tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			q.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
		}
		return q;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}
}
