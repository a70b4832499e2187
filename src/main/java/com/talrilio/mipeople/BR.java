/*
 * Holds integer ids for the bindable properties; DataBinderMapperImpl maps each one back to its
 * name.
 */
package com.talrilio.mipeople;

public class BR {
    public static final int _all = 0;

    public static final int candidate = 1;

    public static final int candidateData = 2;

    public static final int viewModel = 3;
}
