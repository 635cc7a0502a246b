/*
 * Packages one network response so that running it passes the URL, status, error, body and headers
 * to a listener in a single call.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;
import java.util.Map;

public final class ResponseDeliveryTask implements Runnable {
   public final String url;
   public final ResponseListener listener;
   public final int statusCode;
   public final Throwable error;
   public final byte[] data;
   public final Map headers;

   /**
    * The error is taken as an IOException but is stored as a Throwable.
    */
   public ResponseDeliveryTask(String url, ResponseListener listener, int statusCode, IOException error, byte[] data, Map headers) {
      // This throws at construction if the listener is null, so run never dereferences a null
      // listener.
      Preconditions.checkNotNull(listener);
      this.listener = listener;
      this.statusCode = statusCode;
      this.error = error;
      this.data = data;
      this.url = url;
      this.headers = headers;
   }

   @Override
   public final void run() {
      this.listener.onResponse(this.url, this.statusCode, this.error, this.data, this.headers);
   }
}
