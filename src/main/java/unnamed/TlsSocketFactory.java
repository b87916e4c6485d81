/*
 * Provides a shared SSLSocketFactory whose connections come from the createSocket overload that
 * takes an existing socket. That overload connects a plain socket if needed, runs a Bouncy Castle
 * TlsClientProtocol over its streams, and wraps the protocol in a TlsClientSocket tied to this
 * factory. The other createSocket overloads, the cipher suite queries and the connect and name
 * helpers return null. One instance is kept in a static field and created lazily by getInstance,
 * getSharedInstance or getInstanceChecked.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.bouncycastle.crypto.tls.TlsClientProtocol;

public class TlsSocketFactory extends SSLSocketFactory {
	 
    /**
     * Shared factory, created on first request; the getters check and assign it without locking.
     */
    static TlsSocketFactory instance;
    /**
     * One generator per factory, passed to each TlsClientProtocol that createSocket builds.
     */
    SecureRandom random = new SecureRandom();

   public String[] getProtocolNames() {
      return null;
   }

   /**
    * Returns null instead of a socket; callers needing a connection must use the overload that
    * takes an existing socket.
    */
   @Override
   public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
      try {
         return null;
         } catch (RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "ae.createSocket(" + ')');
         }
   }

   /**
    * A null socket is replaced by a new unconnected one, and an unconnected socket is connected to
    * host and port before the TLS protocol takes over its input and output streams.
    */
   @Override
   public Socket createSocket(Socket existingSocket, final String host, final int port,
           final boolean autoClose) throws IOException {
      try {
    	  Socket socket = existingSocket;

    	  if (socket == null) {
    		  socket = new Socket();
          }

    	  if (!socket.isConnected()) {
    		  // An IOException from connect or from the stream getters propagates unchanged; only
    		  // a RuntimeException is rethrown through ErrorWrapper.
    		  socket.connect(new InetSocketAddress(host, port));
          }
	      
         return wrapTlsSocket(host,
        		 new TlsClientProtocol(socket.getInputStream(), socket.getOutputStream(), random), 2055927464);
         } catch (RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "ae.createSocket(" + ')');
         }
   }

   /**
    * Like the other connect helpers, this returns null without opening anything.
    */
   public Socket connectPlain(String string, int i) throws IOException, UnknownHostException {
      return null;
   }

   @Override
   public String[] getSupportedCipherSuites() {
      try {
         return null;
         } catch (RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "ae.getSupportedCipherSuites(" + ')');
         }
   }

   @Override
   public Socket createSocket(String string, int i, InetAddress inetaddress, int localPort) throws IOException, UnknownHostException {
      try {
         return null;
         } catch (RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "ae.createSocket(" + ')');
         }
   }

   @Override
   public Socket createSocket(InetAddress inetaddress, int i) throws IOException {
      try {
         return null;
           } catch (RuntimeException runtimeexception) {
               throw ErrorWrapper.wrap(runtimeexception, "ae.createSocket(" + ')');
           }
   }

   @Override
   public String[] getDefaultCipherSuites() {
      try {
         return null;
         } catch (RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "ae.getDefaultCipherSuites(" + ')');
         }
   }

   @Override
   public Socket createSocket(InetAddress inetaddress, int i, InetAddress localAddress, int localPort) throws IOException {
      try {
         return null;
          } catch (RuntimeException runtimeexception) {
              throw ErrorWrapper.wrap(runtimeexception, "ae.createSocket(" + ')');
          }
   }

    /**
     * Builds the TlsClientSocket around the given protocol and host, rethrowing any
     * RuntimeException from construction through ErrorWrapper.
     */
    SSLSocket wrapTlsSocket(String host, TlsClientProtocol protocol, int token) {
         try {
             return new TlsClientSocket(this, protocol, host);
           } catch (RuntimeException runtimeexception) {
               throw ErrorWrapper.wrap(runtimeexception, "ae.aw(" + ')');
         }
    }

    /**
     * Returns the shared factory, creating it on first use; getSharedInstance behaves the same
     * way.
     */
    public static TlsSocketFactory getInstance() {
         if(instance == null) {
             instance = new TlsSocketFactory();
         }

         return instance;
    }

   public Socket connectBoundAddress(InetAddress inetaddress, int i, InetAddress localAddress, int localPort) throws IOException {
      return null;
   }

   public String[] getCipherNames() {
      return null;
   }

    /**
     * Same construction as wrapTlsSocket, but without the ErrorWrapper handling; makeTlsSocket is
     * identical.
     */
    SSLSocket newTlsSocket(String host, TlsClientProtocol protocol) {
		return new TlsClientSocket(this, protocol, host);
	}

   public String[] getSuiteNames() {
      return null;
   }

   public String[] getAlgorithmNames() {
      return null;
   }

   public Socket connectPlainByName(String string, int i) throws IOException, UnknownHostException {
      return null;
   }

   public Socket connectPlainChecked(String string, int i) throws IOException, UnknownHostException {
      return null;
   }

    /**
     * When no instance exists yet, one is created only if token exceeds 1667369981. A token of
     * 1667369981 or less throws IllegalStateException, which the catch rethrows through
     * ErrorWrapper. Once an instance exists, any token returns it.
     */
    public static TlsSocketFactory getInstanceChecked(int token) {
         try {
             if(instance == null) {
                if(token <= 1667369981)
                    throw new IllegalStateException();

                instance = new TlsSocketFactory();
         		 }

         		 return instance;
           } catch (RuntimeException runtimeexception) {
               throw ErrorWrapper.wrap(runtimeexception, "ae.af(" + ')');
         }
    }

   public Socket connectRaw(String string, int i) throws IOException, UnknownHostException {
      return null;
   }

   public Socket connectDirect(String string, int i) throws IOException, UnknownHostException {
      return null;
   }

   public Socket connectToAddress(InetAddress inetaddress, int i) throws IOException {
      return null;
   }

   public Socket connectToAddressDirect(InetAddress inetaddress, int i) throws IOException {
      return null;
   }

   public Socket connectBound(String string, int i, InetAddress inetaddress, int localPort) throws IOException, UnknownHostException {
      return null;
   }

   public Socket connectBoundAlt(String string, int i, InetAddress inetaddress, int localPort) throws IOException, UnknownHostException {
      return null;
   }

   public Socket connectBoundTo(String string, int i, InetAddress inetaddress, int localPort) throws IOException, UnknownHostException  {
      return null;
   }

   public Socket connectBoundVia(String string, int i, InetAddress inetaddress, int localPort) throws IOException, UnknownHostException {
      return null;
   }

   public Socket connectBoundDirect(InetAddress inetaddress, int i, InetAddress localAddress, int localPort) throws IOException {
      return null;
   }
   
   /**
    * Package-private, so code outside the package obtains a factory only through the static
    * getters.
    */
   TlsSocketFactory() {
      }
   
   public static TlsSocketFactory getSharedInstance() {
      if (instance == null) {
         instance = new TlsSocketFactory();
      }

      return instance;
   }
   SSLSocket makeTlsSocket(String host, TlsClientProtocol protocol) {
      return new TlsClientSocket(this, protocol, host);
   }
   
   
}
