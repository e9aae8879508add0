/*
 * Wraps another SSLSocketFactory so that every socket it creates is limited to TLSv1.2. Each
 * createSocket overload forwards its arguments unchanged to the delegate, then passes the result
 * to enableTls12 before returning it. Cipher suite queries go straight to the delegate.
 */
package ir.tapsell.plus;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * The one protocol list applied to every socket this factory returns.
     */
    public static final String[] TLS_PROTOCOLS = {"TLSv1.2"};

    public final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Only SSLSocket instances are changed; any other socket is returned as is.
     * setEnabledProtocols replaces the whole enabled list, so every protocol other than TLSv1.2,
     * older or newer, is turned off.
     */
    public static void enableTls12(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
    }

    @Override
    public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        Socket createdSocket = this.delegate.createSocket(socket, str, i, z);
        enableTls12(createdSocket);
        return createdSocket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket createdSocket = this.delegate.createSocket(host, port);
        enableTls12(createdSocket);
        return createdSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket createdSocket = this.delegate.createSocket(host, port, localAddress, localPort);
        enableTls12(createdSocket);
        return createdSocket;
    }

    @Override 
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        Socket socket = this.delegate.createSocket(inetAddress, port);
        enableTls12(socket);
        return socket;
    }

    @Override 
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket createdSocket = this.delegate.createSocket(address, port, localAddress, localPort);
        enableTls12(createdSocket);
        return createdSocket;
    }
}
