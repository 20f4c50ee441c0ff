// Stand-in for the runtime class TranslatorUtil.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
