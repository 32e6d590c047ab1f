/*
 * Gives the configured server port and this machine's address, falling back to the loopback
 * address when the local host name cannot be resolved.
 */
package com.belnemex.subsidy.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 本机地址与服务端口, used to print the doc.html address.
 */
@Component
public class HostUtil {

    @Value("${server.port:8080}")
    private int serverPort;

    public InetAddress getHost() {
        try {
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            // Callers get an address instead of handling UnknownHostException.
            return InetAddress.getLoopbackAddress();
        }
    }

    public int getServerPort() {
        return serverPort;
    }
}
