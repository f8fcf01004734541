/*
 * Stand-in for the game's leaderboard server (which can't be had here), on the JDK's
 * com.sun.net.httpserver alone. A POST to the post_score path keeps the score in its form field
 * json={"nama":...,"skor":...}; a GET of the score_path answers every score kept so far as a JSON
 * array of {"nama":...,"skor":...}, highest first. Scores live in memory only.
 * Run: java -cp target/classes leaderboard.LeaderboardServer POST_SCORE_URL SCORE_PATH_URL
 */
package leaderboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeaderboardServer {
	// The name is kept in its JSON-escaped form and written back as it came.
	private static final Pattern NAME = Pattern.compile("\"nama\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
	private static final Pattern SCORE = Pattern.compile("\"skor\"\\s*:\\s*(-?\\d+)");

	private final HttpServer server;
	private final List<Entry> scores = new ArrayList<Entry>();

	private static final class Entry {
		final String name;
		final int score;

		Entry(String name, int score) {
			this.name = name;
			this.score = score;
		}
	}

	private LeaderboardServer(URI postScore, URI scorePath) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", postScore.getPort()), 0);
		server.createContext(postScore.getPath(), this::postScore);
		server.createContext(scorePath.getPath(), this::listScores);
		server.start();
	}

	/** Listens on 127.0.0.1 at the port of the two URLs, answering on their paths. */
	public static LeaderboardServer start(String postScoreUrl, String scorePathUrl) throws IOException {
		return new LeaderboardServer(URI.create(postScoreUrl), URI.create(scorePathUrl));
	}

	public void stop() {
		server.stop(0);
	}

	private void postScore(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String json = null;
		for (String field : body.split("&")) {
			if (field.startsWith("json=")) {
				json = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
			}
		}
		Matcher name = NAME.matcher(json == null ? "" : json);
		Matcher score = SCORE.matcher(json == null ? "" : json);
		if (!"POST".equals(exchange.getRequestMethod()) || !name.find() || !score.find()) {
			answer(exchange, 400, "bad request");
			return;
		}
		synchronized (scores) {
			scores.add(new Entry(name.group(1), Integer.parseInt(score.group(1))));
		}
		answer(exchange, 200, "OK");
	}

	private void listScores(HttpExchange exchange) throws IOException {
		List<Entry> sorted;
		synchronized (scores) {
			sorted = new ArrayList<Entry>(scores);
		}
		sorted.sort((a, b) -> Integer.compare(b.score, a.score));
		StringBuilder json = new StringBuilder("[");
		for (Entry entry : sorted) {
			if (json.length() > 1) {
				json.append(',');
			}
			json.append("{\"nama\":\"").append(entry.name).append("\",\"skor\":").append(entry.score).append('}');
		}
		answer(exchange, 200, json.append(']').toString());
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		start(args[0], args[1]);
		System.out.println("Leaderboard stand-in listening on " + args[0] + " and " + args[1]);
	}
}
