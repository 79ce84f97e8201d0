/*
 * Checks that a 500 answer to a path upload is printed to standard error and not thrown, with
 * TestServer capturing the decoded form and a buffer standing in for System.err.
 */
package buildx.hideandseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BuildXConnectionTest {

	@Test
	public void aRefusedUploadIsPrintedNotThrown() throws Exception {
		List<String> uploads = new ArrayList<String>();
		HttpServer server = TestServer.start(500, uploads);
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			new BuildXConnection().sendPath("Tester", "1 2");
		} finally {
			// Restored in finally so later tests print to the real stream and the port is freed
			// even if the upload throws.
			System.setErr(err);
			server.stop(0);
		}
		assertEquals(List.of("password=YOUR_PASSWORD&id=tester&name=Tester&path=1 2"), uploads);
		assertTrue(printed.toString().contains("Response Error Code: 500"));
	}
}
