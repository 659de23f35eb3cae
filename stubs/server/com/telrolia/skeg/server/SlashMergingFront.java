// Backend stand-in, the front of BackendServer: as the web server in front of the app's backend does, it merges
// repeated slashes of a request's path ("//path", from a base URL ending in "/" before "/path") before the JDK
// HttpServer, which refuses such a path, sees it. Each connection is handed on with "Connection: close".
package com.telrolia.skeg.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class SlashMergingFront implements AutoCloseable {

    private final ServerSocket socket;
    private final int backPort;

    SlashMergingFront(int port, int backPort) throws IOException {
        this.socket = new ServerSocket();
        this.socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.backPort = backPort;
        Thread accept = new Thread(this::accept, "backend-front");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread connection = new Thread(() -> handOn(client), "backend-front-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void handOn(Socket client) {
        try (client; Socket back = new Socket(InetAddress.getLoopbackAddress(), backPort)) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            if (lines.length == 0 || lines[0].isEmpty()) {
                return;
            }
            String[] requestLine = lines[0].split(" ", 3);
            int query = requestLine[1].indexOf('?');
            String path = query < 0 ? requestLine[1] : requestLine[1].substring(0, query);
            StringBuilder rewritten = new StringBuilder(requestLine[0]).append(' ')
                    .append(path.replaceAll("/{2,}", "/")).append(query < 0 ? "" : requestLine[1].substring(query))
                    .append(' ').append(requestLine[2]).append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].regionMatches(true, 0, "Connection:", 0, 11)) {
                    rewritten.append(lines[i]).append("\r\n");
                }
            }
            rewritten.append("Connection: close\r\n\r\n");
            OutputStream toBack = back.getOutputStream();
            toBack.write(rewritten.toString().getBytes(StandardCharsets.ISO_8859_1));
            toBack.flush();
            Thread body = new Thread(() -> pipe(in, back), "backend-front-body");
            body.setDaemon(true);
            body.start();
            back.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // the client or the server went away
        }
    }

    private static void pipe(InputStream in, Socket back) {
        try {
            in.transferTo(back.getOutputStream());
        } catch (IOException ignored) {
            // the exchange ended
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
