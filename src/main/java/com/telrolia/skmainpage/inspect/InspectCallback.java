/*
 * Single hook that a caller invokes to start calculating the reservoir distance.
 */
package com.telrolia.skmainpage.inspect;

public interface InspectCallback {
  void beginCalculateDistance();
}
