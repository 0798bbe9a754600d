import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (config, video/audio/comic lists, play links, search, upgrade,
 * feedback, recommended apps, web-ad script, media). Run: java stubs/server/BebeServer.java [port]
 * (default 8765, 127.0.0.1 only). Seeds are read from data/ beside this file; every answer is
 * computed from the request. The config and the playlist/video/play-link bodies are Base64 of
 * UTF-8 JSON (what com.sun.pake.Util.decrypt undoes); all others are plain JSON.
 */
public class BebeServer {
	static final int VIDEOS = 40, ALBUMS = 40, AUDIO_ALBUMS = 20, TRACKS = 20, COMICS = 60, COMIC_LIST = 20, COMIC_PAGE = 12, SPECIALS = 12, SPECIAL_PAGE = 8;
	static String B;
	static Map<String, Object> cfg, seeds;
	static Path feedbackFile;
	static final Map<String, byte[]> images = new ConcurrentHashMap<>();
	static byte[] mp3, mp4, apk;

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("BebeServer listening on " + B + " (config: " + B + "/config, feedback file: " + feedbackFile + ")");
	}

	@SuppressWarnings("unchecked")
	public static HttpServer start(int port) throws Exception {
		System.setProperty("java.awt.headless", "true");
		Path src = Paths.get(BebeServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Path data = (Files.isDirectory(src) ? src : src.getParent()).resolve("data");
		cfg = (Map<String, Object>) new Json(Files.readString(data.resolve("config.json"))).value();
		seeds = (Map<String, Object>) new Json(Files.readString(data.resolve("content.json"))).value();
		Path dir = Files.isDirectory(Paths.get("target")) ? Paths.get("target") : Paths.get(System.getProperty("java.io.tmpdir"));
		feedbackFile = dir.resolve("bebe-feedback.jsonl").toAbsolutePath();
		mp3 = new byte[417 * 10];
		for (int f = 0; f < 10; f++)
			System.arraycopy(new byte[] { (byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC4 }, 0, mp3, f * 417, 4);
		mp4 = new byte[4096];
		System.arraycopy(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 15, (byte) 232, 'f', 'r', 'e', 'e' }, 0, mp4, 0, 32);
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(zip)) {
			z.putNextEntry(new ZipEntry("README.txt"));
			z.write("placeholder upgrade package of the backend stand-in\n".repeat(60).getBytes(StandardCharsets.UTF_8));
		}
		apk = zip.toByteArray();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		B = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", x -> {
			try {
				handle(x);
			} catch (Exception e) {
				e.printStackTrace();
				send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				x.close();
			}
		});
		server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(8));
		server.start();
		return server;
	}

	static void handle(HttpExchange x) throws Exception {
		String path = x.getRequestURI().getRawPath();
		Map<String, String> q = query(x.getRequestURI().getRawQuery());
		int page = intOf(q.get("page"), 1), size = intOf(q.get("size"), 30), id = intOf(q.get("id"), 1);
		switch (path) {
		case "/config":
			sendB64(x, o("data", config()));
			return;
		case "/v/albums": {
			int pid = intOf(q.get("pid"), 0);
			sendB64(x, o("data", o("playlist", page(ALBUMS, page - 1, size, i -> album(pid, i)))));
			return;
		}
		case "/v/videos": {
			int pid = intOf(q.get("pid"), 0);
			sendB64(x, o("data", o("item", page(VIDEOS, page - 1, size, i -> video(pid, i)))));
			return;
		}
		case "/v/play": {
			String t = q.getOrDefault("vid", "");
			if (!t.matches("01[0-9a-f]{8}ff[0-9a-f]{6}")) {
				sendB64(x, o("errorCode", 1, "msg", "bad vid"));
				return;
			}
			int vid = Integer.parseInt(t.substring(12), 16);
			sendB64(x, o("errorCode", 0, "data", o("link", media(vid), "cacheable", true, "m3u8", false, "expire", 3600)));
			return;
		}
		case "/v/search": {
			String kw = q.getOrDefault("q", "");
			List<Object> hits = new ArrayList<>();
			for (int pid : videoPlaylists())
				for (int i = 0; i < VIDEOS && hits.size() < 30 && !kw.isEmpty(); i++)
					if (videoName(pid, i).contains(kw))
						hits.add(searchHit(pid, i));
			sendJson(x, o("data", hits));
			return;
		}
		case "/v/top": {
			List<Object> top = new ArrayList<>();
			for (int i = 0; i < 12; i++)
				top.add(searchHit(11, i));
			sendJson(x, o("data", top));
			return;
		}
		case "/a/albums": {
			String cat = q.getOrDefault("cat", "0");
			sendJson(x, o("list", page(AUDIO_ALBUMS, page - 1, size, i -> audioAlbum(cat, i))));
			return;
		}
		case "/a/tracks": {
			int album = intOf(q.get("album"), 0);
			sendJson(x, o("tracks", o("list", page(TRACKS, page - 1, size, i -> track(album, i)))));
			return;
		}
		case "/m/recommend": {
			List<Object> items = new ArrayList<>();
			for (int k = 0; k < 10; k++)
				items.add(section(k, k == 5 || k == 9));
			sendJson(x, items);
			return;
		}
		case "/m/recommend/section":
			sendJson(x, o("data", section(Math.floorMod(id - 1, 10), false)));
			return;
		case "/m/update":
			sendJson(x, page(COMIC_LIST, intOf(q.get("page"), 0), COMIC_PAGE, i -> comic(1 + i)));
			return;
		case "/m/rank":
			sendJson(x, page(COMIC_LIST, intOf(q.get("page"), 0), COMIC_PAGE, i -> comic(21 + i)));
			return;
		case "/m/classify": {
			List<Object> tags = new ArrayList<>();
			for (int k = 0; k < list("classify").size(); k++)
				tags.add(o("tag_id", "" + (k + 1), "title", list("classify").get(k), "cover", img("tag" + (k + 1))));
			sendJson(x, tags);
			return;
		}
		case "/m/classify/list": {
			int tag = intOf(q.get("tag"), 1);
			sendJson(x, page(COMIC_LIST, intOf(q.get("page"), 0), COMIC_PAGE, i -> comic(1 + Math.floorMod(tag * 7 + i, COMICS))));
			return;
		}
		case "/m/special":
			sendJson(x, page(SPECIALS, intOf(q.get("page"), 0), SPECIAL_PAGE, i -> special(i + 1)));
			return;
		case "/m/subject": {
			List<Object> comics = new ArrayList<>();
			for (int k = 0; k < 6; k++)
				comics.add(comic(1 + Math.floorMod(id * 5 + k, COMICS)));
			sendJson(x, o("title", pick("special", id) + " " + id, "mobile_header_pic", img("sh" + id), "description", "专题" + id + "：精选适合小朋友的漫画。", "comment_amount", id * 3, "comics", comics));
			return;
		}
		case "/m/comic":
			sendJson(x, comicDetail(id));
			return;
		case "/m/chapter": {
			int comic = intOf(q.get("comic"), 1), chapter = intOf(q.get("chapter"), 101);
			List<Object> pages = new ArrayList<>();
			for (int k = 1; k <= 6; k++)
				pages.add(img("p" + chapter + "_" + k));
			sendJson(x, o("chapter_id", chapter, "comic_id", comic, "chapter_order", chapter % 100, "title", "第" + chapter % 100 + "话", "direction", 1, "picnum", 6, "comment_count", 0, "page_url", pages));
			return;
		}
		case "/m/author": {
			List<Object> works = new ArrayList<>();
			for (int k = 0; k < 6; k++)
				works.add(comic(1 + Math.floorMod(id + k * 4, COMICS)));
			sendJson(x, o("nickname", pick("author", id), "description", "儿童漫画作者", "cover", img("au" + id), "sex", "女", "birthday", "1990-01-01", "blood", "A", "constellation", "白羊座", "amount", works.size(), "data", works));
			return;
		}
		case "/m/hot": {
			List<Object> hot = new ArrayList<>();
			for (int c = 1; c <= 8; c++)
				hot.add(o("id", "" + c, "name", comicTitle(c)));
			sendJson(x, hot);
			return;
		}
		case "/m/search": {
			String kw = q.getOrDefault("q", "");
			List<Object> hits = new ArrayList<>();
			for (int c = 1; c <= COMICS && !kw.isEmpty(); c++)
				if (comicTitle(c).contains(kw))
					hits.add(o("id", "" + c, "title", comicTitle(c)));
			sendJson(x, hits);
			return;
		}
		case "/m/h5":
			sendHtml(x, comicTitle(id), "<a id='ad' href='" + B + "/share'>广告位</a><p><a href='dmzjandroid://comic/cartoon_description?id=" + id + "&title=" + java.net.URLEncoder.encode(comicTitle(id), StandardCharsets.UTF_8).replace("+", "%20") + "'>阅读 " + comicTitle(id) + "</a></p>");
			return;
		case "/v/page":
			sendHtml(x, "视频 " + id, "<div id='ad'>广告位</div><video src='" + media(id) + "' controls width='100%'></video>");
			return;
		case "/share":
			sendHtml(x, "贝贝儿歌", "<p>贝贝儿歌：儿歌、故事、绘本和漫画。</p>");
			return;
		case "/upgrade": {
			int latest = intOf(String.valueOf(cfg.get("latestVersionCode")), 2);
			int vc = intOf(q.get("vc"), 0);
			List<Object> data = new ArrayList<>();
			if (vc < latest)
				data.add(o("versionCode", latest, "versionName", latest + ".0", "filePath", B + "/files/bebe-" + latest + ".apk", "updateContent", "修复问题，提升体验"));
			sendJson(x, o("data", data));
			return;
		}
		case "/feedback": {
			String line = js(new LinkedHashMap<Object, Object>(q)) + "\n";
			synchronized (BebeServer.class) {
				Files.writeString(feedbackFile, line, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
			sendJson(x, o("code", 0));
			return;
		}
		case "/feedback/list": {
			List<Object> all = new ArrayList<>();
			if (Files.exists(feedbackFile))
				for (String l : Files.readAllLines(feedbackFile, StandardCharsets.UTF_8))
					all.add(new Json(l).value());
			sendJson(x, all);
			return;
		}
		case "/apps": {
			List<Object> apps = new ArrayList<>();
			for (Object a : list("apps")) {
				Map<Object, Object> app = new LinkedHashMap<>((Map<?, ?>) a);
				Object n = app.get("id");
				app.put("iconPath", img("app" + n));
				app.put("cover", img("app" + n));
				app.put("fullCover", img("appc" + n));
				app.put("filePath", B + "/files/app" + n + ".apk");
				app.put("allDownCount", "" + 1000 * ((Number) n).intValue());
				apps.add(app);
			}
			sendJson(x, apps);
			return;
		}
		case "/webad.js":
			send(x, 200, "application/javascript; charset=utf-8", "function xxx(){var a=document.getElementById('ad');if(a){a.style.display='none';}}".getBytes(StandardCharsets.UTF_8));
			return;
		case "/adparam":
			sendJson(x, o("data", new ArrayList<>()));
			return;
		}
		if (path.startsWith("/media/") && path.endsWith(".mp3"))
			sendBytes(x, mp3, "audio/mpeg");
		else if (path.startsWith("/media/") && path.endsWith(".mp4"))
			sendBytes(x, mp4, "video/mp4");
		else if (path.startsWith("/files/"))
			sendBytes(x, apk, "application/vnd.android.package-archive");
		else if (path.startsWith("/img/") && path.endsWith(".png"))
			sendBytes(x, images.computeIfAbsent(path, BebeServer::png), "image/png");
		else
			send(x, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
	}

	// ---- config ----

	static Map<String, Object> config() {
		String v = "?pid={playlist_id}&page={current-page}&size={items-per-page}&pkg={package_id}&sign={signature}";
		Map<String, Object> d = o("version", cfg.get("version"), "keyword", cfg.get("keyword"), "packageId", cfg.get("packageId"), "top_type_week", cfg.get("top_type_week"));
		d.putAll(o("configUrl", B + "/config", "hostUrl", B, "upgradeUrl", B + "/upgrade", "feedBackUrl", B + "/feedback", "hotAppUrl", B + "/apps",
				"webAdUrl", B + "/webad.js", "weixinUrl", B + "/share", "adParamUrl", B + "/adparam", "dexJarUrl", B + "/files/plugin.jar", "playLinkUrl", B + "/v/play",
				"videoSearchShowUrl", B + "/v/search?pkg={package_id}&kw={keyword}&ver={version}&q={query_str}",
				"videoTopSearchUrl", B + "/v/top?pkg={package_id}&type={type_id}&kw={keyword}&ver={version}",
				"cartoonTopSearchUrl", B + "/m/hot", "cartoonSearchShowUrl", B + "/m/search?q=%s", "cartoonSubjectUrl", B + "/m/subject?id=%s",
				"cartoonDescripeUrl", B + "/m/comic?id=%s", "cartoonChapterUrl", B + "/m/chapter?comic=%s&chapter=%s", "cartoonUCenterUrl", B + "/m/author?id=%s"));
		d.put("videoplaylists", tabs("video", B + "/v/albums" + v, B + "/v/videos" + v));
		d.put("audioplaylists", tabs("audio", B + "/a/albums?cat=%1$s&page=%2$d&size=%3$d", B + "/a/tracks?album=%1$s&page=%2$d&size=%3$d"));
		String[][] m = { { "/m/recommend", "/m/recommend/section?id=%s" }, { "/m/update?page=%d", "" }, { "/m/classify", "/m/classify/list?tag=%s&page=%d" }, { "/m/rank?page=%d", "" }, { "/m/special?page=%d", "" } };
		List<Object> manga = new ArrayList<>();
		for (int k = 0; k < m.length; k++)
			manga.add(o("id", 31 + k, "tag", ((List<?>) cfg.get("manga")).get(k), "category", "" + (31 + k), "categoryUrl", B + m[k][0], "albumUrl", m[k][1].isEmpty() ? "" : B + m[k][1], "griditems", new ArrayList<>()));
		d.put("mangaplaylists", manga);
		return d;
	}

	/** Top tabs with their sub-tabs (id = tab id * 10 + n); every one carries both templates. */
	static List<Object> tabs(String kind, String categoryUrl, String albumUrl) {
		List<Object> out = new ArrayList<>();
		for (Object t : (List<?>) cfg.get(kind)) {
			Map<?, ?> tab = (Map<?, ?>) t;
			int id = ((Number) tab.get("id")).intValue();
			List<Object> grid = new ArrayList<>();
			List<?> names = (List<?>) tab.get("grid");
			for (int n = 0; n < names.size(); n++)
				grid.add(o("id", id * 10 + n + 1, "tag", names.get(n), "category", "" + (id * 10 + n + 1), "categoryUrl", categoryUrl, "albumUrl", albumUrl));
			out.add(o("id", id, "tag", tab.get("tag"), "category", "" + id, "categoryUrl", categoryUrl, "albumUrl", albumUrl, "griditems", grid));
		}
		return out;
	}

	static List<Integer> videoPlaylists() {
		List<Integer> ids = new ArrayList<>();
		for (Object t : (List<?>) cfg.get("video")) {
			int id = ((Number) ((Map<?, ?>) t).get("id")).intValue();
			ids.add(id);
			for (int n = 1; n <= ((List<?>) ((Map<?, ?>) t).get("grid")).size(); n++)
				ids.add(id * 10 + n);
		}
		return ids;
	}

	// ---- items (ids: albums 10000+, audio albums 100000+, videos 1000000+, tracks 8000000+) ----

	static Map<String, Object> album(int pid, int i) {
		int id = 10000 + pid * 50 + i + 1;
		return o("id", id, "name", pick("album", pid + i) + " " + (i + 1), "icon", o("url", img("al" + id)), "playsCounts", plays(id), "discription", "专辑" + id + "的简介", "totalNum", VIDEOS);
	}

	static String videoName(int pid, int i) {
		return pick("video", pid + i) + " " + (i + 1);
	}

	static int videoId(int pid, int i) {
		return 1000000 + Math.floorMod(pid, 100000) * 50 + i + 1;
	}

	static Map<String, Object> video(int pid, int i) {
		int id = videoId(pid, i);
		// the 4th, 14th, ... video plays through Youku (play_key), the 5th, 15th, ... on a web page, the others from own mp4 files
		String type = i % 10 == 3 ? "youku" : i % 10 == 4 ? "web" : "dotdot.mp4", url = i % 10 == 3 || i % 10 == 4 ? B + "/v/page?id=" + id : media(id);
		return o("id", id, "name", videoName(pid, i), "icon_140x105", o("url", img("v" + id), "bcsurl", img("v" + id), "md5", ""), "mp4_720p", o("bcsurl", url, "url", url, "md5", ""),
				"album_source", "贝贝", "res_type", type, "play_count", plays(id), "play_key", "X" + id);
	}

	static Map<String, Object> searchHit(int pid, int i) {
		int id = videoId(pid, i);
		return o("id", id, "online_item_id", id, "name", videoName(pid, i), "icon_140x105", o("url", img("v" + id)), "mp4_720p", o("bcsurl", media(id)), "fee_type", 0, "playlist_id", pid);
	}

	static Map<String, Object> audioAlbum(String cat, int i) {
		int id = 100000 + Math.floorMod(intOf(cat, cat.hashCode()), 1000) * 50 + i + 1;
		return o("id", id, "albumId", id, "title", pick("audio", id) + " " + (i + 1), "albumCoverUrl290", img("aa" + id), "coverLarge", img("aa" + id), "nickname", "贝贝电台",
				"playsCounts", plays(id), "tracksCounts", TRACKS, "intro", "适合宝宝收听的音频专辑", "isFinished", true);
	}

	static Map<String, Object> track(int album, int i) {
		int id = 8000000 + Math.floorMod(album, 100000) * 50 + i + 1;
		String cover = img("t" + album);
		return o("trackId", id, "title", pick("track", album + i) + " " + (i + 1), "playUrl64", media(id), "coverLarge", cover, "coverMiddle", cover, "coverSmall", cover, "albumImage", cover,
				"nickname", "贝贝电台", "playtimes", plays(id), "duration", 180.0, "totalSize", mp3.length);
	}

	static String comicTitle(int c) {
		int n = list("comic").size();
		return pick("comic", c - 1) + (c > n ? " " + ((c - 1) / n + 1) : "");
	}

	static Map<String, Object> comic(int c) {
		return o("id", "" + c, "comic_id", "" + c, "title", comicTitle(c), "name", comicTitle(c), "cover", img("c" + c), "authors", pick("author", c), "types", pick("classify", c),
				"num", "" + hot(c), "last_update_chapter_name", "第" + chapters(c) + "话", "last_updatetime", "" + (1700000000L - c * 3600L), "recommend_reason", "小朋友都爱看的" + pick("classify", c) + "漫画", "islong", 1);
	}

	static int chapters(int c) {
		return 5 + c % 8;
	}

	static long hot(int c) {
		return (100 - c) * 4321L + 123;
	}

	static Map<String, Object> comicDetail(int c) {
		List<Object> ch = new ArrayList<>();
		for (int k = chapters(c); k >= 1; k--)
			ch.add(o("chapter_id", "" + (c * 100 + k), "chapter_title", "第" + k + "话", "title", "第" + k + "话", "chapter_order", k, "updatetime", 1700000000L - (chapters(c) - k) * 604800L, "filesize", 0, "status", 0));
		return o("id", "" + c, "title", comicTitle(c), "cover", img("c" + c), "description", comicTitle(c) + "：一个关于勇气和友谊的故事。",
				"authors", List.of(o("tag_id", "" + (c % 4 + 1), "tag_name", pick("author", c))), "types", List.of(o("tag_id", "" + (c % 8 + 1), "tag_name", pick("classify", c))),
				"status", List.of(o("tag_id", "1", "tag_name", c % 3 == 0 ? "已完结" : "连载中")), "hot_num", hot(c), "last_updatetime", 1700000000L, "chapters", List.of(o("title", "连载", "data", ch)));
	}

	static Map<String, Object> special(int s) {
		return o("id", "" + s, "title", pick("special", s - 1) + " " + s, "short_title", pick("special", s - 1), "small_cover", img("ss" + s), "big_cover", img("sb" + s),
				"page_url", B + "/m/h5?id=" + s, "page_type", s % 4 == 0 ? "2" : "3", "create_time", "" + (1700000000L - s * 86400L), "sort", "" + s);
	}

	/** Recommend section k: 0 = banner (mixed types), 2 = specials (5), 7 = web pages (6), 8 = authors (8), others comics (1/0). */
	static Map<String, Object> section(int k, boolean empty) {
		List<Object> data = new ArrayList<>();
		for (int j = 0; j < (k == 0 ? 4 : 6) && !empty; j++) {
			int type = k == 0 ? new int[] { 1, 5, 6, 8 }[j] : k == 2 ? 5 : k == 7 ? 6 : k == 8 ? 8 : j % 2;
			int n = type == 5 ? 1 + (k + j) % SPECIALS : type == 8 ? 1 + j % 4 : 1 + (k * 6 + j) % COMICS;
			String title = type == 5 ? pick("special", n - 1) + " " + n : type == 8 ? pick("author", n) : comicTitle(n);
			data.add(o("id", "" + n, "obj_id", "" + n, "type", type, "title", title, "cover", img("r" + k + "_" + j), "url", B + "/m/h5?id=" + n));
		}
		return o("category_id", "" + (k + 1), "title", pick("section", k), "sort", k, "data", data);
	}

	static String media(int id) {
		return id >= 8000000 ? B + "/media/a/" + id + ".mp3" : B + "/media/v/" + id + ".mp4";
	}

	static String img(String key) {
		return B + "/img/" + key + ".png";
	}

	static int plays(int id) {
		return (int) ((id * 2654435761L) % 3000000);
	}

	static List<?> list(String name) {
		return (List<?>) seeds.get(name);
	}

	static String pick(String name, int n) {
		return (String) list(name).get(Math.floorMod(n, list(name).size()));
	}

	/** Items of a page (page counted from 0); a page past the end is empty. */
	static List<Object> page(int total, int page, int size, IntFunction<Object> make) {
		List<Object> out = new ArrayList<>();
		for (int i = Math.max(0, page) * size; i < total && i < (Math.max(0, page) + 1) * size && page >= 0; i++)
			out.add(make.apply(i));
		return out;
	}

	static byte[] png(String key) {
		try {
			BufferedImage im = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = im.createGraphics();
			g.setColor(Color.getHSBColor(Math.floorMod(key.hashCode(), 360) / 360f, 0.45f, 0.9f));
			g.fillRect(0, 0, 160, 120);
			g.setColor(Color.WHITE);
			g.drawRect(4, 4, 151, 111);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(im, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	// ---- HTTP ----

	static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				String[] p = kv.split("=", 2);
				q.put(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
			}
		return q;
	}

	static String decode(String s) {
		return URLDecoder.decode(new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
	}

	static int intOf(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	static void sendB64(HttpExchange x, Object body) throws IOException {
		send(x, 200, "text/plain; charset=utf-8", Base64.getEncoder().encode(js(body).getBytes(StandardCharsets.UTF_8)));
	}

	static void sendJson(HttpExchange x, Object body) throws IOException {
		send(x, 200, "application/json; charset=utf-8", js(body).getBytes(StandardCharsets.UTF_8));
	}

	static void sendHtml(HttpExchange x, String title, String body) throws IOException {
		send(x, 200, "text/html; charset=utf-8", ("<html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	static void sendBytes(HttpExchange x, byte[] b, String type) throws IOException {
		String r = x.getRequestHeaders().getFirst("Range");
		x.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (r == null || !r.startsWith("bytes=")) {
			send(x, 200, type, b);
			return;
		}
		String[] p = r.substring(6).split(",")[0].split("-", 2);
		int from = p[0].isBlank() ? b.length - intOf(p[1], 0) : intOf(p[0], 0);
		int to = p[0].isBlank() || p.length < 2 || p[1].isBlank() ? b.length - 1 : Math.min(b.length - 1, intOf(p[1], b.length - 1));
		if (from < 0 || from > to) {
			x.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
			send(x, 416, type, new byte[0]);
			return;
		}
		x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
		if (p.length < 2 || p[0].isBlank() || p[1].isBlank()) {
			send(x, 206, type, Arrays.copyOfRange(b, from, to + 1));
			return;
		}
		// a download's chunk (bytes=a-b) comes at a slow network's pace, so its progress can be watched and paused
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(206, to + 1 - from);
		for (int i = from; i <= to; i += 256) {
			x.getResponseBody().write(b, i, Math.min(256, to + 1 - i));
			x.getResponseBody().flush();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		x.getResponseBody().write(body);
	}

	// ---- JSON ----

	static Map<String, Object> o(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String js(Object v) {
		if (v == null)
			return "null";
		if (v instanceof Number || v instanceof Boolean)
			return v.toString();
		StringBuilder sb = new StringBuilder();
		if (v instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
				sb.append(sb.length() == 0 ? "{" : ",").append(js(String.valueOf(e.getKey()))).append(':').append(js(e.getValue()));
			return sb.length() == 0 ? "{}" : sb.append('}').toString();
		}
		if (v instanceof List) {
			for (Object e : (List<?>) v)
				sb.append(sb.length() == 0 ? "[" : ",").append(js(e));
			return sb.length() == 0 ? "[]" : sb.append(']').toString();
		}
		sb.append('"');
		for (char c : v.toString().toCharArray())
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return sb.append('"').toString();
	}

	/** Minimal JSON reader for the seed files and the stored feedback lines. */
	static class Json {
		final String s;
		int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			while (Character.isWhitespace(s.charAt(i)))
				i++;
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				while (next() != '}') {
					String k = (String) value();
					next();
					i++;
					m.put(k, value());
					if (next() == ',')
						i++;
				}
				i++;
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				while (next() != ']') {
					l.add(value());
					if (next() == ',')
						i++;
				}
				i++;
				return l;
			}
			if (c == '"') {
				StringBuilder sb = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char d = s.charAt(i);
					if (d == '\\') {
						d = s.charAt(++i);
						d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'u' ? (char) Integer.parseInt(s.substring(i + 1, (i += 4) + 1), 16) : d;
					}
					sb.append(d);
				}
				i++;
				return sb.toString();
			}
			int start = i;
			while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0)
				i++;
			String t = s.substring(start, i);
			return t.equals("true") ? Boolean.TRUE : t.equals("false") ? Boolean.FALSE : t.equals("null") ? null : t.matches("-?\\d+") ? (Object) Long.valueOf(t) : Double.valueOf(t);
		}

		char next() {
			while (Character.isWhitespace(s.charAt(i)))
				i++;
			return s.charAt(i);
		}
	}
}
