/*
 * Static helpers that return a file's lowercase extension and an exponential weight that peaks at
 * x == e.
 */
package dalvaro.utilities;

public class Utils {

	public final static String pdf = "pdf";

	public final static String ps = "ps";

	public final static String tex = "tex";

	public Utils() {
	}

	public static String getExtension(String s) {
		String ext = null;
		int i = s.lastIndexOf('.');
		// A dot at either end gives null, as in ".tex" or "a.".
		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1).toLowerCase();
		}
		return ext;
	}

	public static double gw(int x, double e, double p) {
		double result = 0.0;
		// For example, x=3, e=1, p=2 gives 4/4=1, so the result is exp(-1) ≈ 0.368.
		double argument = Math.pow((x - e), 2) / (2 * e * p);
		result = Math.exp(-argument);
		return result;
	}
}
