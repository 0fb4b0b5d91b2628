package net.ixredor;

import java.io.IOException;
import java.net.Socket;

import p5.a0_2;
import p5.c0_2;
import p5.u_2;

import t5.f_2;

import s5.c_2;

import connection.ConnectionEntry;
import connection.ConnectionMetrics;

import logging.Logger;

import connection.ConnectionRegistry;

/**
 * Records the remote address of the request's socket into the matching ConnectionMetrics.
 */
public class HttpMetricsInterceptor implements u_2 {
    
    @Override
    public c0_2 intercept(u_2.a_2 chain) throws IOException {
        // This runs outside the try, so a failure here propagates to the caller.
        a0_2 request = ((f_2) chain).f;
        try {
            if (chain instanceof f_2) {
                c_2 connection = ((f_2) chain).d;
                if (connection instanceof c_2) {
                    Socket socket = connection.e;
                    ConnectionMetrics metrics = ((ConnectionEntry) ConnectionRegistry.getInstance().getEntry((String) request.b())).metrics;
                    if (metrics != null) {
                        metrics.recordConnectAddress(socket.getInetAddress());
                    }
                }
            }
        } catch (Exception e) {
            // A failed metrics lookup is only logged and never blocks the request.
            Logger.log("HttpMetricsInterceptor", e.getMessage(), "E");
        }
        // The request always proceeds, whether or not metrics were recorded.
        return ((f_2) chain).a(request);
    }
}
