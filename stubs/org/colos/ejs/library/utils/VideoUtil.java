// Stand-in for the runtime class VideoUtil.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
