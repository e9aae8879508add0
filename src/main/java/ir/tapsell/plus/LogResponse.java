/*
 * Parses a JSON object and keeps only its nextRequestWaitMillis value, with equality and hashing
 * based on that one field. parse scans top-level names, skips all other values, and returns as
 * soon as the field is found. The value may be a JSON number or a numeric string. An object that
 * ends without the field raises an IOException.
 */
package ir.tapsell.plus;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
  public final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public String toString() {
    return "LogResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
  }

  public static LogResponse parse(BufferedReader bufferedReader) throws IOException {
    JsonReader reader = new JsonReader(bufferedReader);
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        String name = reader.nextName();
        if (name.equals("nextRequestWaitMillis")) {
          if (reader.peek() == JsonToken.STRING) {
            return new LogResponse(Long.parseLong(reader.nextString()));
          } else {
            return new LogResponse(reader.nextLong());
          }
        } else {
          reader.skipValue();
        }
      }
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      // Closes the reader on every path, including the early return, and this also closes the
      // BufferedReader passed in.
      reader.close();
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof LogResponse)) {
      return false;
    }
    LogResponse response = (LogResponse) obj;
    return nextRequestWaitMillis == response.nextRequestWaitMillis;
  }

  @Override
  public int hashCode() {
    long x = nextRequestWaitMillis;
    // Folds the long's high and low 32 bits together, then XORs the result with a constant.
    return 1000003 ^ (int) ((x >>> 32) ^ x);
  }
}
