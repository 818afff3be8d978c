// Stand-in for B4A's HttpServer library servlet wrappers (request and response of
// Server_HandleRequest), on NanoHTTPD 2.3.1.
package anywheresoftware.b4a.objects;

import fi.iki.elonen.NanoHTTPD;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class Servlet {

    public static class ServletRequestWrapper {
        private final NanoHTTPD.IHTTPSession session;

        ServletRequestWrapper(NanoHTTPD.IHTTPSession session) {
            this.session = session;
        }

        /** The path as sent (NanoHTTPD decodes it, so it is encoded again). */
        public String getRequestURI() {
            String path = session.getUri();
            try {
                // Not always as sent: NanoHTTPD decodes "+" in the path to a space, so "/a+b"
                // comes back as "/a%20b", where a servlet request returns the raw path.
                return new java.net.URI(null, null, path, null).toASCIIString();
            } catch (java.net.URISyntaxException e) {
                return path;
            }
        }

        /** Query string or POST form field; "" when missing. */
        public String GetParameter(String name) {
            List<String> values = session.getParameters().get(name);
            return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0);
        }

        public String getRemoteAddress() {
            return session.getRemoteIpAddress();
        }
    }

    public static class ServletResponseWrapper {
        int status = 200;
        String contentType = "text/html";
        byte[] body;

        public void SetContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void SendString(String text) {
            body = text.getBytes(StandardCharsets.UTF_8);
        }

        /** dir "" means file is the whole path. */
        public void SendFile(String dir, String file) throws java.io.IOException {
            java.io.File f = dir.isEmpty() ? new java.io.File(file) : new java.io.File(dir, file);
            body = Files.readAllBytes(f.toPath());
        }
    }

    /** Any status code, sent as set. */
    static class Status implements NanoHTTPD.Response.IStatus {
        private final int code;

        Status(int code) {
            this.code = code;
        }

        @Override
        public int getRequestStatus() {
            return code;
        }

        @Override
        public String getDescription() {
            String reason;
            switch (code) {
                case 200: reason = "OK"; break;
                case 201: reason = "Created"; break;
                case 202: reason = "Accepted"; break;
                case 500: reason = "Internal Server Error"; break;
                // NanoHTTPD writes this text into the status line, so 404 goes out as "404 Status"
                // rather than the standard "404 Not Found".
                default: reason = "Status";
            }
            return code + " " + reason;
        }
    }
}
