package buildx.hideandseek.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import buildx.hideandseek.TestServer;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Each strategy searches a new game graph until it finds the hider, then uploads its path.
 */
public class StrategyTest {

	@Test
	public void depthFirstSearchFindsTheHiderAndUploadsItsPath() throws Exception {
		assertFoundAndUploaded(DepthFirstSearch::new);
	}
	
	@Test
	public void randomWalkFindsTheHiderAndUploadsItsPath() throws Exception {
		assertFoundAndUploaded(RandomWalk::new);
	}
	
	/**
	 * The constructor runs the whole search, so a constructor reference serves as the Runnable.
	 */
	private static void assertFoundAndUploaded(Runnable strategy) throws Exception {
		List<String> uploads = new ArrayList<String>();
		HttpServer server = TestServer.start(200, uploads);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The result and the path are read from standard output.
		System.setOut(new PrintStream(printed, true));
		try {
			strategy.run();
		} finally {
			System.setOut(out);
			server.stop(0);
		}
		// \R splits on any line break, including Windows ones.
		String[] lines = printed.toString().split("\\R");
		String last = lines[lines.length - 1];
		assertTrue(last, last.startsWith("Found in: "));
		String hiderNode = last.substring("Found in: ".length());
		// The path is printed after each move; none is printed when the seeker starts on the hider.
		String path = lines.length > 1 ? lines[lines.length - 2] : hiderNode;
		// The leading space stops hider "1" from matching a path that ends in "11".
		assertTrue(path, (" " + path).endsWith(" " + hiderNode));
		// Exactly one upload is expected, and it carries the printed path.
		assertEquals(List.of("password=YOUR_PASSWORD&id=sampleplayer&name=Sample Player&path=" + path), uploads);
	}
}
