// Stand-in for a document-scanner library (not served by any registry): only the type the app names.
package com.scanlibrary;

public interface IScanner {
}
