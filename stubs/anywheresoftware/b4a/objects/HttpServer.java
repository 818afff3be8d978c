// Stand-in for B4A's HttpServer library (anywheresoftware.b4a.objects.HttpServer): an embedded
// HTTP server raising Server_HandleRequest for each request, on NanoHTTPD 2.3.1.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

public class HttpServer {
    private BA ba;
    private String eventName;
    private NanoHTTPD server;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Listens on all addresses. */
    public void Start(int port) throws java.io.IOException {
        Stop();
        server = new NanoHTTPD(port) {
            @Override
            public Response serve(IHTTPSession session) {
                return handle(session);
            }

            @Override
            protected boolean useGzipWhenAccepted(Response r) {
                return false;
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
    }

    public void Stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    // Requests are handled one at a time, on the server's threads (the subs share static state).
    private synchronized NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session) {
        try {
            if (session.getMethod() == NanoHTTPD.Method.POST)
                session.parseBody(new HashMap<>());
            Servlet.ServletRequestWrapper req = new Servlet.ServletRequestWrapper(session);
            Servlet.ServletResponseWrapper res = new Servlet.ServletResponseWrapper();
            ba.raiseEvent(this, eventName + "_handlerequest", req, res);
            byte[] body = res.body == null ? new byte[0] : res.body;
            return NanoHTTPD.newFixedLengthResponse(new Servlet.Status(res.status), res.contentType,
                    new ByteArrayInputStream(body), body.length);
        } catch (Exception e) {
            return NanoHTTPD.newFixedLengthResponse(new Servlet.Status(500), "text/plain", String.valueOf(e));
        }
    }
}
