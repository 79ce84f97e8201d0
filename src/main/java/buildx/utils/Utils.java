package buildx.utils;

public class Utils {

	public static boolean debug;
	
	private Utils() {}
	
	/**
	 * Print the output string if debug mode enabled.
	 * @param output
	 * 		String to debug.
	 */
	public static void debug(String output) {
		// Output depends on the shared static flag, so one caller's setting applies to all.
		if (debug)
			System.out.println(output);
	}
}
