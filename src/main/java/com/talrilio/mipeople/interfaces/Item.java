/*
 * Tells mixed lists whether an entry is a section header or an ordinary entry.
 */
package com.talrilio.mipeople.interfaces;

public interface Item{
    boolean isSection();
}
