/*
 * Posts a player's name and path as a URL-encoded form to a fixed HTTP endpoint, printing any
 * non-200 status or I/O failure instead of throwing it to the caller.
 */
package buildx.hideandseek;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Used to send strings to the hide and seek server.
 */
public final class BuildXConnection {
	
	/**
	 * Protected on a final class, so only code in the same package can create instances.
	 */
	protected BuildXConnection() {}
	
	/**
	 * Send the path traversed.
	 * @param name
	 * 		Player name.
	 * @param path
	 * 		Path taken to success.
	 */
	protected void sendPath(String name, String path) {
	     
        try {
      		URL url = new URL("http://hideandseek.example:8080/buildx_hideandseek.php");
      		// name must be non-null, since name.replace runs before encoding and a
      		// NullPointerException here is not caught; a null path is sent as the text "null".
      		HttpURLConnection con = (HttpURLConnection) url.openConnection();
      		
      		// Form values are URL-encoded so they cannot inject extra parameters.
      		String rawData = "password=YOUR_PASSWORD"
      				+ "&id=" + URLEncoder.encode(name.replace(" ", "").toLowerCase(), "UTF-8")
      				+ "&name=" + URLEncoder.encode(name, "UTF-8")
      				+ "&path=" + URLEncoder.encode(String.valueOf(path), "UTF-8");
      		// The id is the name with spaces removed and lower-cased, so "Sample Player" becomes
      		// "sampleplayer"; the header below must carry this byte count.
      		byte[] postData = rawData.getBytes( StandardCharsets.UTF_8 );
      		int postDataLength = postData.length;
      		
      		con.setDoOutput(true);
      		// Redirects are not followed, so a 3xx reply is reported as an error code.
      		con.setInstanceFollowRedirects(false);
      		con.setRequestMethod("POST");
      		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      		con.setRequestProperty("charset", "utf-8");
      		con.setRequestProperty("Content-Length", Integer.toString( postDataLength ));
      		con.setUseCaches(false);

			// Closing the stream finishes the request body before the response is read.
			try( DataOutputStream wr = new DataOutputStream(con.getOutputStream())) {
      		   wr.write(postData);
      		}
        	
      		// This blocks until the status arrives; any code other than 200 is printed.
      		int responseCode = con.getResponseCode();
      		if (responseCode != HttpURLConnection.HTTP_OK)
      			System.err.println("Response Error Code: " + responseCode);
        } catch (MalformedURLException e) {
            // Failures are only printed, so sendPath returns normally either way.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
}
