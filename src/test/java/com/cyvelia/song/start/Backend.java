package com.cyvelia.song.start;

import java.io.File;
import java.net.Socket;

/** Starts the backend stand-in (stubs/server) on 127.0.0.1:8765 once per JVM, unless it already runs. */
public final class Backend {
	public static final int PORT = 8765;
	private static final File LOG = new File(System.getProperty("java.io.tmpdir"), "bebe-backend.log");
	private static Process process;

	private Backend() {
	}

	public static synchronized void ensureStarted() throws Exception {
		if (process != null || listening()) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		process = new ProcessBuilder(java, "-Dfile.encoding=UTF-8", "stubs/server/BebeServer.java", String.valueOf(PORT))
				.redirectErrorStream(true).redirectOutput(LOG).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		for (int i = 0; i < 300 && !listening(); i++) {
			Thread.sleep(100);
		}
		if (!listening()) {
			throw new IllegalStateException("backend stand-in did not start; see " + LOG);
		}
	}

	private static boolean listening() {
		try (Socket s = new Socket("127.0.0.1", PORT)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
