package com.cyvelia.song.start;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.cyvelia.song.test.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as a user does (./start.sh). Each line of the actions file is one step:
 * tap ID|TEXT, row ID N, end ID, swipe ID [left|right], link TEXT, type ID TEXT, enter ID, back,
 * wait SECONDS, broadcast ACTION [DATA], network on|off, call ringing|idle. After each step it prints the top
 * activity, its texts and new toasts, and saves a screenshot under target/start/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void run() throws Exception {
		String file = System.getProperty("start.actions");
		List<String> steps = file == null || file.isEmpty() ? Collections.<String>emptyList()
				: Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
		Host host = new Host();
		host.launch();
		report(host, 0, "launch");
		int n = 0;
		for (String line : steps) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			n++;
			String[] w = line.split("\\s+", 3);
			try {
				switch (w[0]) {
				case "tap": host.tap(line.substring(4).trim()); break;
				case "row": host.row(w[1], Integer.parseInt(w[2])); break;
				case "end": host.end(w[1]); break;
				case "swipe": host.swipe(w[1], w.length < 3 || !w[2].equals("right")); break;
				case "link": host.link(line.substring(5).trim()); break;
				case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
				case "enter": host.enter(w[1]); break;
				case "back": host.back(); break;
				case "wait": host.settle(Double.parseDouble(w[1])); break;
				case "network": host.network("on".equals(w[1])); break;
				case "call": host.call("ringing".equals(w[1])); break;
				case "broadcast": host.broadcast(w[1], w.length > 2 ? w[2] : null); break;
				default: System.out.println("[start] unknown step: " + line); continue;
				}
			} catch (Exception e) {
				if (!Host.exited) {
					System.out.println("[start] step failed: " + line + ": " + e);
				}
			}
			if (Host.exited) {
				System.out.println("== step " + n + ": " + line + "\n   the app has ended its process (System.exit)");
				return;
			}
			report(host, n, line);
		}
	}

	private static void report(Host host, int n, String step) throws Exception {
		System.out.println("== step " + n + ": " + step);
		if (host.top() == null) {
			System.out.println("   (no activity: the app has closed)");
			return;
		}
		System.out.println("   activity: " + host.top().getClass().getSimpleName());
		System.out.println("   texts: " + host.texts());
		List<String> toasts = host.newToasts();
		if (!toasts.isEmpty()) {
			System.out.println("   toasts: " + toasts);
		}
		File shot = new File(System.getProperty("start.shots", "target/start"), String.format("step-%02d.png", n));
		host.screenshot(shot);
		System.out.println("   screenshot: " + shot);
	}
}
