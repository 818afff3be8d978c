// Stand-in for B4A's StringUtils library (anywheresoftware.b4a.objects.StringUtils): URL decoding.
package anywheresoftware.b4a.objects;

public class StringUtils {
    public String DecodeUrl(String url, String charset) throws java.io.UnsupportedEncodingException {
        return java.net.URLDecoder.decode(url, charset);
    }
}
