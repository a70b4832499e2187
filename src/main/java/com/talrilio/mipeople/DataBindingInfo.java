/*
 * Declares an empty class with only a public no-argument constructor and no state.
 */
package com.talrilio.mipeople;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
